/*
 * Confirmation dialog that shows a message in the dialog_invoice layout and passes taps on its
 * confirm and cancel buttons to a listener. The layout is built in onCreate, so the message has to
 * be given to the constructor. When the message is empty, the content view keeps its layout text.
 * The window is sized to 80% of the screen width. The listener from setDialogListener must be set
 * before a button is tapped, and neither button dismisses the dialog.
 */
package com.ixroro.electronicinvoice.invoiceinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import hxqc.mall.R;

public class InvoiceDialog extends Dialog {
	private Context context;
	/**
	 * Empty means the layout's own text is kept; a null passed to the String constructor would
	 * fail the equals check in initView.
	 */
	private String message = "";
	private InvoiceDialogListener listener;
	public InvoiceDialog(@NonNull Context context) {
		super(context);
		this.context = context;
	}

	public InvoiceDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	public InvoiceDialog(@NonNull Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}

	protected InvoiceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	public void initView () {
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_invoice, null);
		this.setContentView(dialogView);
		TextView contentView = (TextView) dialogView.findViewById(R.id.content);
		TextView confirmView = (TextView) dialogView.findViewById(R.id.confirm);
		TextView cancelView = (TextView) dialogView.findViewById(R.id.cancel);
		if (!message.equals("")) {
			contentView.setText(message);
		}
		confirmView.setOnClickListener(new ButtonClickListener());
		cancelView.setOnClickListener(new ButtonClickListener());
		Window window = this.getWindow();
		//Get the Window's LayoutParams
		WindowManager.LayoutParams windowlp = window.getAttributes();
		//Set the width
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// On a 1080-pixel-wide screen this is 864 pixels; the cast drops any fraction.
		windowlp.width = (int) (dm.widthPixels * 0.8);
		window.setAttributes(windowlp);
	}

	private class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Both buttons share this listener class and are told apart by view id; any other id
			// does nothing.
			switch (v.getId()) {
				case R.id.confirm:
					listener.onConfirm();
					break;
				case R.id.cancel:
					listener.onCancel();
					break;
			}
		}
	}
	public void setDialogListener (InvoiceDialogListener listener) {
		this.listener = listener;
	}
	/**
	 * Notified of which button was tapped; closing the dialog is up to the implementer.
	 */
	public interface InvoiceDialogListener {
		void onConfirm ();
		void onCancel ();
	}

}
