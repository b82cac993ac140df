/*
 * Looks up traffic violations for a plate in a chosen city and shows today's driving restrictions
 * for that city. Loading the city list picks its first city, and choosing a city, either then or
 * from the picker, sets cityID and requests the restriction rules. A query needs a valid plate and
 * a cityID. On success it stores the plate and the result, which the list clicks and the process
 * button read. The process button passes on only the violations not marked handled.
 */
package com.ixroro.aroundservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.aroundservice.api.IllegalQueryClient;
import com.ixroro.aroundservice.model.CityList;
import com.ixroro.aroundservice.model.IllegalQueryResultInfo;
import com.ixroro.aroundservice.model.TrafficCity;
import com.ixroro.aroundservice.model.TrafficControlRule;
import com.ixroro.aroundservice.model.TrafficControlRuleDate;
import com.ixroro.aroundservice.util.AroundServiceRouter;
import com.ixroro.aroundservice.view.QueryResultView;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.auto.callback.Callbacks;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.location.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import hxqc.mall.R;

/**
 * 违章查询：车牌 + 城市，列出违章，可办理未处理的违章；并显示所选城市当日限行
 */
@Route(path = "/AroundService/illegal_list")
public class IllegalQueryResultActivity extends BaseActivity2 {
    /**
     * Request code used to recognize the city picker's result in onActivityResult.
     */
    public static final int REQUEST_CITY = 1;
    /** 省份简称 + 字母 + 5~6 位字母数字 */
    private static final String PLATE_PATTERN = "^[\u4e00-\u9fa5][A-Z][A-Z0-9]{5,6}$";

    private EditText plateInput;
    private TextView cityText, ruleText;
    private QueryResultView summaryView;
    private ListView listView;
    private Button processButton;

    /**
     * Empty until the city list arrives; the picker receives whatever it holds at the time of the
     * tap.
     */
    private ArrayList<CityList> cities = new ArrayList<>();
    /**
     * Null until a city is chosen; query refuses to run while it is empty.
     */
    private String cityID;
    /**
     * Set only after a successful query, so detail and processing use the plate that was queried,
     * not text typed since.
     */
    private String plateNumber;
    /**
     * Replaced by each successful query; rows, the summary and the process button are all built
     * from it.
     */
    private ArrayList<IllegalQueryResultInfo> illegals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_illegal_query_result);
        plateInput = (EditText) findViewById(R.id.illegal_plate_input);
        cityText = (TextView) findViewById(R.id.illegal_city);
        ruleText = (TextView) findViewById(R.id.illegal_traffic_rule);
        summaryView = (QueryResultView) findViewById(R.id.illegal_summary);
        listView = (ListView) findViewById(R.id.illegal_result_list);
        processButton = (Button) findViewById(R.id.illegal_process);

        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IllegalQueryResultActivity.this, PositionActivity.class);
                intent.putParcelableArrayListExtra(PositionActivity.EXTRA_CITY_LISTS, cities);
                startActivityForResult(intent, REQUEST_CITY);
            }
        });
        findViewById(R.id.illegal_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match indexes in illegals because showResult builds the rows from
                // it in order.
                AroundServiceRouter.toIllegalDetail(IllegalQueryResultActivity.this, illegals.get(position), plateNumber, false);
            }
        });
        processButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "1" counts as handled; any other value, null included, is passed on for
                // processing.
                ArrayList<IllegalQueryResultInfo> unhandled = new ArrayList<>();
                for (IllegalQueryResultInfo info : illegals) {
                    if (!"1".equals(info.handled)) unhandled.add(info);
                }
                if (unhandled.isEmpty()) {
                    ToastUtil.showToast(mContext, "没有需要办理的违章");
                    return;
                }
                AroundServiceRouter.toIllegalProcessing(IllegalQueryResultActivity.this, plateNumber, unhandled);
            }
        });

        IllegalQueryClient.getInstance().requestCityList(this, new Callbacks.ResultCallback<TrafficCity>() {
            @Override
            public void onSuccess(TrafficCity response) {
                // An empty or missing list leaves cities unchanged and no city chosen.
                if (response.result != null && !response.result.isEmpty()) {
                    cities = response.result;
                    chooseCity(cities.get(0).cityname, cities.get(0).cityid);
                }
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data is used; the picker returns the name under "city" and
        // the id under "cityid".
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            chooseCity(data.getStringExtra("city"), data.getStringExtra("cityid"));
        }
    }

    private void chooseCity(String cityName, String id) {
        // Set before the rules request, so a query can use this city even if the rules never
        // arrive.
        cityID = id;
        cityText.setText(cityName);
        // Today's date in yyyy-MM-dd form, taken from the device clock.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        IllegalQueryClient.getInstance().requestTrafficControl(this, id, today, new Callbacks.ResultCallback<TrafficControlRule>() {
            @Override
            public void onSuccess(TrafficControlRule response) {
                StringBuilder text = new StringBuilder();
                if (response.result != null && response.result.data != null) {
                    for (TrafficControlRuleDate rule : response.result.data) {
                        text.append("限行 ").append(rule.num).append("  ").append(rule.time).append("  ").append(rule.region).append('\n');
                    }
                }
                // No rule rows means the "no restriction today" text is shown.
                ruleText.setText(text.length() == 0 ? "今日不限行" : text.toString().trim());
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    private void query() {
        // Upper-cased before matching, so a lower-case letter still passes. For example "鄂a12345"
        // becomes "鄂A12345": one Chinese character, A, then five more characters, which matches.
        final String plate = plateInput.getText().toString().trim().toUpperCase();
        if (!plate.matches(PLATE_PATTERN)) {
            ToastUtil.showToast(mContext, "请输入正确的车牌号");
            return;
        }
        if (TextUtils.isEmpty(cityID)) {
            ToastUtil.showToast(mContext, "请选择查询城市");
            return;
        }
        IllegalQueryClient.getInstance().queryIllegal(this, plate, cityID, new Callbacks.ResultCallback<ArrayList<IllegalQueryResultInfo>>() {
            @Override
            public void onSuccess(ArrayList<IllegalQueryResultInfo> response) {
                // The plate is kept only once results arrive, together with the list they belong
                // to.
                plateNumber = plate;
                illegals = response;
                showResult();
            }

            @Override
            public void onFailure(boolean isConnectFailure) {
            }
        });
    }

    /**
     * Sums fines and points over all returned violations and shows count, fine and points in the
     * summary. Empty money or points count as 0; other values must parse as numbers.
     */
    private void showResult() {
        double money = 0;
        int points = 0;
        ArrayList<String> rows = new ArrayList<>();
        for (IllegalQueryResultInfo info : illegals) {
            money += TextUtils.isEmpty(info.money) ? 0 : Double.parseDouble(info.money);
            points += TextUtils.isEmpty(info.wfjfs) ? 0 : Integer.parseInt(info.wfjfs);
            // Handled violations are still listed, with a "（已处理）" marker.
            rows.add(info.date + "  " + info.area + "\n" + info.act + ("1".equals(info.handled) ? "（已处理）" : ""));
        }
        summaryView.setResultText("违章 " + illegals.size() + " 次", "罚款 " + PriceFormatter.formatPrice(money, true), "扣分 " + points);
        summaryView.setVisibility(View.VISIBLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The process button shows whenever any violation is listed; whether some remain unhandled
        // is checked only on tap.
        processButton.setVisibility(illegals.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
