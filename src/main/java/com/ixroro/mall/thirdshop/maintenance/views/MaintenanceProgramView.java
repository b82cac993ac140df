/*
 * A titled list of maintenance items, with a total count, an optional maintenance-manual link and
 * a detail button. The title text and whether the manual link is visible come from XML attributes
 * read once in the constructor. setItems hides the whole view for a null or empty list; otherwise
 * it stores the manual URL and fills the list through a CommonAdapter. Tapping a row's question
 * icon fetches that item's introduction and shows it in a bottom-anchored GoodsIntroduceDialog2.
 * The manual link opens an H5 page with the stored URL, and the detail button passes this view to
 * the registered listener.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.adapter.CommonAdapter;
import com.ixroro.mall.core.adapter.ViewHolder;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.BaseNavigator;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.api.MaintenanceApi;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.GoodsIntroduce;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenanceItemN;
import com.ixroro.util.JsonUtil;
import com.ixroro.widget.ListViewNoSlide;

import java.util.ArrayList;

/**
 * Maintenance programmes view;
 * */
public class MaintenanceProgramView extends LinearLayout implements View.OnClickListener {
    public OnSeeDetailClickListener listener;
    private ListViewNoSlide listView;
    private TextView totalView;
    private Button detailButton;
    private ArrayList<MaintenanceItemN> items;
    /**
     * Stays null until setItems is called with a non-empty list, so the manual link opens the H5
     * page with a null URL before then.
     */
    private String bookUrl;


    public MaintenanceProgramView(Context context) {
        this(context, null);
    }

    public MaintenanceProgramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaintenanceProgramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_mainteenance_program_new, this);

        listView = (ListViewNoSlide) findViewById(R.id.program_list_1);
        totalView = (TextView) findViewById(R.id.total_text);
        detailButton = (Button) findViewById(R.id.detail_btn);

        detailButton.setOnClickListener(this);

        // The manual link and the title live inside the included title layout, so they are found
        // through that layout rather than directly on this view.
        LinearLayout manualLayout = (LinearLayout) findViewById(R.id.layout_maintenance_program_title).findViewById(R.id.maintenance_manual);
        manualLayout.setOnClickListener(this);

        TextView titleView = (TextView) findViewById(R.id.layout_maintenance_program_title).findViewById(R.id.program_title);
        // When built from code, attrs is null; the title then reads as null and the manual link
        // defaults to hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendMaintenanceProgramView);
        String title = typedArray.getString(R.styleable.RecommendMaintenanceProgramView_program_title);
        boolean showMaintainManual = typedArray.getBoolean(R.styleable.RecommendMaintenanceProgramView_show_button, false);

        // An empty or missing title attribute keeps whatever title text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        manualLayout.setVisibility(showMaintainManual ? VISIBLE : GONE);

        typedArray.recycle();
    }

    public void setItems(ArrayList<MaintenanceItemN> items, final String bookUrl) {
        // Returns before storing bookUrl, so hiding the view leaves the earlier URL in place.
        if(items==null||items.size()==0){
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        this.bookUrl = bookUrl;

        // Three items, for example, give "共3个项目".
        totalView.setText("共" + items.size() + "个项目");

        listView.setAdapter(new CommonAdapter<MaintenanceItemN>(getContext(), items, R.layout.item_recommend_maintenance_program) {
            @Override
            public void convert(ViewHolder holder, final MaintenanceItemN item, int position) {
                // Addition is evaluated left to right, so position + 1 is computed as a number
                // before the text is joined; position 0 shows "1." followed by the name.
                holder.setText(R.id.item_name, position + 1 + "." + item.name);
                // The listener is set again on every convert call because list rows are reused,
                // and the final item is captured so each icon opens its own row's item.
                holder.getView(R.id.question).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDetail(item);
                    }
                });
            }
        });
    }

    /**
     * 显示检测详情窗口
     * @param item : 选中了的检测子项
     */
    private void showDetail(final MaintenanceItemN item) {
        MaintenanceApi api = new MaintenanceApi();
        api.requestItemIntroduce(item.itemID, new ApiResponseHandler(getContext()) {
            @Override
            public void onSuccess(String content) {
                GoodsIntroduce introduce = JsonUtil.fromJson(content, new TypeToken<GoodsIntroduce>() {});
                // The dialog is titled with the item's name and placed at full width along the
                // bottom, the same way as for goods rows.
                GoodsIntroduceDialog2 dialog = new GoodsIntroduceDialog2(MaintenanceProgramView.this.getContext(), R.style.FullWidthDialog, introduce, item.name);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                dialog.show();
            }
        });
    }

    public void setOnSeeDetailClickListener(OnSeeDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.maintenance_manual) {
            BaseNavigator.toH5Activity(getContext(), getContext().getString(R.string.maintenance_book), bookUrl);
        } else if (id == R.id.detail_btn) {
            // Clicks on the detail button are ignored while no listener is registered.
            if (listener != null) listener.onSeeDetailClick(this);
        }
    }

    public interface OnSeeDetailClickListener {
        /**
         * Receives the MaintenanceProgramView whose detail button was clicked.
         */
        public void onSeeDetailClick(View this_object);
    }
}
