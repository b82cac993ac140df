/*
 * Renders a selectable list of QA items. Each row shows item_name, a formatted item_price, a
 * nested non-scrolling list of item_detail key/value lines, and a checked or unchecked look taken
 * from isChecked. A tap on the row body or on any of its detail lines reports the row position to
 * the OnQaSelectListener. The adapter never changes isChecked itself, so a row's look only changes
 * after the data is updated and the list redraws.
 */
package com.ixroro.mall.usedcar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.QA;
import com.ixroro.mall.usedcar.model.QADetail;
import com.ixroro.widget.ListViewNoSlide;

import java.util.ArrayList;

public class QAAdapter extends BaseAdapter {

    /**
     * May be null; both click handlers check for null before calling it.
     */
    private OnQaSelectListener listener;
    private LayoutInflater inflater;
    private ArrayList<QA> qaList;
    private Context context;

    public QAAdapter(OnQaSelectListener listener,
                     Context context, ArrayList<QA> qaList) {
        this.listener = listener;
        this.context = context;
        this.qaList = qaList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Receives the adapter position of the tapped row, whether the tap hit the row body or one of
     * its detail lines.
     */
    public interface OnQaSelectListener {
        void onQaSelected(int position);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows. getQA indexes the list directly, so positions must stay
        // below this count.
        return qaList == null ? 0 : qaList.size();
    }

    @Override
    public Object getItem(int i) {
        return getQA(i);
    }

    public QA getQA(int position) {
        return qaList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        QAHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_qa, null);
            holder = new QAHolder();
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.qa_parent);
            holder.nameText = (TextView) convertView.findViewById(R.id.qa_name);
            holder.detailList = (ListViewNoSlide) convertView.findViewById(R.id.qa_list_single);
            holder.priceText = (TextView) convertView.findViewById(R.id.qa_price);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.qa_status);
            convertView.setTag(holder);
        } else {
            holder = (QAHolder) convertView.getTag();
        }
        QA qa = qaList.get(position);
        holder.nameText.setText(qa.item_name);
        // A fresh QuickAdapter is built on every bind, rendering each QADetail as "key: value".
        // For example, key Oil with value 4L gives "Oil: 4L".
        QuickAdapter<QADetail> detailAdapter = new QuickAdapter<QADetail>(context, R.layout.item_qa_detail, qa.item_detail) {
            @Override
            protected void convert(BaseAdapterHelper helper, QADetail item) {
                helper.setText(R.id.qa_detail_value, item.key + ": " + item.value);
            }
        };
        holder.detailList.setAdapter(detailAdapter);

        holder.priceText.setText(" " + PriceFormatter.format(qa.item_price, false));
        // Both the background and the status icon are set in each branch, so a recycled row shows
        // the state of its current item rather than an earlier one.
        if (qa.isChecked) {
            holder.parentLayout.setBackgroundColor(Color.parseColor("#f9fafb"));
            holder.statusIcon.setImageResource(R.mipmap.ic_repair_record_sel);
        } else {
            holder.parentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.statusIcon.setImageResource(R.drawable.radiobutton_normal);
        }
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onQaSelected(position);
                }
            }
        });
        // Taps on detail lines are forwarded with the outer row position, so selecting inside the
        // nested list still selects the row. The detail index i is not used.
        holder.detailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onQaSelected(position);
                }
            }
        });
        return convertView;
    }

    class QAHolder {
        LinearLayout parentLayout;
        TextView nameText;
        ListViewNoSlide detailList;
        TextView priceText;
        ImageView statusIcon;
    }
}
