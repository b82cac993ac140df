/*
 * Seek bar that picks a fence radius from 100 m to 100 km on a piecewise scale, with a text label
 * that follows the thumb. Progress 0 to 33 maps linearly to 100 to 1000 m, 33 to 67 maps to 1000 m
 * to 10 km, and 67 to 100 maps to 10 to 100 km. Progress 17 is pinned to 500 m. formatRadius turns
 * progress into label text and setRadius goes the other way. The listener receives the label text
 * parsed by OBDUtil.parseDistance, so it gets the value as displayed.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixroro.mall.core.location.ViewSizeUtils;
import com.ixroro.mall.obd.util.OBDUtil;
import com.ixroro.obd.R;
import com.ixroro.util.ScreenUtils;

public class FenceRadiusSeekBar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Progress anchors on a 0 to 100 scale, paired with the RADIUS_ constants below; they split
     * the bar into three linear segments.
     */
    private static final int PROGRESS_500M = 17;
    private static final int PROGRESS_1000M = 33;
    private static final int PROGRESS_10KM = 67;
    private static final int RADIUS_500M = 500;
    private static final int RADIUS_1000M = 1000;
    private static final int RADIUS_10KM = 10 * 1000;
    private TextView radiusText;
    private SeekBar seekBar;
    /**
     * Usable track width in pixels: screen width less 32dp, measured once in initView.
     */
    private int width;
    private RadiusChangeListener listener;

    public FenceRadiusSeekBar(Context context) {
        super(context);
        initView();
    }

    public FenceRadiusSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // 绑定view
        LayoutInflater.from(getContext()).inflate(R.layout.view_fence_radius_seekbar, this);
        radiusText = (TextView) findViewById(R.id.radius);
        seekBar = (SeekBar) findViewById(R.id.radius_choose);
        width = ScreenUtils.getScreenWidth(getContext());
        width -= ScreenUtils.dip2px(getContext(), 32.0F);
        seekBar.setOnSeekBarChangeListener(this);

        // Places the label at the 500 m anchor before any progress arrives: 17% along the track,
        // minus half the label width, plus 16dp.
        int marginLeft = width * PROGRESS_500M / 100;
        marginLeft -= ViewSizeUtils.getViewWidth(radiusText) / 2;
        marginLeft += ScreenUtils.dip2px(getContext(), 16.0F);
        ViewSizeUtils.setMarginLeft(radiusText, marginLeft);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        radiusText.setText(formatRadius(progress));
        // Same placement rule as in initView, applied to the current progress: the point
        // progress/100 along width, centred by half the label width and shifted by 16dp.
        int marginLeft = width * progress / 100 - ViewSizeUtils.getViewWidth(radiusText) / 2 + ScreenUtils.dip2px(getContext(), 16.0F);
        ViewSizeUtils.setMarginLeft(radiusText, marginLeft);
        // Expects setRadiusChangeListener to have been called before the bar moves, because the
        // listener is called directly.
        listener.onRadiusChanged(OBDUtil.parseDistance(radiusText.getText().toString()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        listener.onTrackingStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        listener.onTrackingStop(OBDUtil.parseDistance(radiusText.getText().toString()));
    }

    public void setRadiusChangeListener(RadiusChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    private String formatRadius(int progress) {
        // Exact anchors are tested first, so 17 gives 500m even though the first segment formula
        // would give 563m. Integer arithmetic truncates. For example, 10 gives 10*900/33+100 =
        // 372m, 50 gives 17*9000/34+1000 = 5500m, and 80 gives 13*90/33+10 = 45km.
        return progress == PROGRESS_500M ? "500m" : progress == PROGRESS_1000M ? "1000m" : progress == PROGRESS_10KM ? "10km" :
                progress < PROGRESS_1000M ? progress * (RADIUS_1000M - 100) / PROGRESS_1000M + 100 + "m" :
                        progress < PROGRESS_10KM ? (progress - PROGRESS_1000M) * (RADIUS_10KM - RADIUS_1000M) / (PROGRESS_10KM - PROGRESS_1000M) +
                                1000 + "m" : (progress - PROGRESS_10KM) * (100 - 10) / (100 - PROGRESS_10KM) + 10 + "km";
    }

    public void setRadius(int radius) {
        // Inverse of formatRadius with truncation, so the label can differ from the radius passed
        // in. For example, 300 gives 200*33/900 = 7, which formats as 290m, and 50000 gives
        // (50-10)*33/90+67 = 81.
        int progress = radius == RADIUS_500M ? PROGRESS_500M :
                radius == RADIUS_1000M ? PROGRESS_1000M :
                        radius == RADIUS_10KM ? PROGRESS_10KM
                                : radius < RADIUS_1000M ? (radius - 100) * PROGRESS_1000M / (RADIUS_1000M - 100)
                                : radius < RADIUS_10KM ? (radius - RADIUS_1000M) * (PROGRESS_10KM - PROGRESS_1000M) / (RADIUS_10KM - RADIUS_1000M)
                                + PROGRESS_1000M : (radius / 1000 - 10) * (100 - PROGRESS_10KM) / (100 - 10) + PROGRESS_10KM;
        // SeekBar calls onProgressChanged only when the value changes, so the label text and
        // position are set again here for the unchanged case.
        setProgress(progress);
        radiusText.setText(formatRadius(progress));
        int marginLeft = width * progress / 100 - ViewSizeUtils.getViewWidth(radiusText) / 2 + ScreenUtils.dip2px(getContext(), 16.0F);
        ViewSizeUtils.setMarginLeft(radiusText, marginLeft);
    }

    public interface RadiusChangeListener {
        void onTrackingStart();

        void onRadiusChanged(int radius);

        void onTrackingStop(int radius);
    }
}
