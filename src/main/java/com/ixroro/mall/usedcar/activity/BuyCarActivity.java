/*
 * Shows the used-car list with the current search state: a keyword plus a map of filter conditions
 * held in the public fields keyword and selectedFilters. The keyword can come from the launching
 * intent, the search screen, the clear button or the hot-keyword fragment. Conditions change
 * through BuyCarFilterTipView callbacks or through the result of BuyCarFilterActivity. After each
 * change the tag bar is rebuilt from selectedFilters and CarListFragment is cleared and reloaded.
 * The tags wrap into horizontal rows whose width is capped by conditionMaxWidth.
 */
package com.ixroro.mall.usedcar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity3;
import com.ixroro.mall.core.model.Keyword;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.common.UsedCarDataStore;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.fragment.CarListFragment;
import com.ixroro.mall.usedcar.fragment.FilterFragment;
import com.ixroro.mall.usedcar.fragment.UsedCarSearchHotKeywordsFragment;
import com.ixroro.mall.usedcar.model.IdAndValue;
import com.ixroro.mall.usedcar.views.BuyCarFilterTipView;
import com.ixroro.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 买车-首页
 */
@Route(path = "/used_car/buy_car")
public class BuyCarActivity extends BaseActivity3 implements View.OnClickListener, FilterFragment.FilterListener, BuyCarFilterTipView.ConditionClickListener {


    // 关键词
    public String keyword;
    // 当前选中的条件
    public HashMap<String, IdAndValue> selectedFilters = new HashMap<>();
    /**
     * Hosts the hot-keyword fragment attached in initViews; it is public, so other code can reach
     * it.
     */
    public FrameLayout hotContainer;
    /**
     * refreshConditionTags shows the tag bar only if at least one of these eight keys is selected;
     * entries under other keys still get a tag but cannot make the bar visible alone.
     */
    private static final String KEY_PRICE = "price";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_AGE_LIMIT = "age_limit";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_PUBLISH_FROM = "publish_from";
    private static final String KEY_DISPLACEMENT = "displacement";
    private static final String KEY_GEARBOX = "gearbox";
    private static final String KEY_MILEAGE = "mileage";

    private TextView keywordView;
    private ImageView clearButton;
    private LinearLayout conditionParent;
    private LinearLayout conditionLayout;
    private ImageView cancelButton;
    /**
     * Available width for one tag row: screen width minus the cancel button's natural width minus
     * 50 dp. For example, 1080 − 60 − 150 (50 dp at 3× density) gives 870 px.
     */
    private int conditionMaxWidth;
    private CarListFragment carListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car);
        // May be null when the launcher sends no keyword; initViews then leaves the clear button
        // as the layout defines it.
        keyword = getIntent().getStringExtra("keyword");
        initViews();
        UsedCarDataStore dataStore = new UsedCarDataStore(this);
        // Starts UsedCarDataStore's preload as soon as the screen opens; the store object itself
        // is not kept.
        dataStore.preloadData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one openFilter uses. A successful filter result replaces both the
        // keyword and the whole selectedFilters map, then rebuilds the tags and reloads the list
        // from scratch.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            keyword = data.getStringExtra("keyword");
            keywordView.setText(keyword);
            if (!TextUtils.isEmpty(keyword)) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
            // The whole map is replaced by the returned one rather than merged, so conditions
            // dropped in the filter screen disappear here too.
            selectedFilters = (HashMap<String, IdAndValue>) data.getSerializableExtra("selectedFilter");
            // Tags are rebuilt before the reload so the bar matches the conditions being loaded.
            refreshConditionTags();
            carListFragment.clearData();
            carListFragment.loadData(true);
        }
    }

    private void initViews() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.buy_car_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        keywordView = (TextView) findViewById(R.id.buy_car_keyword);
        clearButton = (ImageView) findViewById(R.id.buy_car_clear);
        conditionParent = (LinearLayout) findViewById(R.id.buy_car_condition_parent);
        conditionLayout = (LinearLayout) findViewById(R.id.buy_car_condition);
        ImageView topView = (ImageView) findViewById(R.id.to_top);
        cancelButton = (ImageView) findViewById(R.id.buy_car_cancel);
        // measure(0, 0) asks for the natural size without constraints, so getMeasuredWidth is
        // usable before the first layout pass.
        cancelButton.measure(0, 0);
        conditionMaxWidth = ScreenUtils.getScreenWidth(this) - cancelButton.getMeasuredWidth() - ScreenUtils.dip2px(this, 50F);


        keywordView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        BuyCarFilterTipView buyCarFilterTipView = (BuyCarFilterTipView) findViewById(R.id.buy_car_tip);
        buyCarFilterTipView.setShadeView(findViewById(R.id.buy_car_shade));
        buyCarFilterTipView.setOnConditionClickListener(this);
        carListFragment = new CarListFragment();
        // Each fragment is committed in its own transaction: the car list first, then the hot
        // keywords.
        getSupportFragmentManager().beginTransaction().replace(R.id.buy_car_list, carListFragment).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.buy_car_hot, new UsedCarSearchHotKeywordsFragment()).commit();
        hotContainer = (FrameLayout) findViewById(R.id.buy_car_hot);

        // Hands the scroll-to-top button to the list fragment.
        carListFragment.setToTopView(topView);

        // The clear button is only shown here for a non-empty keyword; nothing in this method
        // hides it.
        if (!TextUtils.isEmpty(keyword)) {
            clearButton.setVisibility(View.VISIBLE);
        }
        keywordView.setText(keyword);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buy_car_keyword) {
            UsedCarNavigator.toSearch(this);
        } else if (id == R.id.buy_car_clear) {
            // Clearing sets the keyword to an empty string, not null, and reloads the list while
            // keeping the selected filters.
            keyword = "";
            keywordView.setText(keyword);
            clearButton.setVisibility(View.GONE);
            carListFragment.clearData();
            carListFragment.loadData(true);
        } else if (id == R.id.buy_car_cancel) {
            // Cancel drops every condition, hides and empties the tag bar, and reloads; the
            // keyword is kept.
            selectedFilters.clear();
            conditionParent.setVisibility(View.GONE);
            conditionLayout.removeAllViews();
            carListFragment.clearData();
            carListFragment.loadData(true);
        }
    }

    /**
     * 条件的值发生改变
     *
     * @param remove      为true时移除该条件，否则添加该条件
     * @param key         条件的key值
     * @param value       条件的类对象
     */
    @Override
    public void onConditionChanged(boolean remove, String key, IdAndValue value) {
        // put replaces any earlier value under the same key, so each key holds at most one
        // condition.
        if (remove) {
            selectedFilters.remove(key);
        } else {
            selectedFilters.put(key, value);
        }
        refreshConditionTags();
        carListFragment.clearData();
        carListFragment.loadData(true);
    }

    /**
     * Sends the current total, keyword and selected map; the answer returns to onActivityResult
     * under request code 0.
     */
    @Override
    public void openFilter() {
        Intent intent = new Intent(this, BuyCarFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("total", carListFragment.total);
        bundle.putString("keyword", keyword);
        bundle.putSerializable("selected_tip_map", selectedFilters);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onKeywordSelected(Keyword keyword) {
        this.keyword = keyword.keyword;
        keywordView.setText(this.keyword);
        clearButton.setVisibility(View.VISIBLE);
        // Reuses the cancel handler, so picking a hot keyword also clears every filter and reloads
        // the list once with the new keyword.
        cancelButton.performClick();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes this screen and then opens the main screen with argument 0.
        finish();
        UsedCarNavigator.toMain(this, 0);
        return super.onSupportNavigateUp();
    }

    /**
     * 通过当前选中的selectedFilters的内容刷新tip标签视图
     */
    public void refreshConditionTags() {
        // Rebuilds the tags from scratch each time. HashMap iteration order decides tag order, so
        // it need not match the order in which conditions were added.
        conditionLayout.removeAllViews();
        for (Map.Entry<String, IdAndValue> entry : selectedFilters.entrySet()) {
            addConditionView(createConditionTextView(entry.getValue().value));
        }
        if (selectedFilters.containsKey(KEY_PRICE) || selectedFilters.containsKey(KEY_BRAND) || selectedFilters.containsKey(KEY_AGE_LIMIT) || selectedFilters.containsKey(KEY_LEVEL) || selectedFilters.containsKey(KEY_PUBLISH_FROM) || selectedFilters.containsKey(KEY_DISPLACEMENT) || selectedFilters.containsKey(KEY_GEARBOX) || selectedFilters.containsKey(KEY_MILEAGE)) {
            conditionParent.setVisibility(View.VISIBLE);
        } else {
            conditionParent.setVisibility(View.GONE);
        }
    }

    private TextView createConditionTextView(String conditionText) {
        TextView textView = new TextView(this);
        // Padding is in raw pixels, while the text size below is in dp.
        textView.setPadding(5, 5, 5, 5);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(getResources().getColor(R.color.searchconditionword_gray));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(conditionText);
        return textView;
    }

    /**
     * 向tip标签中添加一个条件，当前行放不下时另起一行
     */
    private void addConditionView(View conditionView) {
        // Measured unconstrained so its width can be compared against the space left in the
        // current row.
        conditionView.measure(0, 0);
        int i = conditionLayout.getChildCount();

        if (i == 0) {
            addConditionRow(conditionView);
        } else {
            // Only the last row is checked, and its used width is the sum of its children's
            // measured widths.
            i--;
            LinearLayout linearLayout = (LinearLayout) conditionLayout.getChildAt(i);
            int usedWidth = 0;
            for (int k = 0; k < linearLayout.getChildCount(); ++k) {
                usedWidth += linearLayout.getChildAt(k).getMeasuredWidth();
            }
            // A tag fits only if it is strictly narrower than the space left. With max 870 and 600
            // used, a 270-wide tag does not fit (270 < 270 is false) and starts a new row.
            if (conditionView.getMeasuredWidth() < conditionMaxWidth - usedWidth) {
                linearLayout.addView(conditionView);
            } else {
                addConditionRow(conditionView);
            }
        }
    }

    /**
     * Wraps the tag in a new full-width horizontal row appended under the existing rows.
     */
    private void addConditionRow(View conditionView) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(conditionView);
        conditionLayout.addView(linearLayout);
    }


}
