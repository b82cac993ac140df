/*
 * Shows a month bar and a year selector above a HistoryTraceFragment that displays the trace for
 * the chosen month. The horizontal MonthAdapter bar starts on the current month, and a CheckBox
 * shows the year. When the year list from 2017 to now has more than one entry, checking the box
 * drops down a popup list of years. Picking a month or a year both end in loadHistory, which
 * builds a year-month string and passes it to the fragment's selectMonth. The checkbox and popup
 * stay in step: unchecking dismisses the popup, and dismissing the popup unchecks the box.
 */
package com.ixroro.mall.obd.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.adapter.MonthAdapter;
import com.ixroro.mall.core.adapter.SpaceItemDecoration;
import com.ixroro.mall.obd.fragment.HistoryTraceFragment;
import com.ixroro.obd.R;
import com.ixroro.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 历史轨迹
 */
@Route(path = "/obd/history_trace")
public class HistoryTraceActivity extends BaseActivity2 implements AdapterView.OnItemClickListener
        , CompoundButton.OnCheckedChangeListener, PopupWindow.OnDismissListener, MonthAdapter.OnYearSelectListener {

    /**
     * A new instance is created on every onCreate and put in the container with replace, so a
     * recreated activity never keeps an older fragment.
     */
    private HistoryTraceFragment traceFragment;


    /**
     * Its text, in the "N年" form, is compared with each entry in yearAdapter's convert to
     * highlight the selected year. The format here must match the entries buildYears creates.
     */
    private CheckBox yearCheck;

    // 月份选择
    private RecyclerView monthRecycler;
    /**
     * The adapter reports month picks through onMonthSelected, which this activity receives as the
     * OnYearSelectListener.
     */
    private MonthAdapter monthAdapter;

    // 年份选择
    private PopupWindow yearPopup;
    private ListView yearList;
    private QuickAdapter<String> yearAdapter;

    // 年份集合
    private List<String> years;

    // 当前年
    private int currentYear;

    // 选择的月份
    private String selectedMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_trace);
        traceFragment = new HistoryTraceFragment();
        initViews();
    }

    private void initViews() {
        yearCheck = (CheckBox) findViewById(R.id.year);
        monthRecycler = (RecyclerView) findViewById(R.id.scroll_month);
        // 配置月份选择栏
        monthAdapter = new MonthAdapter(this);
        monthAdapter.setOnYearSelectListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        monthRecycler.setLayoutManager(layoutManager);
        monthRecycler.addItemDecoration(new SpaceItemDecoration(16));
        monthRecycler.setAdapter(monthAdapter);
        monthAdapter.setData(getResources().getStringArray(R.array.month));

        // 月和年设置为当前月份和当前年
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        yearCheck.setText(currentYear + "年");

        // calendar.get(Calendar.MONTH)从0开始
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH counts from 0, so March gives MONTH 2, currentMonth 3 and bar position 2.
        monthAdapter.setSelectedPosition(currentMonth - 1);
        // 滚动到当前月份
        monthRecycler.scrollToPosition(currentMonth - 1);
        selectedMonth = currentMonth + "月";

        // 加载第一个fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, traceFragment).commit();

        // 初始化年份数据
        buildYears();
        // The popup and the checkbox listener are set up only when there are at least two years.
        // With one year, yearPopup stays null and onCheckedChanged is never registered, so it
        // cannot touch the null popup.
        if (years.size() > 1) {
            // 初始化筛选框
            initYearPopup();
            yearCheck.setClickable(true);
            yearCheck.setOnCheckedChangeListener(this);
        }
    }

    /**
     * @Description: 初始化年份选择框
     */
    private void initYearPopup() {
        View dropDown = View.inflate(this, R.layout.view_year_pop, null);
        yearList = (ListView) dropDown.findViewById(R.id.list);
        yearList.setOnItemClickListener(this);

        yearAdapter = new QuickAdapter<String>(this, R.layout.view_year, years) {
            @Override
            protected void convert(BaseAdapterHelper holder, String data) {
                holder.setText(R.id.year_text, data);
                if(data.equals(yearCheck.getText().toString())) {
                    holder.setTextColor(R.id.year_text, Color.parseColor("#e02c36"));
                    holder.setBackgroundColor(R.id.year_text, getResources().getColor(R.color.tag_background));
                } else {
                    holder.setTextColor(R.id.year_text, Color.parseColor("#333333"));
                    holder.setBackgroundColor(R.id.year_text, getResources().getColor(R.color.white));
                }
            }
        };
        yearList.setAdapter(yearAdapter);

        // The popup is built once and reused. The width is fixed at 90dp and the height wraps the
        // year list.
        yearPopup = new PopupWindow(dropDown);
        yearPopup.setBackgroundDrawable(new BitmapDrawable());
        yearPopup.setWidth(ScreenUtils.dpToPx(this, 90.0F));
        yearPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setOnDismissListener(this);
    }

    /**
     * 构建年份
     */
    private void buildYears() {
        years = new ArrayList<>();
        // Years run from 2017 through currentYear inclusive. If the current year is 2017, the list
        // has one entry and the selector stays inactive.
        int startYear = 2017;
        for(int i = startYear; i <= currentYear; i++) {
            years.add(i + "年");
        }
    }

    @Override
    public void onMonthSelected(String month) {
        // 选择新的月份,加载历史轨迹
        selectedMonth = month;
        loadHistory();
    }

    /**
     * @Description: 加载历史轨迹
     */
    private void loadHistory() {
        String date = "";
        // "12月" has three characters and gives currentYear + "-12", while "5月" has two and gives
        // currentYear + "-05". Month numbers are always two digits this way.
        if(selectedMonth.length() > 2) {
            date = currentYear + "-" + selectedMonth.replace("月", "");
        } else {
            date = currentYear + "-0" + selectedMonth.replace("月", "");
        }
        traceFragment.selectMonth(date);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            if(!yearPopup.isShowing()) {
                showYearPopup();
            }
        } else {
            if(yearPopup.isShowing()) {
                yearPopup.dismiss();
            }
        }
    }

    /**
     * @Description: 弹出年份选择框
     */
    private void showYearPopup() {
        yearPopup.showAsDropDown(yearCheck, 0, 0);
        // Focus and outside touch are set after showing, and update() applies those changes to the
        // popup already on screen.
        yearPopup.setFocusable(true);
        yearPopup.setOutsideTouchable(true);
        yearPopup.update();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 重置当前年份
        currentYear = Integer.parseInt(years.get(position).replace("年", ""));
        yearCheck.setText(currentYear + "年");
        // Redraws the rows so the highlight moves to the newly picked year.
        yearAdapter.notifyDataSetChanged();
        yearPopup.dismiss();
        loadHistory();
    }

    @Override
    public void onDismiss() {
        // Also runs when the popup closes from an outside touch. Unchecking here lets the next tap
        // open it again; onCheckedChanged then sees the popup is not showing and does nothing.
        yearCheck.setChecked(false);
    }
}
