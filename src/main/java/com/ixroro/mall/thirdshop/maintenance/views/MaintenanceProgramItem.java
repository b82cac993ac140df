/*
 * Displays one maintenance package as a row with an icon, a name, an item list, a discounted
 * price, a struck-through original amount and a detail button. The constructor chain inflates the
 * layout and looks up the views once, and setMaintenancePackage then fills them from the package
 * model. Taps on the detail button go to an optional OnSeeDetailClickListener, which receives the
 * whole row view.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.MaintenancePackage;

public class MaintenanceProgramItem extends LinearLayout implements View.OnClickListener {
    private ImageView programIcon;
    private TextView contentView;
    private TextView nameView;
    private TextView priceView;
    private TextView costView;

    private MaintenancePackage maintenancePackage = null;

    private OnSeeDetailClickListener seeDetailListener;

    public MaintenanceProgramItem(Context context) {
        this(context, null);
    }

    public MaintenanceProgramItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and view lookup run once for every
     * construction path.
     */
    public MaintenanceProgramItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_maintenance_program_content, this);
        contentView = (TextView) findViewById(R.id.maintenance_program_content);
        nameView = (TextView) findViewById(R.id.maintenance_program_name);
        priceView = (TextView) findViewById(R.id.program_price);
        costView = (TextView) findViewById(R.id.program_cost);
        // Original cost is shown struck through
        costView.setPaintFlags(costView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        programIcon = (ImageView) findViewById(R.id.maintenance_program_icon);
        findViewById(R.id.maintenance_program_detail_btn).setOnClickListener(this);
        // The field is still null at this point, so this call leaves the views at their layout
        // defaults.
        setMaintenancePackage(maintenancePackage);
    }


    /**
     * A null package is stored but leaves the views unchanged. An empty img, itemsNames or name is
     * skipped rather than cleared, so a reused row keeps whatever it showed before for that field.
     */
    public void setMaintenancePackage(MaintenancePackage maintenancePackage) {
        this.maintenancePackage = maintenancePackage;
        if (this.maintenancePackage != null) {
            if (!TextUtils.isEmpty(this.maintenancePackage.img)) {
                ImageLoader.display(getContext(), programIcon, this.maintenancePackage.img);
            }
            if (!TextUtils.isEmpty(this.maintenancePackage.itemsNames)) {
                contentView.setText("保养项目：" + this.maintenancePackage.itemsNames);
            }
            if (!TextUtils.isEmpty(this.maintenancePackage.name)) {
                nameView.setText(this.maintenancePackage.name);
            }
            // The sale price comes from discount and the struck-through cost from amount, and both
            // are written whenever the package is non-null.
            priceView.setText(PriceFormatter.format(this.maintenancePackage.discount));
            costView.setText(PriceFormatter.format(this.maintenancePackage.amount));
        }
    }

    public void setOnSeeDetailClickListener(OnSeeDetailClickListener listener) {
        this.seeDetailListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener receives this whole row, not the clicked button.
        if (v.getId() == R.id.maintenance_program_detail_btn && seeDetailListener != null) {
            seeDetailListener.onSeeDetailClick(this);
        }
    }

    public interface OnSeeDetailClickListener {
        void onSeeDetailClick(View v);
    }
}
