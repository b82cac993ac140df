/*
 * Title-less dialog that lists the detail_text of each Detail in a ListView. A touch outside the
 * window does not dismiss it; the close icon does.
 */
package com.ixroro.mall.usedcar.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.model.Detail;

import java.util.ArrayList;

public class QaStandardDialog extends Dialog {
	private ListView listView;

	public QaStandardDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_qa_standard);
		listView = (ListView) findViewById(R.id.list_view);
		ImageView closeButton = (ImageView) findViewById(R.id.close);

		// Only touches outside are blocked here; the close icon's listener below is the dismiss
		// path built into the layout.
		setCanceledOnTouchOutside(false);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * Each call builds a new adapter over the given list, so only the latest details are shown. It
	 * then shows the dialog, so no separate show() call is needed.
	 */
	public void showDetails(ArrayList<Detail> details) {
		QuickAdapter<Detail> adapter = new QuickAdapter<Detail>(
				getContext(),
				R.layout.item_dialog_qa_standard,
				details) {
			@Override
			protected void convert(BaseAdapterHelper holder, Detail item) {
				holder.setText(R.id.detail, item.detail_text);
			}
		};

		listView.setAdapter(adapter);
		show();
	}
}
