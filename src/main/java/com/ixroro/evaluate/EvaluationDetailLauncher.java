/*
 * Opens ServiceEvaluationDetailActivity for one order, passing the order id under
 * EvaluationExtras.ORDER_ID.
 */
package com.ixroro.evaluate;

import android.content.Context;
import android.content.Intent;

import com.ixroro.mall.core.location.BaseNavigator;

public class EvaluationDetailLauncher extends BaseNavigator{

    public static void startDetail(Context context, String orderID) {
        Intent intent = new Intent(context, ServiceEvaluationDetailActivity.class);
        intent.putExtra(EvaluationExtras.ORDER_ID, orderID);
        context.startActivity(intent);
    }
}
