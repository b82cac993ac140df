/*
 * Reads the vehicle from the host activity's intent and fills the form views. That single MyAuto
 * instance is the shared state: the brand picker result and save both write into it. A tap on the
 * model row launches the picker from the fragment itself. A tap on save checks the text, copies it
 * into the instance, then stores it remotely or locally. Both store paths end in finishWith, which
 * hands the vehicle back as the activity result and as an event before closing.
 */
package com.ixroro.mall.auto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixroro.mall.auto.api.MyAutoApi;
import com.ixroro.mall.auto.data.AutoInfoManager;
import com.ixroro.mall.auto.data.AutoManager;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.auto.util.AutoNavigator;
import com.ixroro.mall.core.R;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.util.JsonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加/编辑车辆表单（activity_center_auto 中的 fragment）：车牌、车架号、发动机号、里程，品牌车型经
 * /Common/choose_brand 选择。已登录时保存到服务端，未登录时保存在本地车辆列表；保存后发出 MyAuto 事件并关闭页面。
 */
public class EditAutoFragment extends Fragment implements View.OnClickListener {
    /**
     * Request code for the brand picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int REQUEST_BRAND = 1;
    /**
     * Shared by every method: built in onCreateView, filled by the picker result and by save, then
     * handed to finishWith. An empty myAutoID marks a vehicle that is not yet stored.
     */
    private MyAuto auto;
    private EditText plateView;
    private EditText vinView;
    private EditText engineView;
    private EditText distanceView;
    private TextView modelView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_maintain_edit_auto, container, false);
        Bundle extras = getActivity().getIntent().getExtras();
        // Extras may be missing or may lack the key; both cases fall through to a blank MyAuto, so
        // later code never sees a null auto.
        auto = extras == null ? null : (MyAuto) extras.getParcelable(AutoNavigator.KEY_MY_AUTO);
        if (auto == null) {
            auto = new MyAuto();
        }
        // An empty or null myAutoID shows the add title, and any other value shows the edit title.
        getActivity().setTitle(TextUtils.isEmpty(auto.myAutoID) ? "添加车辆" : "编辑车辆");
        plateView = (EditText) root.findViewById(R.id.edit_auto_plate_number);
        vinView = (EditText) root.findViewById(R.id.edit_auto_vin);
        engineView = (EditText) root.findViewById(R.id.edit_auto_engine_number);
        distanceView = (EditText) root.findViewById(R.id.edit_auto_distance);
        modelView = (TextView) root.findViewById(R.id.edit_auto_model);
        plateView.setText(auto.plateNumber);
        vinView.setText(auto.VIN);
        engineView.setText(auto.engineNum);
        distanceView.setText(auto.drivingDistance);
        // A blank MyAuto shows empty fields, and the model row keeps its layout text until a model
        // name exists.
        showModel();
        modelView.setOnClickListener(this);
        root.findViewById(R.id.edit_auto_save).setOnClickListener(this);
        return root;
    }

    /**
     * Writes only when autoModel is non-empty, so a picker result without a model leaves the
     * previous text in place.
     */
    private void showModel() {
        if (!TextUtils.isEmpty(auto.autoModel)) {
            modelView.setText(auto.brand + " " + auto.series + " " + auto.autoModel);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_auto_model) {
            // 由本 fragment 发起，选择结果回到 onActivityResult
            Postcard postcard = ARouter.getInstance().build("/Common/choose_brand");
            // completion fills in the route's destination class. This lets a plain Intent be
            // started through the fragment's own startActivityForResult rather than through
            // ARouter's Activity-based navigation.
            LogisticsCenter.completion(postcard);
            startActivityForResult(new Intent(getActivity(), postcard.getDestination()), REQUEST_BRAND);
        } else if (v.getId() == R.id.edit_auto_save) {
            save();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All seven brand fields are replaced together, and any extra the picker leaves out comes
        // back null over the earlier value. A cancel or a missing Intent keeps the current
        // selection.
        if (requestCode == REQUEST_BRAND && resultCode == android.app.Activity.RESULT_OK && data != null) {
            auto.brand = data.getStringExtra("brand");
            auto.brandID = data.getStringExtra("brandID");
            auto.brandThumb = data.getStringExtra("brandThumb");
            auto.series = data.getStringExtra("series");
            auto.seriesID = data.getStringExtra("seriesID");
            auto.autoModel = data.getStringExtra("autoModel");
            auto.autoModelID = data.getStringExtra("autoModelID");
            showModel();
        }
    }
    private void save() {
        // Plate and VIN are trimmed and upper-cased before the checks and before storing; the
        // engine number and mileage are only trimmed.
        String plate = plateView.getText().toString().trim().toUpperCase();
        String vin = vinView.getText().toString().trim().toUpperCase();
        // 与预约表单相同的车牌规则；车架号为 17 位
        if (TextUtils.isEmpty(plate)) {
            ToastUtil.showToast(getActivity(), "请输入车牌号");
            return;
        } else if (plate.length() < 7) {
            ToastUtil.showToast(getActivity(), "请输入正确的车牌号");
            return;
        }
        // The VIN may be left empty; if given it must be exactly 17 chars, so 16 or 18 is refused.
        if (!TextUtils.isEmpty(vin) && vin.length() != 17) {
            ToastUtil.showToast(getActivity(), "请输入正确的车架号");
            return;
        }
        // Fields are written into the shared instance only after every check passes, so a refused
        // save leaves auto as it was.
        auto.plateNumber = plate;
        auto.VIN = vin;
        auto.engineNum = engineView.getText().toString().trim();
        auto.drivingDistance = distanceView.getText().toString().trim();
        if (AccountManager.getInstance().isLogin(getActivity())) {
            // myAutoID is sent as it stands, so a new vehicle goes up with an empty or null id
            // together with the current brand fields.
            new MyAutoApi().saveAuto(auto.myAutoID, auto.plateNumber, auto.VIN, auto.engineNum, auto.brand, auto.brandID,
                    auto.series, auto.seriesID, auto.autoModel, auto.autoModelID, auto.drivingDistance, new ApiResponseHandler(getActivity(), true) {
                        @Override
                        public void onSuccess(String content) {
                            // The reply is parsed as a MyAuto, and the AutoManager cache is
                            // cleared before finishing. If parsing gives null, the local instance
                            // is passed on instead, so finishWith always receives a vehicle.
                            MyAuto saved = JsonUtil.fromJson(content, MyAuto.class);
                            AutoManager.getInstance().clearCache();
                            finishWith(saved == null ? auto : saved);
                        }
                    });
        } else {
            // Logged-out saves go to AutoInfoManager under the local_auto_info_json key and finish
            // at once with the same instance, myAutoID unchanged.
            AutoInfoManager.getInstance().save(getActivity(), auto, "local_auto_info_json");
            finishWith(auto);
        }
    }

    /**
     * setResult runs before finish so the caller receives the vehicle under KEY_MY_AUTO; the
     * EventBus post happens between the two.
     */
    private void finishWith(MyAuto saved) {
        Intent data = new Intent();
        data.putExtra(AutoNavigator.KEY_MY_AUTO, saved);
        getActivity().setResult(android.app.Activity.RESULT_OK, data);
        // 车辆列表、车辆详情等订阅 MyAuto 事件后刷新
        EventBus.getDefault().post(saved);
        getActivity().finish();
    }
}
