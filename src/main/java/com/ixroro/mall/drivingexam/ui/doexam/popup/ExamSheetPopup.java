/*
 * Shows an exam answer sheet as a bottom popup: a grid of the given records with the current
 * question passed to the adapter, wrong and right counts, a "current/total" position, and an
 * optional submit or remove button. The constructor inflates the layout, then sets up the window,
 * binds views and fills them, in that order, since each step reads what the one before set up.
 * Opening it through showAtLocation dims the host activity to 60% opacity, and the dismiss
 * listener restores full opacity on the same parameters object. The button reports through an
 * EventBus post rather than a direct callback.
 */
package com.ixroro.mall.drivingexam.ui.doexam.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.drivingexam.R;
import com.ixroro.mall.drivingexam.db.model.ExamRecord;
import com.ixroro.mall.drivingexam.ui.doexam.adapter.ExamGridAdapter;
import com.ixroro.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 考卷PopupView
 */
public class ExamSheetPopup extends PopupWindow {
    private Activity activity;
    WindowManager.LayoutParams windowParams;

    private List<ExamRecord> records;
    private int currentIndex;
    private int totalCount;
    private int rightCount;
    private int wrongCount;
    private boolean showSubmit;     //是否显示主动提交按钮
    /**
     * When true, this overrides showSubmit: the button is shown either way and relabelled for
     * removal.
     */
    private boolean removed;

    private View contentView;
    private RelativeLayout mainLayout;
    private GridView gridView;
    private ExamGridAdapter adapter;

    /*显示试题完成情况*/
    private TextView wrongCountView;
    private TextView rightCountView;
    private TextView countView;
    private TextView totalCountView;

    /*主动提交*/
    private RelativeLayout submitLayout;
    private TextView submitTextView;
    private ImageView submitImageView;

    public ExamSheetPopup(Activity context, List<ExamRecord> records, int currentIndex, int totalCount, int rightCount, int wrongCount, boolean showSubmit, boolean removed) {
        super(context);
        this.activity = context;
        this.records = records;
        this.currentIndex = currentIndex;
        this.totalCount = totalCount;
        this.rightCount = rightCount;
        this.wrongCount = wrongCount;
        this.showSubmit = showSubmit;
        this.removed = removed;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the popup window becomes its parent through
        // setContentView.
        contentView = inflater.inflate(R.layout.popuwindow_exam, null);

        // Window setup must follow inflation, since it installs contentView as the content and
        // attaches a touch listener to it.
        setupWindow();
        bindViews();
        setupContent();
    }

    private void bindViews() {
        mainLayout = ((RelativeLayout) contentView.findViewById(R.id.main));
        gridView = (GridView) contentView.findViewById(R.id.gv);
        wrongCountView = (TextView) contentView.findViewById(R.id.wrong);
        rightCountView = (TextView) contentView.findViewById(R.id.right);
        countView = (TextView) contentView.findViewById(R.id.count);
        totalCountView = (TextView) contentView.findViewById(R.id.total_count);
        submitTextView = (TextView) contentView.findViewById(R.id.submit_exam_tv);
        submitImageView = (ImageView) contentView.findViewById(R.id.submit_exam_img);
        submitLayout = ((RelativeLayout) contentView.findViewById(R.id.submit_exam));
        submitLayout.setVisibility(showSubmit ? View.VISIBLE : View.GONE);
        // Checked after the showSubmit visibility so that removed mode forces the button visible
        // even when showSubmit is false, and swaps its label and icon.
        if (removed) {
            submitLayout.setVisibility(View.VISIBLE);
            submitTextView.setText("移除");
            submitImageView.setImageResource(R.drawable.yichu);
        }
        ViewGroup.LayoutParams params = mainLayout.getLayoutParams();
        // The sheet body is fixed at 65% of screen height; for example, a 1920 px tall screen
        // gives 1248 px, while the window itself wraps this content.
        params.height = (int) (0.65 * ScreenUtils.getScreenHeight(activity.getApplication()));
        mainLayout.setLayoutParams(params);
    }

    private void setupContent() {
        /*考卷计数显示*/
        wrongCountView.setText("" + wrongCount);
        rightCountView.setText("" + rightCount);
        // currentIndex is zero-based, so index 0 shows "1"; with totalCount 50 the two views read
        // "1" and "/50".
        countView.setText("" + (currentIndex + 1));
        totalCountView.setText("/" + totalCount);
        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the button's current label, so subscribers get the removal
                // label in removed mode and the layout's default label otherwise, together with
                // the "SUBMIT_EXAM" tag.
                EventBus.getDefault().post(new Event(submitTextView.getText().toString(), "SUBMIT_EXAM"));
            }
        });
        adapter = new ExamGridAdapter(activity);
        gridView.setAdapter(adapter);
        adapter.setCurrentIndex(currentIndex);
        adapter.setRecords(records);
        // Scrolls the grid so the current question's cell is in view.
        gridView.setSelection(currentIndex);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Keeps the activity's window attributes so the dismiss listener can reset alpha on this
        // same object; that listener depends on this method having run first.
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 0.6f;
        activity.getWindow().setAttributes(windowParams);
    }

    private void setupWindow() {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams.alpha = 1f;
                activity.getWindow().setAttributes(windowParams);
            }
        });
        this.setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimSlideFromBottom);
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置点击事件,如果点击位置不在main布局范围内的话,让菜单消失
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 当触摸菜单之外的区域,让其消失
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only a press above the main layout's top edge dismisses; presses on the
                    // sheet itself do not.
                    if (y < contentView.findViewById(R.id.main).getTop()) {
                        ExamSheetPopup.this.dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the content view, including
                // ones that do not dismiss.
                return true;
            }
        });
    }
}
