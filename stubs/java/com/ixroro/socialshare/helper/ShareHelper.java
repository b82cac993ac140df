// Stand-in for the third-party social share SDK (WeChat/QQ/Weibo): sharing cannot run here, so a
// share only records the content it was given.
package com.ixroro.socialshare.helper;

import android.app.Activity;
import android.content.Intent;

import com.ixroro.socialshare.pojo.ShareContent;

public class ShareHelper {
    public static final ShareHelper instance = new ShareHelper();
    public static final ShareResultHandler Companion = new ShareResultHandler();

    /** 最近一次分享的内容 */
    public static ShareContent lastShared;
    private boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void share(Activity activity, ShareContent content) {
        lastShared = content;
    }

    public void showShare(Activity activity, ShareContent content) {
        share(activity, content);
    }

    public void release(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static class ShareResultHandler {
        public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
