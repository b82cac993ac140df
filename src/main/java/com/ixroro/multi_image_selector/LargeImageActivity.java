/*
 * Shows the images of one folder full screen in a ViewPager, opened on a given image. A checkbox
 * adds the current image to, or removes it from, the shared selection in
 * MultiImageSelector.options. onCreate starts a loader for the folder holding the passed image.
 * When the loader reports back through onImagesLoaded, the pager is filled and moved to the
 * position extra. Until then images is null, so the checkbox handler must cope with nothing
 * loaded, and the submit button is refreshed after each toggle.
 */
package com.ixroro.multi_image_selector;

import com.ixroro.mall.core.R;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.ixroro.multi_image_selector.adapter.ImagePagerAdapter;
import com.ixroro.multi_image_selector.bean.Image;
import com.ixroro.multi_image_selector.bean.ImageFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LargeImageActivity extends AppCompatActivity implements ImageFolderLoader.OnImagesLoadedListener {

    ImagePagerAdapter adapter;
    ViewPager viewPager;

    ArrayList<Image> images;
    Image currentImage;
    ImageFolderLoader loaderHelper;
    CheckBox checkBox;
    private SubmitButton submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated so the inflated views use it.
        setTheme(R.style.MIS_NO_ACTIONBAR);
        setContentView(R.layout.activity_large_image);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar is made opaque black; this call exists only from Lollipop on.
            getWindow().setStatusBarColor(0xff000000);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //图片
        currentImage = getIntent().getParcelableExtra("image");
        // folderIndex only picks the loader id: 0 keeps id 0 and any other index uses id 1. Both
        // loaders get the image's parent directory as the path parameter.
        int folderIndex = getIntent().getIntExtra("folderIndex", 0);
        //load
        loaderHelper = new ImageFolderLoader(this);
        loaderHelper.setCallback(this);
        Bundle params = new Bundle();
        File imageFile = new File(currentImage.path);
        params.putString("path", imageFile.getParentFile().getPath());
        getSupportLoaderManager().initLoader(folderIndex == 0 ? 0 : 1, params, loaderHelper.getLoaderCallbacks());

        submitButton = (SubmitButton) findViewById(R.id.mis_commit);
        submitButton.updateButton();
        submitButton.setContext(this);
        checkBox = (CheckBox) findViewById(R.id.checkmark);
        viewPager = (ViewPager) findViewById(R.id.large_viewpage);
        adapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                showCheckState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (images == null) {
                    // The click has already flipped the checkbox; with no images loaded it is
                    // flipped back, so nothing changes.
                    checkBox.setChecked(!checkBox.isChecked());
                    return;
                }
                int position = viewPager.getCurrentItem();
                if (checkBox.isChecked()) {
                    // select returns false when it refuses the image, and the box is then
                    // unchecked to match the real selection.
                    if (!MultiImageSelector.options.select(LargeImageActivity.this, images.get(position).path)) {
                        checkBox.setChecked(false);
                    }
                } else {
                    MultiImageSelector.options.unselect(images.get(position).path);
                }
                submitButton.updateButton();
            }
        });
    }

    private void showCheckState(int position) {
        // -1 is the default when the intent carries no position extra, and the checkbox is then
        // left alone.
        if (position == -1) {
            return;
        }
        Image image = images.get(position);
        String path = image.path;
        // The box mirrors whether the page's path is in the shared selection, so it stays correct
        // when paging to an image selected elsewhere.
        if (MultiImageSelector.options.getSelectedPaths().contains(path)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is destroyed by the id loaderHelper reports, so it stops along with the
        // screen.
        getSupportLoaderManager().destroyLoader(loaderHelper.getLoaderId());
    }

    @Override
    public void onImagesLoaded(List<Image> images, ArrayList<ImageFolder> folders) {
        this.images = (ArrayList<Image>) images;
        int position = getIntent().getIntExtra("position", -1);
        adapter.setImages((ArrayList<Image>) images);
        // setCurrentItem does not fire onPageSelected when the page does not change, as with
        // position 0 on a fresh pager, so the checkbox is set directly.
        viewPager.setCurrentItem(position);
        showCheckState(position);
    }

}
