/*
 * Backs the answer-sheet grid with one numbered cell per ExamRecord, colored by its finished and
 * right flags, with the current index in blue text. Tapping a cell posts an EventBus Event
 * carrying the cell's position and JUMP_QUESTION, which the exam screen handles by showing that
 * question.
 */
package com.ixroro.mall.drivingexam.ui.doexam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixroro.mall.core.model.Event;
import com.ixroro.mall.drivingexam.db.model.ExamRecord;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡：题号格子，答对绿、答错红、未答灰，当前题加框；点击跳到该题（事件 JUMP_QUESTION）
 */
public class ExamGridAdapter extends BaseAdapter {
    /**
     * Event name that the exam screen compares against in its handler.
     */
    public static final String JUMP_QUESTION = "JUMP_QUESTION";
    private Context context;
    private List<ExamRecord> records = new ArrayList<>();
    private int currentIndex;

    public ExamGridAdapter(Context context) {
        this.context = context;
    }

    public void setRecords(List<ExamRecord> records) {
        // Null becomes an empty list. The given list is held by reference, so later changes to it
        // show on the next redraw.
        this.records = records == null ? new ArrayList<ExamRecord>() : records;
        notifyDataSetChanged();
    }

    public void setCurrentIndex(int currentIndex) {
        // Does not redraw the grid. Set it before setRecords, or call notifyDataSetChanged
        // afterwards, for the highlight to move.
        this.currentIndex = currentIndex;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public ExamRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when there is one. New cells are 120 pixels tall and fill the
        // column width.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        }
        ExamRecord record = records.get(position);
        cell.setText(String.valueOf(position + 1));
        int color = Color.LTGRAY;
        // Unanswered cells stay light gray; answered cells are green when right and red otherwise.
        if ("1".equals(record.isFinish)) {
            color = "1".equals(record.isRight) ? 0xFF4CAF50 : 0xFFE84C3D;
        }
        cell.setBackgroundColor(color);
        cell.setTextColor(position == currentIndex ? Color.BLUE : Color.BLACK);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind, so a recycled cell posts its current
                // position.
                EventBus.getDefault().post(new Event(position, JUMP_QUESTION));
            }
        });
        return cell;
    }
}
