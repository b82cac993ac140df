/*
 * Shows all media-store images in a grid and records picks in the shared
 * MultiImageSelector.options object, which holds the selection across activities. A loader started
 * in onCreate delivers the images to onImagesLoaded, which swaps the list and redraws. In single
 * mode one tap selects, commits and finishes; in multi mode taps toggle selection and refresh both
 * the submit button and the grid, whose selected cells get a dark overlay. When show_camera is
 * set, the grid gets an extra first cell that hands off to OnlyCameraPermissionActivity, so grid
 * positions are one ahead of the image list. Back cancels the selection through options.
 */
package com.ixroro.multi_image_selector;

import com.ixroro.mall.core.R;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.multi_image_selector.bean.Image;
import com.ixroro.multi_image_selector.bean.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从媒体库选图：单选点一张即提交（需裁剪时进入裁剪），多选勾选后点完成；首格可拍照
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements ImageFolderLoader.OnImagesLoadedListener, AdapterView.OnItemClickListener {
    /**
     * Starts empty, so the grid shows only the camera cell, if any, until the loader returns.
     */
    private List<Image> images = new ArrayList<>();
    private boolean showCamera;
    private int mode;
    private SubmitButton submitButton;
    private ImageAdapter adapter;
    private ImageFolderLoader loaderHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        // Both extras have defaults, so a caller may leave them out: the camera cell is on and
        // multi-select is used.
        showCamera = getIntent().getBooleanExtra("show_camera", true);
        mode = getIntent().getIntExtra("select_count_mode", MultiImageSelector.SelectorOptions.MODE_MULTI);
        submitButton = (SubmitButton) findViewById(R.id.mis_commit);
        // The button is given this activity before its first update; it is updated again after
        // every toggle.
        submitButton.setContext(this);
        submitButton.updateButton();
        findViewById(R.id.mis_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.mis_grid);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        loaderHelper = new ImageFolderLoader(this);
        loaderHelper.setCallback(this);
        // setCallback has already registered this activity as the OnImagesLoadedListener, so
        // results reach onImagesLoaded.
        getSupportLoaderManager().initLoader(ImageFolderLoader.LOADER_ALL_IMAGES, null, loaderHelper.getLoaderCallbacks());
    }

    @Override
    public void onImagesLoaded(List<Image> images, ArrayList<ImageFolder> folders) {
        this.images = images;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (showCamera && position == 0) {
            // This activity finishes and the camera activity takes over; the selection stays
            // pending in options until that activity commits or cancels it.
            startActivity(new Intent(this, OnlyCameraPermissionActivity.class));
            finish();
            return;
        }
        // position here is the grid position, and getItem removes the camera offset.
        String path = adapter.getItem(position).path;
        MultiImageSelector.SelectorOptions options = MultiImageSelector.options;
        if (mode == MultiImageSelector.SelectorOptions.MODE_SINGLE) {
            options.select(this, path);
            options.commit(this);
            finish();
            return;
        }
        // Toggling is keyed by the path string: a selected path is removed and any other path is
        // added.
        if (options.getSelectedPaths().contains(path)) {
            options.unselect(path);
        } else {
            options.select(this, path);
        }
        // Both refreshes are needed: the button reflects the new selection, and the grid redraws
        // the overlays.
        submitButton.updateButton();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Clears the pending selection in the shared options before the activity closes.
        MultiImageSelector.options.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the loader started in onCreate along with the activity.
        getSupportLoaderManager().destroyLoader(ImageFolderLoader.LOADER_ALL_IMAGES);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // With 20 images and the camera cell there are 21 grid positions, and position 5 maps
            // to images.get(4) in getItem.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Image getItem(int position) {
            return images.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are built fresh on every call and convertView is not reused, so each redraw
            // rebuilds the image and overlay.
            if (showCamera && position == 0) {
                TextView camera = new TextView(MultiImageSelectorActivity.this);
                camera.setText("拍摄照片");
                camera.setGravity(android.view.Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setLayoutParams(new AbsListParams());
                return camera;
            }
            FrameLayout cell = new FrameLayout(MultiImageSelectorActivity.this);
            ImageView imageView = new ImageView(MultiImageSelectorActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Fixed height of 240 pixels, the same as the camera cell, so the rows line up.
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            Image image = getItem(position);
            // Local paths are turned into file-scheme URIs for the image loader.
            ImageLoader.loadImage(MultiImageSelectorActivity.this, imageView, Uri.fromFile(new File(image.path)).toString());
            if (MultiImageSelector.options.getSelectedPaths().contains(image.path)) {
                View mask = new View(MultiImageSelectorActivity.this);
                // A translucent dark overlay marks a selected image; unselected cells get none.
                mask.setBackgroundColor(0x88000000);
                cell.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            cell.setContentDescription(image.name);
            return cell;
        }
    }

    /**
     * The camera cell is returned straight to the GridView, which expects AbsListView layout
     * params on its children.
     */
    private static class AbsListParams extends android.widget.AbsListView.LayoutParams {
        AbsListParams() {
            super(ViewGroup.LayoutParams.MATCH_PARENT, 240);
        }
    }
}
