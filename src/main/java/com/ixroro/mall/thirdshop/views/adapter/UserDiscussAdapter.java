/*
 * Binds user review entries to list rows: nickname, content, average grade with a 分 suffix, a
 * reformatted time, an avatar with a placeholder, and a grid of photos. Each row's grid uses a
 * nested PhotoAdapter that initPhotoAdapters builds ahead of time for that position. That call
 * must follow setItems, because bindViewHolder reads photoAdapters[position]. Photo cells are
 * squares one fifth of the screen width less 20dp. Tapping a cell opens all of that review's
 * photos at the tapped index through ShopNavigator.
 */
package com.ixroro.mall.thirdshop.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.core.base.BaseListAdapter;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.model.newcar.UserDiscussDetail;
import com.ixroro.util.ScreenUtils;

/**
 * 用户评论
 * <p>弃用</>
 */
@Deprecated
public class UserDiscussAdapter extends BaseListAdapter<UserDiscussDetail, BaseListAdapter.ViewHolder> {

    /**
     * Holds one photo adapter per review, indexed by list position. It stays null until
     * initPhotoAdapters runs, and it is sized by the item count at that moment.
     */
    private PhotoAdapter[] photoAdapters;

    public UserDiscussAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new UserDiscussHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_discuss, parent, false));
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, View view, int position, UserDiscussDetail detail) {
        UserDiscussHolder userDiscussHolder = (UserDiscussHolder) holder;

        userDiscussHolder.userName.setText(detail.userInfo.nickName);
        userDiscussHolder.content.setText(detail.content);
        // The average is formatted with %s, so a value of 4.5 shows as "4.5分".
        userDiscussHolder.gradeValue.setText(String.format("%s分", detail.grade.average));
        try {
            // time is expected as a date and a time split by one space, with dots between the time
            // fields. Its first five characters after replacing the dots give hours and minutes,
            // e.g. "14.30.22" shows as "14:30". Without a space, index 1 throws and the time view
            // shows the time string as it is.
            String date = detail.time.split(" ")[0];
            String time = detail.time.split(" ")[1].replace(".", ":").substring(0, 5);
            userDiscussHolder.time.setText(date + " " + time);
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            userDiscussHolder.time.setText(detail.time);
        }
        ImageLoader.loadWithPlaceholder(context, userDiscussHolder.userImg, detail.userInfo.userAvatar, R.drawable.ic_productcomment_list_user);

        ViewGroup.LayoutParams layoutParams = userDiscussHolder.divider.getLayoutParams();
        // The divider spans three photo cells plus 20dp. For example, a 1080px screen at density 3
        // gives 20dp = 60px, a cell of (1080 − 60) / 5 = 204px and a divider of 204 × 3 + 60 =
        // 672px.
        layoutParams.width = ((ScreenUtils.getScreenWidth(context) - dp2px(20)) / 5) * 3 + dp2px(20);
        userDiscussHolder.divider.setLayoutParams(layoutParams);
        // An empty image list hides the grid. Otherwise the grid needs the adapter built for this
        // same position, so items and photoAdapters must line up.
        if (detail.images.isEmpty()) {
            userDiscussHolder.gradeGridView.setVisibility(View.GONE);
        } else {
            userDiscussHolder.gradeGridView.setVisibility(View.VISIBLE);
            userDiscussHolder.gradeGridView.setAdapter(photoAdapters[position]);
        }

    }

    /**
     * Rounds to the nearest pixel for positive values; for example, 20dp at density 3 gives 60.5,
     * which the cast cuts to 60.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 必须在setItems之后使用
     */
    public void initPhotoAdapters() {
        // Must run again whenever the items change, since any bound position at or beyond this
        // array's length throws in bindViewHolder.
        photoAdapters = new PhotoAdapter[getCount()];
        for (int i = 0; i < getCount(); i++) {
            photoAdapters[i] = new PhotoAdapter(context);
            photoAdapters[i].setItems(items.get(i).images);
        }
    }


    private class UserDiscussHolder extends ViewHolder {
        private TextView userName;
        private TextView gradeValue;
        private TextView time;
        private TextView content;
        private ImageView userImg;
        private GridView gradeGridView;
        private View divider;


        /**
         * Child views are looked up once, when the holder is created, and not on each bind.
         */
        public UserDiscussHolder(View itemView) {
            super(itemView);
            userName = findView(R.id.user_name);
            gradeValue = findView(R.id.grade_value);
            time = findView(R.id.time);
            content = findView(R.id.content);
            userImg = findView(R.id.user_img);
            gradeGridView = findView(R.id.user_grade_gv);
            divider = findView(R.id.divide);
        }
    }

    private class PhotoAdapter extends BaseListAdapter<String, ViewHolder> {

        public PhotoAdapter(Context context) {
            super(context);
        }

        @Override
        protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imageview, parent, false));
        }

        @Override
        protected void bindViewHolder(ViewHolder holder, View view, final int position, String photoUrl) {
            PhotoHolder photoHolder = (PhotoHolder) holder;

            ViewGroup.LayoutParams layoutParams = photoHolder.imageView.getLayoutParams();
            // Width and height both get one fifth of the screen width less 20dp, which gives
            // square cells of 204px in the 1080px example above.
            layoutParams.width = layoutParams.height = (ScreenUtils.getScreenWidth(context) - UserDiscussAdapter.this.dp2px(20)) / 5;
            photoHolder.imageView.setLayoutParams(layoutParams);


            ImageLoader.loadPhoto(context, photoHolder.imageView, photoUrl);

            // The listener is set on every bind because a recycled cell may now show a different
            // position. Inherited members take precedence over enclosing ones, so items and
            // context here are this photo adapter's own fields, and the viewer gets this review's
            // photo URLs opened at the tapped one.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShopNavigator.showImages(context, items.toArray(new String[items.size()]), position);
                }
            });
        }

        private class PhotoHolder extends ViewHolder {
            private ImageView imageView;

            public PhotoHolder(View itemView) {
                super(itemView);
                imageView = findView(R.id.img);
            }
        }

    }
}
