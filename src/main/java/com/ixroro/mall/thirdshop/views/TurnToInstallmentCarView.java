/*
 * A text view that gives itself the label 分期购车, a background drawable and equal 4dp padding, and
 * handles its own clicks. A click opens the installment filter screen through ShopNavigator, but
 * only once setInstallmentModel has supplied a model.
 */
package com.ixroro.mall.thirdshop.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.InstallmentModel;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;

/**
 * Description:分期购车
 */
public class TurnToInstallmentCarView extends AppCompatTextView implements View.OnClickListener {
    InstallmentModel installmentModel;

    public void setInstallmentModel(InstallmentModel modelId) {
        this.installmentModel = modelId;
    }

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so inflated and
     * code-built instances get the same setup.
     */
    public TurnToInstallmentCarView(Context context) {
        this(context, null);
    }

    public TurnToInstallmentCarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnToInstallmentCarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
        setText("分期购车");
        setBackground(getResources().getDrawable(R.drawable.car_detail_to_installment_bg));
        // 4dp is converted to pixels with the display metrics, and the cast truncates; at density
        // 1.5 the result is 6px on every side.
        int offset = (int) PriceFormatter.dpToPx(4.0F, getResources().getDisplayMetrics());
        setPadding(offset, offset, offset, offset);
    }

    @Override
    public void onClick(View v) {
        // Until setInstallmentModel is given a non-null model, clicks are ignored.
        if (installmentModel != null)
            ShopNavigator.toFilterInstallment(getContext(), installmentModel);
    }
}
