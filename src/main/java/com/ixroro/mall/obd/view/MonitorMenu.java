/*
 * Menu tile whose menuType XML attribute, 1 to 5, picks its icon, its label and the screen that
 * ObdActivityLauncher opens on click. Type 3 first uses car safety entries cached in
 * ObdPreferences. Only when the cache is null or empty does it fetch them with
 * ObdApiClient.getSecurityConfig and open the screen from the parsed reply.
 */
package com.ixroro.mall.obd.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.obd.api.ObdApiClient;
import com.ixroro.mall.obd.model.CarSafety;
import com.ixroro.mall.obd.util.ObdActivityLauncher;
import com.ixroro.mall.obd.util.ObdPreferences;
import com.ixroro.obd.R;
import com.ixroro.util.JsonUtil;

import java.util.ArrayList;

public class MonitorMenu extends RelativeLayout implements View.OnClickListener {

    private ImageView iconView;
    private TextView textView;
    /**
     * Set only from XML in the two-argument constructor; a tile built in code keeps 0, which
     * matches no case in onClick.
     */
    private int menuType;

    public MonitorMenu(Context context) {
        // This constructor registers no click listener, so a tile built this way ignores taps.
        super(context);
        initView();
    }

    public MonitorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // 获取自定义属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MonitorMenu);
        menuType = a.getInt(R.styleable.MonitorMenu_menuType, 1);
        a.recycle();
        // iconResId and text are parallel arrays indexed by menuType - 1; a value outside 1 to 5
        // throws ArrayIndexOutOfBoundsException.
        int[] iconResId = new int[]{R.mipmap.ic_drive_statistics, R.mipmap.ic_car_test, R.mipmap.ic_car_safety, R.mipmap.ic_current_location, R.mipmap.ic_e_fence};
        iconView.setImageResource(iconResId[menuType - 1]);
        String[] text = new String[]{"行驶统计", "车辆体检", "车辆安全", "实时定位", "电子围栏"};
        textView.setText(text[menuType - 1]);

        setOnClickListener(this);
    }

    private void initView() {
        // 绑定view
        LayoutInflater.from(getContext()).inflate(R.layout.view_monitor_menu, this);
        iconView = (ImageView) findViewById(R.id.menu_icon);
        textView = (TextView) findViewById(R.id.menu_text);
    }

    @Override
    public void onClick(View v) {

        switch (menuType) {
            case 1:
                ObdActivityLauncher.toTravelStatistics(getContext());
                break;
            case 2:
                ObdActivityLauncher.toCarCheckUp(getContext());
                break;
            case 3:
                ArrayList<CarSafety> carSafeties = new ObdPreferences(getContext()).getCarSafeties();
                // A null or empty cache falls through to the network request.
                if (null != carSafeties && carSafeties.size() > 0)
                    ObdActivityLauncher.toCarSafety(getContext(), carSafeties);
                else
                    new ObdApiClient().getSecurityConfig(new ApiResponseHandler(getContext()) {
                        @Override
                        public void onSuccess(String s) {
                            // The reply is parsed as a JSON array of CarSafety; a null or empty
                            // result opens nothing.
                            ArrayList<CarSafety> carSafeties = JsonUtil.fromJson(s, new TypeToken<ArrayList<CarSafety>>() {
                            });
                            if (null != carSafeties && carSafeties.size() > 0)
                                ObdActivityLauncher.toCarSafety(MonitorMenu.this.getContext(), carSafeties);
                        }
                    }.setSingleClick(v));
                break;
            case 4:
                ObdActivityLauncher.toCurrentLocation(getContext());
                break;
            case 5:
                ObdActivityLauncher.toFence(getContext());
                break;
        }
    }
}
