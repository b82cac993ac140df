/*
 * Lets the user rate a car on six aspects, write a review and attach up to six images, then sends
 * it all through AutoApi.sendAutoGrade. The star counts live in int fields that the rating-bar
 * listeners update. The images live in the static selectedImages list, which the grid adapter
 * reads and which both the image picker callback and EventBus events rewrite. That list is written
 * to SharedPreferences as JSON on every pause and read back in onCreate before the views are
 * built. Submitting requires review text of 10 to 199 characters and goes through a login check
 * before the request is made.
 */
package com.ixroro.mall.thirdshop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.photolibrary.activity.ImageZoomActivity;
import com.ixroro.mall.photolibrary.model.EventImages;
import com.ixroro.mall.photolibrary.model.ImageItem;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.adapter.ImageGridAdapter;
import com.ixroro.mall.thirdshop.api.AutoApi;
import com.ixroro.mall.thirdshop.views.MyRatingBarView;
import com.ixroro.multi_image_selector.MultiImageSelector;
import com.ixroro.util.JsonUtil;
import com.ixroro.widget.GridViewNoSlide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发表评论
 */
@Route(path = "/4S/SendCommentActivity")
public class SendCommentActivity extends BaseActivity2 {
    /**
     * Score labels beside each rating bar; each listener writes its rating here as text, such as
     * "4.0分" for 4 stars.
     */
    TextView spaceScoreText;
    TextView powerScoreText;
    TextView gasolineScoreText;
    TextView comfortScoreText;
    TextView facadeScoreText;
    TextView interiorScoreText;
    EditText commentEdit;
    GridViewNoSlide imageGrid;
    ImageGridAdapter imageAdapter;
    InputMethodManager inputMethodManager;
    /**
     * Read from the launching intent's extras in onCreate; extId, carBrand and carSeries are
     * passed to sendAutoGrade, and imageUrl is only used to load the car photo.
     */
    String extId, carBrand, carSeries, imageUrl;
    /**
     * Static, so it is shared by every instance of this screen and survives the activity.
     * onDestroy empties it when the screen finishes, and restoreTempImages may replace it with a new list.
     */
    public static List<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Every aspect starts at 5 to match the setStar(5) calls in initViews, so an aspect the user
     * never touches is submitted as 5; the listeners overwrite these values with the tapped
     * rating.
     */
    int spaceStars = 5;
    int powerStars = 5;
    int gasolineStars = 5;
    int comfortStars = 5;
    int facadeStars = 5;
    int interiorStars = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_comment_hy);
        // getExtras() returns null for an intent with no extras, so this screen must be started
        // with a bundle; any key missing from it leaves its field null.
        extId = getIntent().getExtras().getString("extID");
        carBrand = getIntent().getExtras().getString("brand");
        carSeries = getIntent().getExtras().getString("serie");
        imageUrl = getIntent().getExtras().getString("image");
        // Paired with the unregister in onDestroy; from here on, EventImages posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must run before initViews: the adapter is built with the list object that selectedImages
        // holds at that moment, and a restore after it would point the static field at a new list
        // the adapter never sees.
        restoreTempImages();
        initViews();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Neither the picker callback nor the EventBus handler notifies the adapter, so list
        // changes made while another screen was on top show up in the grid when this one resumes.
        imageAdapter.notifyDataSetChanged();
        // Stores how many more images may be picked; for example, 2 selected gives 4.
        saveAvailableImageCount(6 - selectedImages.size());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause so restoreTempImages can bring the selection back if the activity
        // is recreated. onDestroy deletes it when the screen finishes, so a restore only finds it
        // when the screen was destroyed without finishing (e.g. turned).
        saveTempImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes both keys under "comment_image_state", so the next visit starts with no saved
        // images or count. A screen recreated (e.g. turned) keeps them for its restore.
        if (isFinishing()) {
            clearTempState();
            selectedImages.clear();
        }
    }

    // EventBus事件订阅：得到结果取出图片
    @Subscribe
    public void onEventMainThread(EventImages event) {

        // Type 1 appends the event's images to the current selection, type 0 replaces the
        // selection with them, and any other type leaves it unchanged.
        if (event._type == 1) {
            if (selectedImages != null) {
                //addAll(event.imageItems)  追加图片
                selectedImages.addAll(event.imageItems);
            }
        } else if (event._type == 0) {
            //清空后重新添加图片
            selectedImages.clear();
            selectedImages.addAll(event.imageItems);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that reach the activity itself, not ones handled by a child view, arrive
        // here; on the press down the keyboard is closed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
        return super.onTouchEvent(event);
    }

    private void initViews() {
        spaceScoreText = (TextView) findViewById(R.id.comment_space);
        powerScoreText = (TextView) findViewById(R.id.comment_power);
        gasolineScoreText = (TextView) findViewById(R.id.comment_gasoline);
        comfortScoreText = (TextView) findViewById(R.id.comment_comfort);
        facadeScoreText = (TextView) findViewById(R.id.comment_facade);
        interiorScoreText = (TextView) findViewById(R.id.comment_interior);

        //评论分数
        MyRatingBarView spaceRatingBar = (MyRatingBarView) findViewById(R.id.comment_star_space);
        // All six bars follow the same pattern: each starts at 5 stars and accepts taps, and on
        // each rating it stores the count in its field and shows it, so rating 3 displays "3.0分".
        spaceRatingBar.setStar(5);
        spaceRatingBar.setmClickable(true);
        spaceRatingBar.setOnRatingListener(new MyRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                spaceStars = rating;
                spaceScoreText.setText(rating + ".0分");
            }
        });
        MyRatingBarView powerRatingBar = (MyRatingBarView) findViewById(R.id.comment_star_power);
        powerRatingBar.setStar(5);
        powerRatingBar.setmClickable(true);
        powerRatingBar.setOnRatingListener(new MyRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                powerStars = rating;
                powerScoreText.setText(rating + ".0分");
            }
        });
        MyRatingBarView gasolineRatingBar = (MyRatingBarView) findViewById(R.id.comment_star_gasoline);
        gasolineRatingBar.setStar(5);
        gasolineRatingBar.setmClickable(true);
        gasolineRatingBar.setOnRatingListener(new MyRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                gasolineStars = rating;
                gasolineScoreText.setText(rating + ".0分");
            }
        });

        MyRatingBarView comfortRatingBar = (MyRatingBarView) findViewById(R.id.comment_star_comfort);
        comfortRatingBar.setStar(5);
        comfortRatingBar.setmClickable(true);
        comfortRatingBar.setOnRatingListener(new MyRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                comfortStars = rating;
                comfortScoreText.setText(rating + ".0分");
            }
        });

        MyRatingBarView facadeRatingBar = (MyRatingBarView) findViewById(R.id.comment_star_facade);
        facadeRatingBar.setStar(5);
        facadeRatingBar.setmClickable(true);
        facadeRatingBar.setOnRatingListener(new MyRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                facadeStars = rating;
                facadeScoreText.setText(rating + ".0分");
            }
        });
        MyRatingBarView interiorRatingBar = (MyRatingBarView) findViewById(R.id.comment_star_interior);
        interiorRatingBar.setStar(5);
        interiorRatingBar.setmClickable(true);
        interiorRatingBar.setOnRatingListener(new MyRatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object sender, int rating) {
                interiorStars = rating;
                interiorScoreText.setText(rating + ".0分");
            }
        });

        ImageLoader.loadImage(this, ((ImageView) findViewById(R.id.comment_photo)), imageUrl);

        commentEdit = (EditText) findViewById(R.id.comment_edit);
        // Rejects emoji: beforeTextChanged takes a snapshot of the text and cursor, and if the
        // newly inserted text contains an emoji, the snapshot is put back.
        commentEdit.addTextChangedListener(new TextWatcher() {

            private boolean suppressTextWatch;
            private int selectionEnd;
            private String lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!suppressTextWatch) {
                    // The cursor end before the edit is taken as the point where the inserted text
                    // starts; with "abc" and the cursor at 3, pasting two characters gives count
                    // 2, and onTextChanged reads positions 3 to 5.
                    selectionEnd = commentEdit.getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!suppressTextWatch) {
                    try {
                        // If that range falls outside the new text, for example when the edit was
                        // not at the cursor, subSequence throws and the empty catch keeps the text
                        // as typed.
                        String inputString = s.subSequence(selectionEnd, selectionEnd + count).toString();
                        if (containsEmoji(inputString)) {//如果内容包含emoji，则重置text.
                            // setText re-enters this watcher; with the flag set, the nested
                            // beforeTextChanged keeps the old snapshot and the nested
                            // onTextChanged only clears the flag, so the restored text is not
                            // checked again.
                            suppressTextWatch = true;
                            commentEdit.setText(lastText);
                            Editable editable = commentEdit.getText();

                            if (editable != null) {
                                Spannable spannable = (Spannable) editable;//将edittext得光标设为输入框得末尾,方便输入
                                Selection.setSelection(spannable, spannable.length());
                            }
                        }
                    } catch (Exception ex) {

                    }
                } else {
                    suppressTextWatch = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imageGrid = (GridViewNoSlide) findViewById(R.id.comment_grid);
        imageAdapter = new ImageGridAdapter(this, selectedImages);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With n images selected, a click at position n, just past the last image, opens
                // the picker, and any smaller position opens the zoom viewer at that image; with 3
                // images, position 3 opens the picker and position 1 shows the second image.
                if (position == selectedImageCount()) {
                    // 获取已选择的图片
                    ArrayList<String> resultList = new ArrayList<>();
                    for (ImageItem item : selectedImages) {
                        resultList.add(item.sourcePath);
                    }
                    MultiImageSelector selector = new MultiImageSelector(SendCommentActivity.this);
                    selector.setShowCamera(true);
                    selector.setMaxCount(6);
                    selector.setInitialSelection(resultList);
                    selector.open(SendCommentActivity.this, new MultiImageSelector.ResultListener() {
                        @Override
                        public void onResult(Collection<String> result) {
                            if (result.size() > 6)
                                result.remove(6);
                            // The list is rebuilt in place from the picker's result, so images
                            // deselected there are dropped and the adapter keeps working on the
                            // same list object.
                            selectedImages.clear();
                            for (String imagePath : result) {
                                ImageItem imageItem = new ImageItem("");
                                imageItem.sourcePath = imagePath;
                                selectedImages.add(imageItem);
                            }
                        }
                    });
                    // Closes the keyboard right after opening the picker, in the same way as
                    // onTouchEvent.
                    if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                    }
                } else {
                    Intent intent = new Intent(SendCommentActivity.this, ImageZoomActivity.class);
                    // The list itself goes into the intent as Serializable, so at run time
                    // selectedImages must hold a Serializable list.
                    intent.putExtra("image_list", (Serializable) selectedImages);
                    intent.putExtra("current_img_position", position);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.comment_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String content = commentEdit.getText().toString();
                // Length is counted in chars: 0 to 9 and 200 or more get the same warning, while
                // 10 to 199 are accepted, so 9 fails, 10 and 199 pass, and 200 fails.
                if (content.length() == 0) {
                    ToastUtil.showWarning(SendCommentActivity.this, "评价长度不符");
                } else if (content.length() < 10) {
                    ToastUtil.showWarning(SendCommentActivity.this, "评价长度不符");
                } else if (content.length() < 200) {
                        // submitComment runs only from onLoginSuccess, so the request is sent only
                        // once the user is logged in.
                        AccountManager.getInstance().checkLogin(SendCommentActivity.this, new AccountManager.LoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                submitComment(content);
                            }
                        });
                } else {
                    ToastUtil.showWarning(SendCommentActivity.this, "评价长度不符");
                }
            }
        });
    }

    /**
     * 提交评论，评论图片只传递本地地址
     */
    private void submitComment(String content) {
        // Spreads up to six image paths over six fixed arguments by position, and unused slots
        // stay ""; two images fill image1 and image2 and send four empty strings, and any image
        // past the sixth is not sent.
        String image1 = "", image2 = "", image3 = "", image4 = "", image5 = "", image6 = "";
        for (int i = 0; i < selectedImages.size(); i++) {
            switch (i) {
                case 0:
                    image1 = selectedImages.get(0).sourcePath;
                    break;
                case 1:
                    image2 = selectedImages.get(1).sourcePath;
                    break;
                case 2:
                    image3 = selectedImages.get(2).sourcePath;
                    break;
                case 3:
                    image4 = selectedImages.get(3).sourcePath;
                    break;
                case 4:
                    image5 = selectedImages.get(4).sourcePath;
                    break;
                case 5:
                    image6 = selectedImages.get(5).sourcePath;
                    break;
            }
        }
        // The ratings are passed in the order comfort, space, power, gasoline, facade, interior,
        // which differs from the field order above; keep this order in line with sendAutoGrade's
        // parameter list when editing.
        new AutoApi().sendAutoGrade(this, extId, carBrand, carSeries, content, image1, image2, image3, image4, image5, image6, comfortStars, spaceStars, powerStars, gasolineStars, facadeStars, interiorStars, new ApiResponseHandler(this, true) {
            @Override
            public void onSuccess(String content) {
                ToastUtil.showSuccess(SendCommentActivity.this, "评价成功");
                // finish makes isFinishing true in onDestroy, which then clears the saved state
                // and the static list.
                finish();
            }
        });
    }

    /**
     * 记录还可选择的图片数量
     */
    private void saveAvailableImageCount(int count) {
        // Written on each resume under "available_image_size" in the same "comment_image_state"
        // file that clearTempState empties.
        getSharedPreferences("comment_image_state", MODE_PRIVATE).edit().putInt("available_image_size", count).apply();
    }

    /**
     * 保存已选择的图片
     */
    private void saveTempImages() {
        SharedPreferences tempStatePref = getSharedPreferences("comment_image_state", MODE_PRIVATE);
        // The whole selection is stored as one JSON string under "pref_temp_images", replacing the
        // previous one.
        String images = JsonUtil.toJson(selectedImages);
        tempStatePref.edit().putString("pref_temp_images", images).apply();
    }

    /**
     * 清空状态记录
     */
    private void clearTempState() {
        getSharedPreferences("comment_image_state", MODE_PRIVATE).edit()
                .remove("pref_temp_images")
                .remove("available_image_size")
                .apply();
    }

    /**
     * 恢复已选择的图片
     */
    private void restoreTempImages() {
        SharedPreferences tempStatePref = getSharedPreferences("comment_image_state", MODE_PRIVATE);
        String images = tempStatePref.getString("pref_temp_images", null);
        // A missing or empty entry leaves selectedImages as it is; otherwise the static field is
        // pointed at the list parsed from the JSON.
        if (!TextUtils.isEmpty(images))
            selectedImages = JsonUtil.fromJson(images, new TypeToken<List<ImageItem>>() {
            });
    }

    private int selectedImageCount() {
        // Gives 0 when selectedImages is null.
        return selectedImages == null ? 0 : selectedImages.size();
    }


    //emoji过滤
    public boolean containsEmoji(String source) {
        // The pattern is compiled anew on each call, which happens once per text change. It
        // matches characters in two surrogate-pair ranges or in one single-char range, and find
        // succeeds on the first match anywhere in the string.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }
}
