/*
 * Multi-select list of score goods whose combined score is limited by a total. A click goes
 * through selectGood, which toggles the item through onItemClick and then runs restoreSelection
 * over the whole list. That pass sets every flag from the selected IDs, enables only the
 * unselected goods whose score fits the remaining score, reports the remainder to the listener,
 * and redraws all rows. Availability is computed from totalScore on each pass, so the total in
 * force at that moment decides which goods stay enabled.
 */
package com.jalnotor.afterbooking.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.model.ScoreGood;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * <b>功能描述：</b>预约成功获取的积分选择适配器<br />
 */

public class BookingSuccessAdapter extends BaseSelectAdapter<ScoreGood> {

    public BookingSuccessAdapter() {
        super(R.layout.abk_item_good_view, true);
    }


    /**
     * Optional, and notified with the remaining score on each restoreSelection pass.
     */
    private ScoreListener scoreListener;
    /**
     * 总积分
     */
    private long totalScore = 0;


    public interface ScoreListener {
        void onScoreChanged(Long remainingScore);
    }

    public void setScoreListener(ScoreListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    public void setTotalScore(long totalScore) {
        this.totalScore = totalScore;
    }

    public long getTotalScore() {
        return totalScore;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreGood item) {
        bindGoodView(helper, item);
    }

    /**
     * 选择积分项
     */
    public void selectGood(ScoreGood good, int position) {
        if (good == null) return;
        onItemClick(position, good);
        // Runs after every click, because a change in the used score changes which other goods
        // still fit.
        restoreSelection(getData());
    }

    /**
     * 返回剩余可用积分
     */
    public long getRemainingScore() {
        // Only goods that are both selected and enabled count as used.
        List<ScoreGood> selectedItems = getSelectedItems();
        long remains;
        long used = 0;
        if (selectedItems.size() > 0) {
            for (ScoreGood goods : selectedItems) {
                used = goods.getScore() + used;
            }
        }
        // Example: the total is 100 and the selected goods score 30 and 50, so 80 is used and 20
        // remains. A negative result is clamped to 0.
        remains = getTotalScore() - used;
        if (remains < 0) remains = 0;
        return remains;
    }

    /**
     * 在指定数据集中筛选已选项，并根据剩余积分选择是否可用
     *
     * @param newData 指定的新数据集
     */
    @Override
    protected void restoreSelection(@Nullable Collection<? extends ScoreGood> newData) {
        // Replaces the base logic. Every item's flag is set from the ID set, clearing any that are
        // absent, and selected goods keep their enabled state instead of losing their ID.
        if (newData == null) return;
        Set<String> selectedIds = getSelectedIds();
        // Computed once before the loop from the current selection, so all unselected goods are
        // judged against the same remainder. Example: with 20 remaining, a 15-score good is
        // enabled and a 25-score good is disabled.
        long remainingScore = getRemainingScore();
        for (ScoreGood item : newData) {
            if (selectedIds.contains(item.currentItemUniqueID())) {
                item.setSelected(true);
            } else item.setSelected(false);

            if (!item.isSelected()) {
                //没被选择的，加载enable
                item.setEnable(remainingScore >= item.getScore());
            }
        }
        //刷新回调
        if (scoreListener != null)
            scoreListener.onScoreChanged(remainingScore);

        //确保已选id列表和数据源的一致
        refreshSelectedIds(newData);

        // Uses a full refresh, because any row's enabled state may have changed.
        notifyDataSetChanged();
    }


    protected void bindGoodView(BaseViewHolder holder, ScoreGood data) {
        holder.addOnClickListener(R.id.bk_good_item_p);
        ImageView select_btn = holder.getView(R.id.bk_good_select_btn);
        TextView name = holder.getView(R.id.bk_good_name);
        TextView score = holder.getView(R.id.bk_good_score);
        View disable_cover = holder.getView(R.id.bk_good_disable_cover);
        //data
        name.setText(data.showTitle());
        score.setText(data.showScore());

        // A disabled good hides the select button and shows the cover instead.
        if (data.isEnable()) {
            disable_cover.setVisibility(View.GONE);
            select_btn.setVisibility(View.VISIBLE);
            if (data.isSelected()) {
                select_btn.setImageResource(R.drawable.ab_selected_nor);
            } else {
                select_btn.setImageResource(R.drawable.ab_unselected_nor);
            }
        } else {
            select_btn.setVisibility(View.GONE);
            disable_cover.setVisibility(View.VISIBLE);
        }
    }
}
