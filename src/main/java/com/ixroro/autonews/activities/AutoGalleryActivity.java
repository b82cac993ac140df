/*
 * Shows a full-screen image gallery for one news item, with a bottom bar for comments and sharing.
 * onCreate reads the item id and an optional image list from the launching Intent. If the list
 * came in, it is shown at once at the passed position. Otherwise the presenter fetches the item's
 * detail and calls back renderData or showData, which fill the gallery and the comment count.
 * Sharing uses shareContent, which is only set once a fetched detail supplies it.
 */
package com.ixroro.autonews.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.autonews.presenter.AutoInfoDetailPresenter;
import com.ixroro.autonews.utils.AutoNewsHelper;
import com.ixroro.autonews.model.AutoInfoDetailModel;
import com.ixroro.autonews.model.pojos.AutoImage;
import com.ixroro.autonews.model.pojos.AutoInfoDetail;
import com.ixroro.autonews.view.AutoInfoLoadView;
import com.ixroro.autonews.widget.CommentPopup;
import com.ixroro.autonews.widget.EvaluationBar;
import com.ixroro.autonews.widget.Gallery;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.socialshare.helper.ShareHelper;
import com.ixroro.socialshare.pojo.ShareContent;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * Registers this screen with ARouter under this path, so other modules can open it by route
 * instead of by class.
 */
@Route(path = "/AutoNews/PhotoInformation")
public class AutoGalleryActivity extends AppCompatActivity implements View.OnClickListener,
        AutoInfoLoadView<AutoInfoDetail>,
        EvaluationBar.ShareClickListener,
        EvaluationBar.MessageClickListener {

    /**
     * Created anew on each successful share, then released in onDestroy.
     */
    ShareHelper shareHelper;
    public static final String EXTRA_INFO_ID = "infoID";
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    /**
     * 资讯标题
     */
    public static final String EXTRA_INFO_TITLE = "infoTitle";

    private Gallery gallery;
    private String infoId = "";
    private AutoInfoDetailPresenter presenter;
    /**
     * True only when the Intent carried no image list, which sends loadGallery down the
     * server-request path.
     */
    private boolean imagesMissing = true;
    private ArrayList<AutoImage> images = new ArrayList<>();
    /**
     * 当前显示位置，传入时有效
     */
    private int currentPosition;
    private EvaluationBar evaluationBar;
    private CommentPopup commentPopup;
    /**
     * Taken from the fetched detail and passed on to the comment list screen.
     */
    private long commentCount = 0;
    /**
     * Stays null unless a fetched detail includes share data, and share() checks for that case.
     */
    private ShareContent shareContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_gallery);
        evaluationBar = (EvaluationBar) findViewById(R.id.evaluation_bar);
        evaluationBar.setOnClickListener(this);
        evaluationBar.setOnShareClickListener(this);
        evaluationBar.setOnMessageClickListener(this);
        gallery = (Gallery) findViewById(R.id.gallery);
        infoId = readInfoId();
        images = readImages();
        // getParcelableArrayList returns null when the key is absent. With no extras at all, the
        // field keeps its initial empty list, so this is false and an empty gallery is shown.
        imagesMissing = images == null;
        presenter = new AutoInfoDetailPresenter();

        ArrayList<Gallery.GalleryItem> items = new ArrayList<>();
        gallery.setShareListener(this);
        loadGallery();
    }

    /**
     * 加载大图
     * 首先看是否已经得到图片列表，如果已获取到图片就直接显示，否则向服务器请求大图
     */
    private void loadGallery() {
        // The detail request is asynchronous and answers through this activity's AutoInfoLoadView
        // callbacks.
        if (imagesMissing) {
            presenter.requestDetail(infoId, this, new AutoInfoDetailModel(this));
        } else {
            /* 预解析*/
            currentPosition = readPosition();
            ArrayList<Gallery.GalleryItem> galleryItems = new ArrayList<>();
            for (AutoImage image : images) {
                galleryItems.add(image.toGalleryData(this, ""));
            }
            gallery.setItems(galleryItems);
            gallery.setCurrentPosition(currentPosition);
        }
    }

    private String readInfoId() {
        // Bundle.getString gives null for a missing key, so infoId may become null even though it
        // starts as "".
        if (getIntent() != null && getIntent().getExtras() != null) {
            infoId = getIntent().getExtras().getString(EXTRA_INFO_ID);
        }

        return infoId;
    }

    /**
     * 读取intent中的图片列表，如果有的话
     *
     * @return result
     */
    private ArrayList<AutoImage> readImages() {
        // Assigns the field as well as returning it, so onCreate's assignment stores the same
        // list.
        if (getIntent() != null && getIntent().getExtras() != null) {
            images = getIntent().getExtras().getParcelableArrayList(EXTRA_IMAGES);
        }
        return images;
    }

    /**
     * 读取传入Intent的标示当前应显示图片位置的值
     *
     * @return result
     */
    private int readPosition() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            currentPosition = getIntent().getExtras().getInt(EXTRA_POSITION);
        }
        return currentPosition;
    }

    private ArrayList<Gallery.GalleryItem> buildGalleryItems(AutoInfoDetail detail) {
        // A detail with no share data keeps any earlier shareContent rather than clearing it.
        if (detail.share != null) {
            shareContent = detail.share;
        }
        ArrayList<Gallery.GalleryItem> galleryItems = new ArrayList<>();

        ArrayList<AutoImage> images = detail.images;
        if (images != null) {
            for (AutoImage image : images) {
                // GalleryItem is an inner class of Gallery, so each item must be built from the
                // gallery instance.
                Gallery.GalleryItem item = gallery.new GalleryItem();
                item.description = image.description;
                item.imageUrl = image.largeURL;
                // Every image gets the item's title, while the description comes from each image.
                item.title = detail.title;

                galleryItems.add(item);
            }
        }

        return galleryItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluation_bar:
                // The comment popup opens only after checkLogin reports a successful login.
                AccountManager.getInstance().checkLogin(this, new AccountManager.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        showCommentPopup();
                    }
                });
                break;
            case R.id.share_btn:
                share();
                break;
        }
    }

    private void showCommentPopup() {
        if (commentPopup == null) {
            commentPopup = new CommentPopup(this, infoId);
        }
        // Reuses one popup for the whole activity and anchors it to the bottom of the root layout.
        commentPopup.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Passes share results back to the share library. Its exceptions are caught so the
            // result delivery cannot crash the screen.
            ShareHelper.ShareResultHandler.onActivityResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void share() {
        // Before any fetched detail supplies share data, a share tap only shows a failure toast.
        if (shareContent == null) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        } else {
            shareHelper = new ShareHelper();
            shareHelper.share(AutoGalleryActivity.this, shareContent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the share helper that requested them.
        shareHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void renderMessage(String info) {

    }

    @Override
    public void renderData(AutoInfoDetail data) {
        // Both presenter callbacks bind the detail the same way.
        bindDetail(data);
    }

    @Override
    public void showData(AutoInfoDetail data) {
        bindDetail(data);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onShareRequested() {
        share();
    }

    private void bindDetail(AutoInfoDetail details) {
        // Kept as a long here and cast to int only where the bar and the comment list need it.
        commentCount = details.commentCount;
        ArrayList<Gallery.GalleryItem> galleryItems = buildGalleryItems(details);
        gallery.setItems(galleryItems);
        evaluationBar.setCount((int) details.commentCount);
    }

    @Override
    public void onCommentClicked() {
        AutoNewsHelper.toCommentList(this, infoId, (int) commentCount);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the user never shared, since the helper is created lazily in share().
        if (shareHelper != null) {
            shareHelper.release(AutoGalleryActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment popup, and only a second press leaves the screen.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
