/*
 * Shows one seller's profile and the cars that seller lists. onCreate reads the mobile, photo and
 * name from the launching intent's extras, starts the seller-cars request and then binds the
 * views. A successful response is parsed into a list of MyCollection entries, which both the list
 * adapter and the item-click handler read. A null parse result or a failed request hides the
 * content and shows the fail view, whose reload button repeats the same request.
 */
package com.ixroro.mall.usedcar.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.usedcar.R;
import com.ixroro.mall.usedcar.adapter.CollectionAdapter;
import com.ixroro.mall.usedcar.api.UsedCarApi;
import com.ixroro.mall.usedcar.common.UsedCarNavigator;
import com.ixroro.mall.usedcar.model.MyCollection;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 个人卖车信息
 */
@Route(path = "/used_car/seller_info")
public class SellerInfoActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
    private ListView carListView;
    private String mobile;
    private String sellerPhoto;
    private String sellerName;
    private CircleImageView sellerAvatar;
    private TextView sellerNameView, carCountView;
    private ArrayList<MyCollection> collections;
    private UsedCarApi sellerInfoRequest;
    private RequestFailView failView;
    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sellerInfoRequest = new UsedCarApi();
        // getExtras() is dereferenced directly, so the launching intent must carry extras; mobile
        // is the key later sent to the seller-cars request.
        mobile = getIntent().getExtras().getString("mobile");
        sellerPhoto = getIntent().getExtras().getString("seller_photo");
        sellerName = getIntent().getExtras().getString("seller_name");
        // The request is started before setContentView, and the views its callbacks update are
        // looked up in the rest of this method.
        loadSellerInfo();

        setContentView(R.layout.activity_seller_info);
        rootLayout = (LinearLayout) findViewById(R.id.root);
        failView = (RequestFailView) findViewById(R.id.fail_view);
        sellerAvatar = (CircleImageView) findViewById(R.id.seller_image);
        sellerNameView = (TextView) findViewById(R.id.seller_name);
        carCountView = (TextView) findViewById(R.id.car_count);
        carListView = (ListView) findViewById(R.id.car_list);
        carListView.setOnItemClickListener(this);

        // Reload reuses the stored mobile, so a retry needs no new intent data.
        failView.setActionButton(getResources().getString(R.string.reload), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSellerInfo();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadSellerInfo() {
        sellerInfoRequest.requestSellerCars(mobile, new ApiResponseHandler(this) {
            @Override
            public void onSuccess(String content) {
                // The anonymous TypeToken subclass keeps the generic ArrayList<MyCollection> type
                // for Gson, which a plain class literal would lose.
                collections = JsonUtil.fromJson(content, new com.google.gson.reflect.TypeToken<ArrayList<MyCollection>>() {
                });
                // A null parse result is handled like a request failure.
                if (collections == null || collections.size() < 0) {
                    showLoadFailed();
                    return;
                }
                showSellerInfo();
            }

            @Override
            public void onFailure(int rspCode, Header[] headers, String content, Throwable error) {
                // The base handler's failure handling runs first, and then the screen switches to
                // the failed state.
                super.onFailure(rspCode, headers, content, error);
                showLoadFailed();
            }
        });
    }


    /**
     * 加载失败界面
     */
    private void showLoadFailed() {
        // The content root and the fail view are toggled as a pair, so only one of them is visible
        // at a time.
        rootLayout.setVisibility(View.GONE);
        failView.setVisibility(View.VISIBLE);
        failView.setRequestViewType(RequestFailView.RequestViewType.fail);
    }


    /**
     * 加载成功界面
     */
    private void showSellerInfo() {
        rootLayout.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);

        ImageLoader.loadImage(this, sellerAvatar, sellerPhoto, R.mipmap.ic_individual);
        sellerNameView.setText(sellerName);
        // The count comes from the parsed list size, so three entries show "3"; concatenating an
        // empty string turns the int into text, so setText does not treat it as a resource id.
        carCountView.setText(collections.size() + "");
        carListView.setAdapter(new CollectionAdapter(getApplicationContext(), collections));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes collections directly because the adapter was built on that same list;
        // personal and shop listings open different detail screens, and both get the same title
        // label.
        if (collections.get(position).isPersonal()) {
            UsedCarNavigator.toPersonalCarDetail(this, collections.get(position).car_source_no, "我的卖车");//个人
        } else {
            UsedCarNavigator.toShopCarDetail(this, collections.get(position).car_source_no, "我的卖车");
        }
    }
}
