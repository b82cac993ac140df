/*
 * One step of a four-step device setup guide, shown as a number badge, a caption and a photo. All
 * three are chosen by the step XML attribute.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixroro.obd.R;
import com.ixroro.widget.SquareImageView;

public class OBDStep extends LinearLayout {

    private ImageView stepNumberView;
    private TextView stepTextView;
    private SquareImageView stepPhotoView;

    public OBDStep(Context context) {
        // When built in code, the step keeps whatever the layout shows, because no step number is
        // read.
        super(context);
        initView();
    }

    public OBDStep(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // 获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OBDStep);
        // stepNumber is 1-based and must be 1 to 4; an absent attribute gives 1.
        int stepNumber = a.getInt(R.styleable.OBDStep_step, 1);
        a.recycle();

        initView();

        // stepRes, step and photoRes are parallel arrays indexed by stepNumber - 1, so a new step
        // needs an entry in each of them.
        int[] stepRes = new int[]{R.mipmap.ic_step_1, R.mipmap.ic_step_2, R.mipmap.ic_step_3, R.mipmap.ic_step_4};
        stepNumberView.setImageResource(stepRes[stepNumber - 1]);

        String[] step = new String[]{"扫码绑定信宝盒子", "熄火状态插入信宝盒子然后怠速", "设置爱车品牌型号", "连接成功，体验炫酷功能"};
        stepTextView.setText(step[stepNumber - 1]);

        int[] photoRes = new int[]{R.mipmap.step_1, R.mipmap.step_2, R.mipmap.step_3, R.mipmap.step_4};
        stepPhotoView.setImageResource(photoRes[stepNumber - 1]);

    }

    private void initView() {
        // 绑定view
        LayoutInflater.from(getContext()).inflate(R.layout.view_obd_step, this);
        stepNumberView = (ImageView) findViewById(R.id.step_number);
        stepTextView = (TextView) findViewById(R.id.step_text);
        stepPhotoView = (SquareImageView) findViewById(R.id.step_photo);
    }
}
