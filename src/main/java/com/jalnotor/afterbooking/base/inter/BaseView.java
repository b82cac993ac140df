/*
 * Operations a screen offers to its view models: the hosting activity, a login check, closing the
 * screen, toasts and one- or two-button dialogs. BaseActivity supplies the implementations shown
 * here.
 */
package com.jalnotor.afterbooking.base.inter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

public interface BaseView {

    Activity getActivity();


    boolean checkLogin();


    void exit();


    void showToast(String message);


    void showDialog(String title, String positiveName, String negativeName, DialogInterface.OnClickListener positiveListener);


    void showDialogWithTwoButtons(String title, String positiveName, String negativeName, String rightName, View.OnClickListener positiveListener, View.OnClickListener negativeListener);
}
