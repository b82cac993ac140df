/*
 * Wraps an AlertDialog.Builder to list the user's vehicles in a RecyclerView and report the
 * selected one when the confirm button is pressed. setAutoInfos must be called before show(),
 * since it supplies the list view, the title and the button. The listener is read only when the
 * button is pressed, so it can be set before or after show(). Each show() call asks the builder
 * for a new dialog.
 */
package com.ixroro.mall.auto.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ixroro.mall.auto.adapter.EditAutoInfoAdapter;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.R;
import com.ixroro.util.Logger;

import java.util.ArrayList;

/**
 * @desc 选择车辆的dialog
 */
public class EditAutoInfoDialog {

    private final Context context;
    private AlertDialog.Builder builder;

    private RecyclerView recyclerView;

    public EditAutoInfoDialog(Context context) {
        this.context = context;
        // The style is fixed here, so every dialog from this builder uses it.
        builder = new AlertDialog.Builder(context, R.style.MMaterialDialog);
    }

    public EditAutoInfoDialog setAutoInfos(ArrayList<MyAuto> myAutos) {

        // Inflated without a parent because the builder takes the view as the dialog body.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_auto_info, null);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.edit_auto_info_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final EditAutoInfoAdapter adapter = new EditAutoInfoAdapter(context);
        adapter.setAutoList(myAutos);
        recyclerView.setAdapter(adapter);
        // Only a positive button is set. Closing the dialog any other way reports nothing to the
        // listener.
        builder.setTitle("请确认车辆信息").setView(dialogView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Logger.debug(TAG, "defPostion:" + adapter.getSelectedPosition());
                // Whatever the adapter reports as selected is passed through unchanged.
                MyAuto myAuto = adapter.getSelectedAuto();
                // With no listener set, confirming simply closes the dialog and the selection is
                // dropped.
                if (listener != null) {
                    listener.onAutoSelected(myAuto);
                }
            }
        });
        return this;
    }

    /**
     * Returns this so the call can be chained after setAutoInfos.
     */
    public EditAutoInfoDialog show() {
        builder.show();
        return this;
    }

    public void setOnAutoSelectedListener(OnAutoSelectedListener listener) {
        this.listener = listener;
    }

    private OnAutoSelectedListener listener;

    public interface OnAutoSelectedListener {
        void onAutoSelected(MyAuto selected);
    }

    private static final String TAG = "Log.J";

}
