/*
 * Shows the accident-agreement screen: a hint line with a black lead-in and two red agreement
 * names, above two sample images loaded from assets. Tapping either image's layout opens the
 * full-size image screen through EmergencyNavigator. The official form passes FIRST_CODE and the
 * handwritten one passes SECOND_CODE, and the image screen uses that code to pick the same asset
 * file.
 */
package com.ixroro.emergencyhelper.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.emergencyhelper.common.EmergencyNavigator;
import com.ixroro.emergencyhelper.common.EmergencyStorage;
import com.ixroro.mall.activity.BaseActivity2;

import hxqc.mall.R;

@Route(path = "/EmergencyAssistant/AccidentProtocol")
public class AccidentProtocolActivity extends BaseActivity2 implements View.OnClickListener {

    private TextView textView;
    private ImageView officialImage;
    private ImageView handWritingImage;
    private RelativeLayout officialLayout;
    private RelativeLayout handWritingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accident_protocol);
        initViews();
    }

    private void initViews() {
        // initViews must run after setContentView, since every findViewById here searches that
        // layout.
        textView = (TextView) findViewById(R.id.textview);

        String originalText = "温馨提示: 若双方达成协议,可选择填写《正式协议》或《手写协议》";
        int start;
        int end;

        // Each marker is a literal copied from originalText, so indexOf finds it; if the text and
        // a marker ever differ, indexOf returns -1 and the span bounds go negative. Here the
        // prefix gives start 0 and end 5, the official name 19 and 25, and the handwritten name 26
        // and 32, in the 32-character string.
        start = originalText.indexOf("温馨提示:");
        end = start + "温馨提示:".length();
        int officialStart = originalText.indexOf("《正式协议》");
        int officialEnd = officialStart + "《正式协议》".length();
        int handWritingStart = originalText.indexOf("《手写协议》");
        int handWritingEnd = handWritingStart + "《手写协议》".length();


        SpannableStringBuilder builder = new SpannableStringBuilder(originalText);
        ForegroundColorSpan blackColorSpan = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan officialColorSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan handWritingColorSpan = new ForegroundColorSpan(Color.RED);
        // EXCLUSIVE_INCLUSIVE means text inserted at a span's end would take its colour and text
        // inserted at its start would not; the text is never edited afterwards, so only the ranges
        // matter.
        builder.setSpan(blackColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(officialColorSpan, officialStart, officialEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(handWritingColorSpan, handWritingStart, handWritingEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(builder);

        officialImage = (ImageView) findViewById(R.id.official_image);
        officialImage.setImageDrawable(
                EmergencyStorage.loadAssetDrawable(this, "emergency_helper_official.jpg"));

        handWritingImage = (ImageView) findViewById(R.id.hand_writing_image);
        handWritingImage.setImageDrawable(
                EmergencyStorage.loadAssetDrawable(this, "emergency_helper_hand_writing.jpg"));

        officialLayout = (RelativeLayout) findViewById(R.id.official_relative);
        handWritingLayout = (RelativeLayout) findViewById(R.id.hand_writing_relative);

        // Both layouts share this activity as their listener, and onClick tells them apart by view
        // id.
        officialLayout.setOnClickListener(this);
        handWritingLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.official_relative:
                EmergencyNavigator.startImageInfo(this, EmergencyNavigator.FIRST_CODE);
                break;
            case R.id.hand_writing_relative:
                EmergencyNavigator.startImageInfo(this, EmergencyNavigator.SECOND_CODE);
                break;

            default:
                break;
        }

    }

}
