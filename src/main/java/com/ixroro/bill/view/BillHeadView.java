/*
 * Shows the summary header of a bill list. It inflates its layout, caches the child views, and
 * fills them from a Bill according to its runtime type. setBill sends a score bill or a balance
 * bill to its own binder. Each binder sets the labels and unit text every time. It writes the
 * three totals only when the bill's curPage is "1", and it shows or hides the empty-state block
 * based on billCount.
 */
package com.ixroro.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.bill.model.BalanceBill;
import com.ixroro.bill.model.Bill;
import com.ixroro.bill.model.ScoreBill;
import com.ixroro.mall.core.location.PriceFormatter;

import hxqc.mall.R;

public class BillHeadView extends LinearLayout {
    private TextView totalChargeLabel;
    private TextView totalCost;
    /**
     * unit1, unit2 and unit3 always receive the same unit string within a single bind call.
     */
    private TextView unit1;
    private TextView totalCostLabel;
    private TextView totalCharge;
    private TextView unit2;
    private TextView labelType;
    private TextView number;
    private TextView unit3;
    /**
     * Kept so the binders can resolve string resources after construction.
     */
    private Context context;
    private LinearLayout emptyLayout;
    private ImageView emptyIcon;
    private TextView emptyText;

    public BillHeadView(Context context) {
        this(context, null);
    }

    public BillHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this view, so
        // initViews must run after this line or findViewById would return null.
        LayoutInflater.from(context).inflate(R.layout.view_bill_list_head_item, this);
        initViews();
    }

    /**
     * A null bill or any other Bill subtype fails both instanceof checks, so the view keeps
     * whatever it last showed.
     */
    public void setBill(Bill bill) {
        if (bill instanceof ScoreBill) { // 积分
            bindScore((ScoreBill) bill);
        } else if (bill instanceof BalanceBill) { // 余额
            bindBalance((BalanceBill) bill);
        }
    }

    private void bindBalance(BalanceBill bill) {
        String unit = context.getString(R.string.yuan);
        labelType.setText("账   户  余   额：");
        totalChargeLabel.setText(context.getString(R.string.total_charge));
        totalCostLabel.setText(context.getString(R.string.total_cost));
        // Totals are written only for page "1"; for any other page the three text views keep their
        // earlier values, while labels and units below are still reset.
        if (bill.curPage != null && bill.curPage.equals("1")) {
            totalCharge.setText(PriceFormatter.formatPrice(bill.prepaidAmount));
            totalCost.setText(PriceFormatter.formatPrice(bill.expendamount));
            number.setText(PriceFormatter.formatPrice(bill.balance));
        }
        // Units are set whatever the page, so a later page still shows the unit.
        unit1.setText(unit);
        unit2.setText(unit);
        unit3.setText(unit);

        // handle empty view
        if (bill.billCount == 0L) {
            // For example, billCount 0 shows the block with the balance icon and text; billCount 5
            // hides it and frees its space, because GONE is used instead of INVISIBLE.
            emptyLayout.setVisibility(VISIBLE);
            emptyIcon.setImageResource(R.drawable.ic_balance);
            emptyText.setText(R.string.empty_balance);
        } else {
            emptyLayout.setVisibility(GONE);
        }
    }

    private void bindScore(ScoreBill bill) {
        String unit = context.getString(R.string.wallet_cent);
        labelType.setText("可   用  积   分：");
        totalChargeLabel.setText(context.getString(R.string.total_charge_score));
        totalCostLabel.setText(context.getString(R.string.total_cost_score));
        // Same page rule as the balance binder, but the charge total comes from obtain and all
        // three values go through formatScore instead of formatPrice.
        if (bill.curPage != null && bill.curPage.equals("1")) {
            totalCharge.setText(PriceFormatter.formatScore(bill.obtain));
            totalCost.setText(PriceFormatter.formatScore(bill.expendamount));
            number.setText(PriceFormatter.formatScore(bill.balance));
        }
        unit1.setText(unit);
        unit2.setText(unit);
        unit3.setText(unit);

        // handle empty view
        if (bill.billCount == 0L) {
            emptyLayout.setVisibility(VISIBLE);
            emptyIcon.setImageResource(R.drawable.ic_integration);
            emptyText.setText(R.string.empty_score);
        } else {
            emptyLayout.setVisibility(GONE);
        }
    }

    private void initViews() {
        // Each id must exist in view_bill_list_head_item with a matching widget type, or the cast
        // fails.
        totalChargeLabel = (TextView) findViewById(R.id.total_charge_label);
        totalCharge = (TextView) findViewById(R.id.total_charge);
        unit1 = (TextView) findViewById(R.id.unit1);
        totalCostLabel = (TextView) findViewById(R.id.total_cost_label);
        totalCost = (TextView) findViewById(R.id.total_cost);
        unit2 = (TextView) findViewById(R.id.unit2);
        labelType = (TextView) findViewById(R.id.label_type);
        number = (TextView) findViewById(R.id.number);
        unit3 = (TextView) findViewById(R.id.unit3);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        emptyIcon = (ImageView) findViewById(R.id.icon_empty);
        emptyText = (TextView) findViewById(R.id.text_empty);
    }
}
