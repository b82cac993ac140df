/*
 * Shows a title-less appointment form that collects a name, a phone number and a gender, and calls
 * an OnConfirmListener only after both fields pass their checks. The constructor does all the
 * setup through initViews: it finds the views, wires the close, gender and submit handlers, and
 * asks AccountManager for the current user to prefill the form. It also appends the shop's phone
 * number to the tip text as an orange clickable span that opens the dialer. The chosen gender is
 * kept in selectedSex as a numeric code for callers to read.
 */
package com.ixroro.mall.thirdshop.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.location.FormValidationUtils;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.mall.core.model.User;
import com.ixroro.mall.core.views.materialedittext.MaterialEditText;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.model.ShopInfo;
import com.ixroro.util.Logger;

public class AppointmentDialog extends Dialog {
    private Context context;

    /**
     * Gender code for callers: 10 for the man button and 20 for the woman button. It starts at 10,
     * and only the radio group listener changes it.
     */
    public int selectedSex = 10;

    public MaterialEditText userNameEdit, userPhoneEdit;
    public ImageView closeButton;
    public Button submitButton;
    public TextView tipText;
    public RadioGroup sexGroup;

    public ShopInfo shopInfo;

    private OnConfirmListener listener;

    public AppointmentDialog(@NonNull Context context, boolean cancelable, ShopInfo info) {
        super(context);
        this.context = context;
        setCancelable(cancelable);
        // shopInfo must be assigned before initViews runs, because initViews reads it once to
        // build the clickable phone number.
        this.shopInfo = info;
        initViews();
    }

    /**
     * The listener is read when submit is clicked, so it still works if set after construction. If
     * it is null, a valid submit just dismisses the dialog.
     */
    public void setAppointmentListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_appointment_alert_view);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        userNameEdit = (MaterialEditText) findViewById(R.id.user_name);
        userPhoneEdit = (MaterialEditText) findViewById(R.id.user_phone);
        sexGroup = (RadioGroup) findViewById(R.id.radiogroup_sex);
        submitButton = (Button) findViewById(R.id.submit_message);
        tipText = (TextView) findViewById(R.id.appoint_tip_message);


        //监听器
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // This also fires when the user prefill calls sexGroup.check, so a loaded gender updates
        // selectedSex too. Any other checked id keeps the previous code.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.man) {
                    selectedSex = 10;
                } else if (checkedId == R.id.woman) {
                    selectedSex = 20;
                }
            }
        });

        //往用户信息里面填充用户的姓名和电话
        AccountManager.getInstance().getUserInfo(context, new AccountManager.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                userNameEdit.setText(user.getFullname());
                userPhoneEdit.setText(user.getPhoneNumber());
                if (user.getGender().contains("男")) {
                    sexGroup.check(R.id.man);
                } else if (user.getGender().contains("女")) {
                    sexGroup.check(R.id.woman);
                }
            }

            @Override
            public void onUserLoadFailed() {

            }
        }, false);


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The phone is trimmed before validation. Only result code 0 lets the name check
                // run; any other code ends the click here without dismissing.
                int result_code = FormValidationUtils.validate(userPhoneEdit.getText().toString().trim(), context);
                if (result_code == 0) {

                    String userName = userNameEdit.getText().toString();
                    //验证用户名
                    if (!userName.matches("^[A-Za-z0-9\\-\\u4e00-\\u9fa5]{2,20}$")) {
                        ToastUtil.show(context, "请检查姓名格式：2~20个字,可由中英文,字母,数字组成");
                    } else {

                        if (null != listener)
                            listener.onConfirm();


                        // The dialog dismisses only after the listener has run, and only on a
                        // valid name.
                        dismiss();
                    }

                }


            }
        });


        // Without a ShopInfo the number stays empty, so the appended span covers zero characters
        // and nothing is clickable.
        String tel = "";

        if (shopInfo != null) {
            tel = shopInfo.getShopTel();
        }

        tipText.setText(context.getString(R.string.appointment_tip_msg));

        // A final copy is needed so the anonymous span can capture the number for its dial intent.
        final String telNumber = tel;

        SpannableString spannableString = new SpannableString(tel);
        ClickableSpan titleSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF7143"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View v) {
                Logger.d("", "onTextClick........");
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + telNumber);
                intent.setData(data);
                context.startActivity(intent);
            }
        };
        // The span runs from 0 to tel.length(), so the whole number is the clickable region.
        spannableString.setSpan(titleSpan, 0, tel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the background flash that LinkMovementMethod would
        // otherwise draw on press.
        tipText.setHighlightColor(Color.TRANSPARENT);
        tipText.append(spannableString);


        // The finished text reads: the tip string, then the number, then this closing bracket and
        // full stop.
        tipText.append("）。");
        // Without LinkMovementMethod, the ClickableSpan would get no touch events and the number
        // could not be tapped.
        tipText.setMovementMethod(LinkMovementMethod.getInstance());

    }


    public interface OnConfirmListener {
        public void onConfirm();
    }

}
