/*
 * Shows a year's list of upcoming car launches and keeps it in step with a month/year scroll bar.
 * Picking a year stores it and asks a presenter to load that year's entries, which arrive in
 * setResult, refill the shared calendars list and scroll the list to a starting entry. Picking a
 * month scrolls the list to that month's first entry and locks the bar, while user scrolling moves
 * the bar's month to match the first visible row; lifting a finger clears the lock. Every entry's
 * dateText is parsed as "MM月dd日" to get its month.
 */
package com.ixroro.autonews.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.autonews.data.DataStore;
import com.ixroro.autonews.presenter.AutoInfoDetailPresenter;
import com.ixroro.autonews.utils.InfoNavigator;
import com.ixroro.autonews.model.AutoCalendarModel;
import com.ixroro.autonews.model.MonthList;
import com.ixroro.autonews.model.pojos.AutoCalendar;
import com.ixroro.autonews.model.pojos.AutoInformation;
import com.ixroro.autonews.view.TextResultView;
import com.ixroro.autonews.widget.NewAutoDateScrollBar;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.util.DateFormatUtils;
import com.ixroro.mall.auto.util.DisplayUtils;
import com.ixroro.mall.core.adapter.BaseRecyclerAdapter;
import com.ixroro.mall.core.adapter.BaseViewHolder2;
import com.ixroro.mall.core.adapter.MonthAdapter;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.util.Logger;

import java.util.ArrayList;
import java.util.List;

import hxqc.mall.R;

@Route(path = "/NewAuto/NewAutoCalendarActivity")
public class NewAutoCalendarActivity extends BaseActivity2 implements TextResultView<ArrayList<AutoCalendar>>, NewAutoDateScrollBar.OnYearSelectListener {
    private static final String TAG = "Log.J";
    private NewAutoDateScrollBar scrollBar;
    private RecyclerView recyclerView;
    private String selectedYear = "";
    private DataStore dataStore;
    /**
     * The same list instance the adapter is built on; setResult refills it in place rather than
     * replacing it, so the adapter keeps seeing the data.
     */
    private List<AutoCalendar> calendars;
    private AutoCalendarModel model;
    /**
     * Month labels from the month array resource, walked in order by nextMonth.
     */
    private String[] months;
    private LinearLayoutManager layoutManager;
    /**
     * Index in calendars of the entry to show first after a load; -1 means none, and setResult
     * then starts at the first entry.
     */
    private int pendingPosition = -1;//待定位postion
    /**
     * True from a scroll-bar month pick until the next finger lift on the list; while set,
     * onScrolled leaves the bar's month alone.
     */
    private boolean scrollLocked = false;
    private Scroller scroller;
    private boolean needsScrollAdjust = false;
    /**
     * Last position handed to scrollToPosition, used by the adjustment step in onScrolled.
     */
    private int targetPosition = -1;
    private MonthAdapter.OnYearSelectListener monthSelectListener = new MonthAdapter.OnYearSelectListener() {
        @Override
        public void onMonthSelected(String month) {
            // findMonthPosition falls back to later months and finally to the last entry, so a
            // month with no launches still yields a position.
            int position = findMonthPosition(month);
            Logger.debug(TAG, "position: " + position + " month: " + month);
            scrollToPosition(position);
            // Keeps the following scroll callbacks from moving the bar away from the month the
            // user just chose.
            scrollLocked = true;
        }
    };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!scrollLocked && layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION) {
                int postion = layoutManager.findFirstVisibleItemPosition();
                // Example: "03月15日" becomes "03", which is parsed to 3 and selects bar index 2.
                String date = DateFormatUtils.convertFormat(calendars.get(postion).dateText, "MM月dd日", "MM");
                int P = Integer.parseInt(date) - 1;
                // A parsed month of 0 would give -1, so it is skipped.
                if (P >= 0) {
                    scrollBar.selectMonth(P, false);
                }
            }

            if (needsScrollAdjust) {
                needsScrollAdjust = false;
                // Turns the target's adapter position into an index among the visible children,
                // then scrolls by that child's top so it sits at the top edge.
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_UP clears the lock; returning false lets the RecyclerView still handle
            // the touch itself.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                scrollLocked = false;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_auto);
        scroller = new Scroller(this);
        // The list must exist before initViews, which hands it to the adapter.
        calendars = new ArrayList<>();
        dataStore = new DataStore();
        model = new AutoCalendarModel(dataStore, this);
        months = getResources().getStringArray(R.array.month);
        initViews();
        // setupListeners uses the views that initViews has just found, so the order matters.
        setupListeners();
        bindScrollBar();
    }

    /**
     * 绑定滑动条
     */
    private void bindScrollBar() {
        scrollBar.init(this);

    }

    /**
     * 设置监听器
     */
    private void setupListeners() {
        scrollBar.setOnMonthSelectListener(monthSelectListener);
        scrollBar.setOnYearSelectListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(touchListener);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        scrollBar = (NewAutoDateScrollBar) findViewById(R.id.scroll_bar);
        recyclerView = (RecyclerView) findViewById(R.id.new_auto_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new BaseRecyclerAdapter<AutoCalendar>(this, calendars) {
            @Override
            protected void bindItem(BaseViewHolder2 holder, int position, AutoCalendar autoCalendar) {
                holder.setText(R.id.model_name, autoCalendar.shorTitle);
                holder.setText(R.id.auto_level, autoCalendar.modelType);
                holder.setText(R.id.date, autoCalendar.dateText + autoCalendar.statusText);
                holder.setText(R.id.price, autoCalendar.priceRange);
                ImageView pic = holder.getImageView(R.id.pic);
                ViewGroup.LayoutParams params = pic.getLayoutParams();
                // Image height is the screen width less 16dp on each side, divided by 1.64; e.g. a
                // 1080px screen at 3x density gives (1080 − 96) / 1.64 = 600px.
                double picwidth = (DisplayUtils.getScreenWidth(NewAutoCalendarActivity.this) - DisplayUtils.dp2px(NewAutoCalendarActivity.this, 16.0F) * 2);
                double picheight = picwidth / 1.64;
                params.height = (int) picheight;
                pic.setLayoutParams(params);
                ImageLoader.loadImage(context, pic, autoCalendar.thumbImage);
                //标志
                holder.setText(R.id.new_auto_list_mark, autoCalendar.mark);
                // The background is cleared first because rows are recycled; without this a row
                // could keep the colour of an earlier entry. Marks other than the three below get
                // no background.
                holder.setBackgroundRes(R.id.new_auto_list_mark, 0);
                if (!autoCalendar.mark.isEmpty()) {
                    if (autoCalendar.mark.equals("新车系")) {
                        holder.setBackgroundRes(R.id.new_auto_list_mark, R.drawable.ic_new_auto_calendar_red);
                    } else if (autoCalendar.mark.equals("垂直换代")) {
                        holder.setBackgroundRes(R.id.new_auto_list_mark, R.drawable.ic_new_auto_calendar_blue);
                    } else if (autoCalendar.mark.equals("改款")) {
                        holder.setBackgroundRes(R.id.new_auto_list_mark, R.drawable.ic_new_auto_calendar_orange);
                    }
                }
            }

            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.item_new_auto_list;
            }

            @Override
            protected OnItemClickListener createItemClickListener() {
                return new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // pageType "10" opens the entry as a calendar article and "20" as an image
                        // set; any other value makes the click do nothing.
                        if (calendars.get(position).pageType.equals("10")) {
                            InfoNavigator.openInfo(calendars.get(position).infoID, AutoInformation.Type.autoCalendar, NewAutoCalendarActivity.this);
                        } else if (calendars.get(position).pageType.equals("20")) {
                            InfoNavigator.openInfo(calendars.get(position).infoID, AutoInformation.Type.Images, NewAutoCalendarActivity.this);
                        }
                    }
                };
            }
        });
    }

    /**
     * 寻找月份
     */
    private int findMonthPosition(String month) {
        // An empty month means the search ran past December (nextMonth returned ""), so the last
        // entry is used.
        if (TextUtils.isEmpty(month)) {
            return calendars.size() - 1;
        }
        for (int i = 0; i < calendars.size(); i++) {
            String date = calendars.get(i).dateText;
            // Keeps the text up to and including the last "月", e.g. "03月15日" gives "03月", which is
            // compared as a plain string with the bar's month label.
            String justMonth = date.substring(0, date.lastIndexOf("月") + 1);
            if (month.equals(justMonth)) {
                return i;
            }
        }
        // When no entry matches, the next month is tried: if "10月" has none but "11月" has, the
        // first "11月" entry is returned; past "12月" the search ends at the last entry.
        month = nextMonth(month);
        return findMonthPosition(month);
    }

    /**
     * 当前月的下一月
     */
    private String nextMonth(String month) {
        // Returns the label after the given one; "12月", or a label not in the array, gives "" and
        // so ends the search in findMonthPosition.
        for (int i = 0; i < months.length; i++) {
            if (months[i].equals(month) && !month.equals("12月")) {
                return months[i + 1];
            }
        }
        return "";
    }

    @Override
    public void onYearSelected(String year) {
        // Kept so setResult can tell whether the loaded year is the current one.
        selectedYear = year;
        loadData(year);
    }

    /**
     * 加载数据
     */
    private void loadData(String year) {
        Logger.debug(TAG, "loadData");
        // Passes this activity as the result view, together with the model built in onCreate.
        new AutoInfoDetailPresenter().loadAutoCalendar(year, this, model);
    }

    @Override
    public void setResult(ArrayList<AutoCalendar> result) {
        calendars.clear();
        calendars.addAll(result);
        recyclerView.getAdapter().notifyDataSetChanged();

        DateFormatUtils.getCurrentMonth();
        String yearString = DateFormatUtils.getCurrentYear() + "";
        if (result != null && !result.isEmpty()) {
            //计算初始的postion
            if (selectedYear.equals(yearString)) {
                computeInitialPosition(result);
            } else {
                pendingPosition = -1;
            }
            if (pendingPosition != -1) {
                //定位到当前年份或用户所选择年份的某个月
                scrollToPosition(pendingPosition);
                // The bar follows the entry scrolled to, e.g. "06月01日" selects index 5.
                String pendingDate = DateFormatUtils.convertFormat(result.get(pendingPosition).dateText, "MM月dd日", "MM");
                scrollBar.selectMonth(Integer.parseInt(pendingDate) - 1, false);
            } else {
                String date = DateFormatUtils.convertFormat(result.get(0).dateText, "MM月dd日", "MM");
                int position = Integer.parseInt(date) - 1;
                scrollToPosition(0);
                if (position >= 0) {
                    scrollBar.selectMonth(position, false);
                }
            }
        }
    }

    /**
     * 计算初始的postion
     */
    private void computeInitialPosition(ArrayList<AutoCalendar> result) {
        //存储每个月信息的集合
        ArrayList<MonthList> monthLists = new ArrayList<>();
        //存储每个月上市车信息的集合
        ArrayList<AutoCalendar> calendars = new ArrayList<>();
        // Sorts the result into twelve month buckets, scanning the whole list once per month and
        // stamping each entry's postion with its index in result so it can be scrolled to later.
        for (int i = 0; i < 12; i++) {
            for (int j = 0; j < result.size(); j++) {
                String date = DateFormatUtils.convertFormat(result.get(j).dateText, "MM月dd日", "MM");
                int month = Integer.parseInt(date);
                if (month == i + 1) {
                    result.get(j).postion = j;
                    calendars.add(result.get(j));
                }
            }
            MonthList monthList = new MonthList();
            monthList.month = i + 1;
            // A copy is stored because the temporary list is cleared and reused for the next
            // month.
            monthList.autoCalendars = (ArrayList<AutoCalendar>) calendars.clone();
            //将每个月上市车型加入monthList中
            monthLists.add(monthList);
            calendars.clear();
        }

        //定位到下个月，没有就往下找,再没有就往上找
        int month = DateFormatUtils.getCurrentMonth();
        for (int i = 0; i < monthLists.size(); i++) {
            if (monthLists.get(i).month == month + 1) {
                if (!monthLists.get(i).autoCalendars.isEmpty()) {
                    pendingPosition = monthLists.get(i).autoCalendars.get(0).postion;
                    return;
                }
            }
        }
        for (int i = 0; i < monthLists.size(); i++) {
            if (monthLists.get(i).month > month + 1) {
                if (!monthLists.get(i).autoCalendars.isEmpty()) {
                    pendingPosition = monthLists.get(i).autoCalendars.get(0).postion;
                    return;
                }
            }
        }
        for (int i = monthLists.size() - 1; i >= 0; i--) {
            if (monthLists.get(i).month < month + 1) {
                if (!monthLists.get(i).autoCalendars.isEmpty()) {
                    pendingPosition = monthLists.get(i).autoCalendars.get(0).postion;
                    return;
                }
            }
        }
    }

    /**
     * Warnings are not shown.
     */
    @Override
    public void showWarning(String warning) {

    }

    /**
     * 滚动到某个位置
     */
    private void scrollToPosition(int position) {
        targetPosition = position;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // Above or at the first visible row, RecyclerView.scrollToPosition brings it in; inside
        // the visible range, scroll by that child's top (first visible 3, target 5 gives child 2);
        // below the range, an offset of 0 puts it at the top.
        if (position <= firstVisible) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            int top = recyclerView.getChildAt(position - firstVisible).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
