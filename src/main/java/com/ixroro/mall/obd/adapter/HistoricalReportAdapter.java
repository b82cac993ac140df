/*
 * Lists past check-up reports and acts as a picker. Each row shows the date, a problem summary and
 * a colored score. Tapping a row hands the report's diagnosisID back to the starting activity and
 * closes this one. The host activity must therefore have been started for a result, and the ID
 * travels under the ACTION_HISTORICAL_REPORT extra key.
 */
package com.ixroro.mall.obd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixroro.mall.obd.model.HistoricalReportModel;
import com.ixroro.obd.R;

import java.util.ArrayList;

/**
 * 历史报告 Adapter
 */
public class HistoricalReportAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ArrayList<HistoricalReportModel> reports;
    /**
     * Scores are compared as text, so only the exact string "100" counts as perfect; "99" or
     * "100.0" get the orange color.
     */
    private static final String SCORE_PERFECT = "100";
    public static final String ACTION_HISTORICAL_REPORT = "historical_report";

    public HistoricalReportAdapter(Activity activity, ArrayList<HistoricalReportModel> reports) {
        this.activity = activity;
        this.reports = reports;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoricalReportViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_historical_report, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // model is final so the click listener below captures this row's report.
        final HistoricalReportModel model = reports.get(position);
        ((HistoricalReportViewHolder) viewHolder).timeView.setText(model.diagnosisDate);

        // Zero problems shows the all-clear message; otherwise the count fills the template, so 3
        // becomes "共发现3个问题".
        if (model.diagnosisCodesCount == 0) {
            ((HistoricalReportViewHolder) viewHolder).resultView.setText("恭喜,一切正常,请继续保持");
        } else {
            ((HistoricalReportViewHolder) viewHolder).resultView.setText(String.format("共发现%d个问题", model.diagnosisCodesCount));
        }

        // diagnosisScore must not be null, since equals is called on it.
        if (model.diagnosisScore.equals(SCORE_PERFECT)) {
            ((HistoricalReportViewHolder) viewHolder).scoreView.setTextColor(activity.getResources().getColor(R.color.car_check_blue));
        } else {
            ((HistoricalReportViewHolder) viewHolder).scoreView.setTextColor(activity.getResources().getColor(R.color.font_orange));
        }

        ((HistoricalReportViewHolder) viewHolder).scoreView.setText(model.diagnosisScore);

        ((HistoricalReportViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(ACTION_HISTORICAL_REPORT, model.diagnosisID);
                // The result is set before finishing so the caller receives RESULT_OK together
                // with the chosen ID.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return reports == null ? 0 : reports.size();
    }

    class HistoricalReportViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView resultView;
        TextView scoreView;

        public HistoricalReportViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.check_up_time);
            resultView = (TextView) itemView.findViewById(R.id.check_up_result);
            scoreView = (TextView) itemView.findViewById(R.id.check_up_score);
        }
    }


}
