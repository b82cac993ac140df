/*
 * Builds intents for RectCameraActivity and starts it for a result. Both toTakeRectPhoto overloads
 * share rectPhotoIntent for the frame, ratio, type and album flag, then add either a hint layout
 * id or a hint text, never both.
 */
package com.ixroro.mall.core.location;

import android.app.Activity;
import android.content.Intent;

import com.ixroro.mall.camera.RectCameraActivity;

/**
 * 拍照页面（矩形取景框）的跳转，照片路径在返回的"photo_path"里
 */
public class NavigationCenter extends BaseNavigator {
    /**
     * These key names tie the launchers to whatever reads the intent, so renaming one means
     * changing the reader too.
     */
    public static final String EXTRA_FRAME_RES = "frame_res";
    public static final String EXTRA_HINT_LAYOUT = "hint_layout";
    public static final String EXTRA_HINT_TEXT = "hint_text";
    public static final String EXTRA_RATIO = "ratio";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SHOW_ALBUM = "show_album";

    /**
     * @param frameRes   取景框图片
     * @param hintLayout 取景框上的提示布局
     * @param ratio      取景框宽度占屏幕宽度的比例
     */
    public static void toTakeRectPhoto(Activity activity, int requestCode, int frameRes, int hintLayout, float ratio, int type, boolean showAlbum) {
        Intent intent = rectPhotoIntent(activity, frameRes, ratio, type, showAlbum);
        intent.putExtra(EXTRA_HINT_LAYOUT, hintLayout);
        // Started for a result, so the caller's onActivityResult receives the same requestCode
        // back.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void toTakeRectPhoto(Activity activity, int requestCode, int frameRes, String hintText, float ratio, int type, boolean showAlbum) {
        Intent intent = rectPhotoIntent(activity, frameRes, ratio, type, showAlbum);
        intent.putExtra(EXTRA_HINT_TEXT, hintText);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent rectPhotoIntent(Activity activity, int frameRes, float ratio, int type, boolean showAlbum) {
        Intent intent = new Intent(activity, RectCameraActivity.class);
        intent.putExtra(EXTRA_FRAME_RES, frameRes);
        // Stored as a float extra; reading it back with another numeric getter yields that
        // getter's default instead.
        intent.putExtra(EXTRA_RATIO, ratio);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_SHOW_ALBUM, showAlbum);
        return intent;
    }
}
