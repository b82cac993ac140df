/*
 * Drives a recycler list whose position 0 is a banner slider and whose later positions are news
 * items, each shown as a text row or a three-image row depending on the item's type.
 * getItemViewType and onBindViewHolder both map adapter position p to infos index p - 1, so
 * getItemCount adds one for the slider. Binding the slider builds up to five slides and a row of
 * radio-button indicators. The indicators list and checkedStates map record which indicator is
 * checked across binds, and setCurrentIndicator also writes the matching banner title into the
 * caption view. Clicks on rows, slides or a lone banner open the item through InfoNavigator.
 */
package com.ixroro.autonews.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.ixroro.autonews.model.pojos.AutoInfoHomeData;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.autonews.model.pojos.InfoTag;
import com.ixroro.autonews.utils.AutoNewsHelper;
import com.ixroro.autonews.utils.InfoNavigator;
import com.ixroro.autonews.widget.InfoSliderLayout;
import com.ixroro.mall.auto.util.DisplayUtils;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.util.DateUtil;

import hxqc.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车资讯 Adapter
 */
@Deprecated
public class AutoInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BaseSliderView.OnSliderClickListener {


    /**
     * View type codes from getItemViewType; onCreateViewHolder and onBindViewHolder both switch on
     * them, so only their distinctness matters.
     */
    private static final int TYPE_SLIDER = 10;
    private static final int TYPE_TEXT = 20;
    private static final int TYPE_IMAGES = 30;

    private Context context;
    /**
     * banners feeds the slider at position 0 and infos the rows after it; when home data is given
     * they are the very lists it holds, so setData and appendInfos change those lists in place.
     */
    private ArrayList<AutoInformation> banners, infos;
    private InfoSliderLayout sliderLayout;
    /**
     * Passed to the slider's setDuration as the auto-cycle interval.
     */
    private static final long SLIDER_DURATION = 2000;
    /**
     * indicators holds the radio buttons in the order addIndicator created them, at most five;
     * checkedStates maps an indicator position to whether it is the checked one.
     */
    private ArrayList<RadioButton> indicators;
    private SparseBooleanArray checkedStates;

    /**
     * Caption view of the slider holder bound last; setCurrentIndicator writes the banner title
     * into it, so a slider bind must set it before any indicator is selected.
     */
    private TextView titleView;

    /**
     * With null home data both lists start empty, so getItemCount returns 1 and only the slider
     * row exists.
     */
    public AutoInfoAdapter(AutoInfoHomeData infoHomeData, Context context) {
        this.context = context;
        if (infoHomeData != null) {
            banners = infoHomeData.banner;
            infos = infoHomeData.infoList;
        } else {
            banners = new ArrayList<>();
            infos = new ArrayList<>();
        }
        indicators = new ArrayList<>();
        checkedStates = new SparseBooleanArray();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the slider; position p reads infos index p - 1, e.g. position 3
        // reads infos.get(2), and only items of type Images get the multi-image row.
        if (position == 0) {
            return TYPE_SLIDER;
        } else {
            return infos.get(position - 1).getType() == AutoInformation.Type.Images ? TYPE_IMAGES : TYPE_TEXT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three holders are built on each call and only the one matching viewType is returned;
        // any other type returns null.
        TextViewHolder textViewHolder = new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_auto_information_text, parent, false));
        ImagesViewHolder imagesViewHolder = new ImagesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_auto_information_images, parent, false));
        // sliderLayout is set only when the slider holder is handed out, so release() acts on the
        // slider that is shown.
        InfoSliderLayout slider = new InfoSliderLayout(context);
        RecyclerView.ViewHolder sliderViewHolder = new SliderViewHolder(slider);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SLIDER:
                sliderLayout = slider;
                holder = sliderViewHolder;
                break;
            case TYPE_TEXT:
                holder = textViewHolder;
                break;
            case TYPE_IMAGES:
                holder = imagesViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, and each cast relies on onCreateViewHolder
        // having made the matching holder class for that same type.
        int type = getItemViewType(position);
        int index = position - 1;
        switch (type) {
            case TYPE_SLIDER:
                bindSliderViewHolder((SliderViewHolder) holder, banners);
                break;
            case TYPE_TEXT:
                bindTextViewHolder((TextViewHolder) holder, index);
                break;
            case TYPE_IMAGES:
                bindImagesViewHolder((ImagesViewHolder) holder, index);
                break;
        }
    }

    /**
     * 绑定文字（无图或者1张图）
     *
     * @param holder
     * @param index
     */
    private void bindTextViewHolder(TextViewHolder holder, int index) {
        final AutoInformation information = infos.get(index);
        ArrayList<String> urls = information.thumbImage;
        holder.infoTitle.setText(information.title);
        holder.infoDate.setText(DateUtil.formatDate(information.date));
        // The tag view is only updated when the item has tags; otherwise it keeps whatever text it
        // already shows.
        if (information.tags != null) {
            setTags(holder.infoType, information.tags);
        }
        // Only the first thumbnail is used; with none, an empty URL is passed instead.
        if (urls != null && urls.size() > 0) {
            ImageLoader.loadImage(context, holder.autoIcon, urls.get(0));
        } else {
            ImageLoader.loadImage(context, holder.autoIcon, "");
        }
        // information is final, so the listener opens the item bound at this moment; a later bind
        // of the same holder replaces the listener.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoNavigator.openInfo(information.infoID, information.getType(),context);
            }
        });
    }

    /**
     * 绑定多图
     *
     * @param holder
     * @param index
     */
    private void bindImagesViewHolder(ImagesViewHolder holder, int index) {
        final AutoInformation information = infos.get(index);
        ArrayList<String> urls = information.thumbImage;
        if (information.tags != null) {
            setTags(holder.itemType, information.tags);
        }
        holder.itemDate.setText(DateUtil.formatDate(information.date));
        holder.itemTitle.setText(information.title);
        // The three images load only when at least three URLs exist; with two or fewer all three
        // views get an empty URL, and URLs past the third are ignored.
        if (urls != null && urls.size() > 2) {
            ImageLoader.loadImage(context, holder.image1, urls.get(0));
            ImageLoader.loadImage(context, holder.image2, urls.get(1));
            ImageLoader.loadImage(context, holder.image3, urls.get(2));
        } else {
            ImageLoader.loadImage(context, holder.image1, "");
            ImageLoader.loadImage(context, holder.image2, "");
            ImageLoader.loadImage(context, holder.image3, "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoNavigator.openInfo(information.infoID, information.getType(),context);
            }
        });
    }

    /**
     * 设置tag
     *
     * @param view
     * @param tags
     */
    private void setTags(TextView view, List<InfoTag> tags) {
        // Joins tag names with commas and drops the trailing one, e.g. tags A and B build "A,B,"
        // and show "A,B"; an empty list leaves the view's text unchanged.
        StringBuilder builder = new StringBuilder();
        for (InfoTag tag : tags) {
            builder.append(tag.tagName).append(",");
        }
        String tagStr = builder.toString();
        if (!TextUtils.isEmpty(tagStr)) {
            view.setText(tagStr.substring(0, tagStr.length() - 1));
        }
    }

    private void bindSliderViewHolder(final SliderViewHolder holder, final ArrayList<AutoInformation> slides) {
        titleView = holder.titleView;
        // Old slides are removed first so a rebind does not add a second set of slides after the
        // first.
        holder.slider.removeAllSliders();
        // With no banner list the slider is disabled, its own indicator hidden, and no indicator
        // buttons are added.
        if (slides == null) {
            holder.slider.setSliderOnlyOneView(null);
            holder.slider.setEnabled(false);
            holder.slider.setFocusableInTouchMode(false);
            holder.slider.setFilterTouchesWhenObscured(false);
            holder.slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            if (slides.size() > 1) {
                // Only the first five banners are considered, and a banner without a thumbnail is
                // skipped without an indicator, so fewer than five slides may result; the loop
                // index i is still the position given to addIndicator.
                for (int i = 0; i < (slides.size() > 5 ? 5 : slides.size()); i++) {
                    AutoInformation information = slides.get(i);
                    ArrayList<String> urls = information.thumbImage;
                    if (urls != null && urls.size() > 0) {
                        // Each slide shows the banner's first thumbnail cropped to fill, with its
                        // title as description and the same placeholder drawable for empty and
                        // failed loads.
                        DefaultSliderView textSliderView = new DefaultSliderView(context);
                        textSliderView
                                .empty(R.drawable.sliderimage_pic_normal_slider)
                                .error(R.drawable.sliderimage_pic_normal_slider)
                                .description(information.title).image(urls.get(0))
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(this);
                        // The banner travels with its slide in the bundle under "extra", where
                        // onSliderClick reads it back.
                        textSliderView
                                .bundle(new Bundle());
                        textSliderView.getBundle()
                                .putParcelable("extra", information);
                        holder.slider.addSlider(textSliderView);
                        addIndicator(i, holder);
                    }
                }
                // The slider's own indicator is hidden; the radio buttons added by addIndicator
                // are shown in the bottom bar instead.
                holder.slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                holder.slider.setCustomAnimation(new DescriptionAnimation());
                holder.slider.setDuration(SLIDER_DURATION);
                // The current indicator is set only when at least one slide was added, since
                // setCurrentIndicator indexes both indicators and banners by the slider position.
                if (holder.slider.getRealAdapter().getCount() > 0) {
                    setCurrentIndicator(holder.slider.getCurrentPosition());
                }
                holder.slider.startAutoCycle();
                // When a page is selected, the true entry in checkedStates moves to the new
                // position and the matching indicator and banner title are shown.
                holder.slider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // indexOfValue returns an index into the map's storage, which equals the
                        // key only while the keys run 0, 1, 2 without gaps; it returns -1 when no
                        // entry is true.
                        int index = checkedStates.indexOfValue(true);
                        // append behaves like put when the key is not above the largest key
                        // already stored.
                        checkedStates.append(index, false);
                        checkedStates.append(position, true);
                        setCurrentIndicator(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else if (slides.size() == 1) {
                // A single banner is shown as one static, non-cycling view, and only when it has a
                // thumbnail.
                ArrayList<String> urls = slides.get(0).thumbImage;
                if (urls != null && urls.size() > 0) {
                    holder.slider.setSliderOnlyOneView(urls.get(0));
                    holder.slider.setEnabled(false);
                    holder.slider.setFocusableInTouchMode(false);
                    holder.slider.setFilterTouchesWhenObscured(false);
                    holder.slider.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
                    addIndicator(0, holder);
                    holder.slider.sliderOnlyOneView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AutoInformation information = slides.get(0);
                            InfoNavigator.openInfo(information.infoID, information.getType(),context);
                        }
                    });
                }
                // Marks key 0 as checked only if nothing is checked yet, so later binds keep the
                // existing choice.
                int key = checkedStates.indexOfValue(true);
                if (key == -1) {
                    checkedStates.put(0, true);
                }
                // Without a thumbnail no indicator was added, so none is set.
                if (indicators.size() > 0) {
                    setCurrentIndicator(checkedStates.indexOfValue(true));
                }
            }
        }

    }

    /**
     * position must index both indicators and banners; e.g. with three indicators, position 2
     * checks the third button and shows the third banner's title.
     */
    private void setCurrentIndicator(int position) {
        clearIndicators();
        indicators.get(position).setChecked(true);
        titleView.setText(banners.get(position).title);
    }

    /**
     * Unchecks every button so that after setCurrentIndicator only the chosen one is checked.
     */
    private void clearIndicators() {
        for (int i = 0; i < indicators.size(); i++) {
            if (indicators.get(i).isChecked())
                indicators.get(i).setChecked(false);
        }
    }

    private void addIndicator(int position, SliderViewHolder holder) {
        // The cap is the smaller of the banner count and five, e.g. eight banners give five and
        // two banners give two; once the indicator row holds that many children, no button is
        // added, so a rebind does not double the row.
        int maxSize = banners.size() > 5 ? 5 : banners.size();
        if (holder.indicatorGroup.getChildCount() < maxSize) {
            RadioButton button = new RadioButton(context);
            button.setBackgroundResource(R.drawable.bg_indicator);
            // A transparent drawable replaces the radio circle, leaving only the background
            // resource drawn.
            button.setButtonDrawable(new ColorDrawable(0));
            // Each indicator is 10dp square with a 5dp left gap, converted to pixels for the
            // current screen.
            int size = DisplayUtils.dpToPx(context, 10.0f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = DisplayUtils.dpToPx(context, 5.0f);
            button.setLayoutParams(params);
            holder.indicatorGroup.addView(button);
            if (indicators.size() < maxSize) {
                indicators.add(button);
            }
        }
        // checkedStates gains an entry for this position only while it holds fewer entries than
        // the cap.
        if (checkedStates.size() < maxSize)
            checkedStates.put(position, false);
    }

    /**
     * 设置数据
     *
     * @param infoHomeData
     */
    public void setData(AutoInfoHomeData infoHomeData) {
        // Replaces the contents of both lists in place, then redraws every row, including the
        // slider at position 0.
        banners.clear();
        banners.addAll(infoHomeData.banner);
        infos.clear();
        infos.addAll(infoHomeData.infoList);
        notifyDataSetChanged();
    }

    /**
     * 分页向后添加数据
     *
     * @param infoList
     */
    public void appendInfos(ArrayList<AutoInformation> infoList) {
        // New items go after the existing ones, so rows already shown keep their positions; the
        // full change notice still rebinds every row, the slider included.
        infos.addAll(infoList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra position is the slider; a null infos list yields no rows at all.
        return infos == null ? 0 : infos.size() + 1;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView groupTitle;
        private View rootView;
        private ImageView autoIcon;
        private TextView infoTitle, infoType, infoDate;

        /**
         * Looks up the text row's views once per inflated row, so binding does no view searches.
         */
        public TextViewHolder(View v) {
            super(v);
            rootView = v;
            groupTitle = (TextView) v.findViewById(R.id.group_title);
            autoIcon = (ImageView) v.findViewById(R.id.auto_icon);
            infoDate = (TextView) v.findViewById(R.id.info_date);
            infoType = (TextView) v.findViewById(R.id.info_type);
            infoTitle = (TextView) v.findViewById(R.id.info_title);
        }
    }

    /**
     * 多图 viewholder
     */
    class ImagesViewHolder extends RecyclerView.ViewHolder {
        private ImageView image1, image2, image3;
        private TextView groupTitle, itemType, itemDate, itemTitle;
        private View itemView;

        /**
         * Keeps the row root for the click listener, along with the three image slots that are
         * filled in order from the thumbnail list.
         */
        public ImagesViewHolder(View v) {
            super(v);
            itemView = v;
            itemTitle = (TextView) v.findViewById(R.id.item_title);
            groupTitle = (TextView) v.findViewById(R.id.group_title);
            itemDate = (TextView) v.findViewById(R.id.item_date);
            itemType = (TextView) v.findViewById(R.id.item_type);
            image1 = (ImageView) v.findViewById(R.id.img1);
            image2 = (ImageView) v.findViewById(R.id.img2);
            image3 = (ImageView) v.findViewById(R.id.img3);
        }
    }


    /**
     * 轮播 viewholder
     */
    class SliderViewHolder extends RecyclerView.ViewHolder {
        private InfoSliderLayout slider;
        private TextView titleView;
        private LinearLayout indicatorGroup;

        /**
         * The view must be an InfoSliderLayout; a bottom bar holding the caption and indicator row
         * is inflated without a parent and pinned to the slider's bottom edge with a
         * RelativeLayout rule.
         */
        public SliderViewHolder(View v) {
            super(v);
            this.slider = (InfoSliderLayout) v;
            View bottomView = LayoutInflater.from(context).inflate(R.layout.layout_slider_bottom, null);
            titleView = (TextView) bottomView.findViewById(R.id.title);
            indicatorGroup = (LinearLayout) bottomView.findViewById(R.id.indicator_group);
            RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomView.setLayoutParams(bottomParams);
            slider.addView(bottomView);
            slider.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Acts only on the slider from the last slider holder handed out by onCreateViewHolder.
     */
    public void release() {
        // Does nothing when no slider holder has been created yet.
        if (sliderLayout != null) {
            sliderLayout.destroy();
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The banner comes back from the "extra" bundle entry set when its slide was built, and
        // its id is passed on as a string.
        AutoInformation information = slider.getBundle().getParcelable("extra");
        String url = "";
        String title = "";
        if (information != null) {
            url = information.infoID + "";
            title = information.title;
        }
        InfoNavigator.openInfo(url, information.getType(),context);
    }

    private void openPage(String uri) {
        // Opens the given uri through the helper with this adapter's context.
        AutoNewsHelper.openPage(context, uri);

    }

    /**
     * @param category eventID
     * @param note     eventNote, not passed on
     */
    private void logEvent(String category, String note) {
        AutoNewsHelper.logEvent(context, category);
    }

}
