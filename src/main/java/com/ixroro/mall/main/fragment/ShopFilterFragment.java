/*
 * Lists shops for a brand and site in a single-choice list, with a "不限" row in front whose shopID
 * is empty, and passes a tapped shop to a hosting ComplaintsActivity. Brand and site come from the
 * arguments set by newInstance or from the setters; onCreate applies the arguments only when both
 * fields are still empty, so values set before creation win. refresh clears the list and reruns
 * the search, letting a caller change brand or site after the view exists. On a search error the
 * list is hidden and the failure view is shown.
 */
package com.ixroro.mall.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixroro.mall.core.adapter.CommonAdapter;
import com.ixroro.mall.core.adapter.ViewHolder;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.main.activity.ComplaintsActivity;
import com.ixroro.mall.thirdshop.activity.auto.carselect.CarSelector;
import com.ixroro.mall.thirdshop.activity.auto.carselect.SiteCarSelector;
import com.ixroro.mall.thirdshop.model.ShopSearchShop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import hxqc.mall.R;

public class ShopFilterFragment extends com.ixroro.mall.core.fragment.BaseFragment {

    /**
     * These keys name both the argument bundle entries and the search request parameters.
     */
    public static final String BRAND_KEY = "brand";
    public static final String SITE_ID_KEY = "siteID";
    private ListView listView;
    private List<ShopSearchShop> shops = new ArrayList<>();
    private RequestFailView requestFailView;
    private String siteId;
    private String brand;

    public ShopFilterFragment() {
        // Required empty public constructor
    }

    public static ShopFilterFragment newInstance(String brand, String siteID) {
        Bundle args = new Bundle();
        args.putString(BRAND_KEY, brand);
        args.putString(SITE_ID_KEY, siteID);
        ShopFilterFragment fragment = new ShopFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Valid only after onViewCreated, because listView is assigned in initViews and its adapter is
     * cast here.
     */
    public void refresh() {
        shops.clear();
        ((CommonAdapter) listView.getAdapter()).notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // If setBrand("x") ran before onCreate, brand is non-empty, so neither argument is read
        // and siteId keeps whatever its setter gave, possibly null.
        if (args != null && TextUtils.isEmpty(brand) && TextUtils.isEmpty(siteId)) {
            brand = args.getString(BRAND_KEY);
            siteId = args.getString(SITE_ID_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_options, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadData();
    }

    private void loadData() {
        final HashMap<String, String> params = new HashMap<>();
        // A null brand or siteId is stored as a null value, which HashMap accepts.
        params.put(BRAND_KEY, brand);
        params.put(SITE_ID_KEY, siteId);
        // Asks for page 1 with a page size of 9999, so a single request covers up to 9999 shops;
        // no further pages are fetched.
        new SiteCarSelector().searchShops(getContext(), 1, 9999, params, new CarSelector.ShopSearchShopCallback() {
            @Override
            public void onLoaded(ArrayList<ShopSearchShop> list) {
                shops.clear();
                // Position 0 is always this synthetic entry; choosing it hands the activity a shop
                // with an empty shopID.
                ShopSearchShop all = new ShopSearchShop();
                all.shopTitle = "不限";
                all.promotionList = new ArrayList<>();
                all.shopID = "";
                shops.add(all);
                shops.addAll(list);
                ((CommonAdapter) listView.getAdapter()).notifyDataSetChanged();
                requestFailView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {

                // Unlike onLoaded, this leaves shops untouched, so after refresh the list stays
                // empty behind the failure view.
                requestFailView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public String getPageTitle() {
        return "feedbackOption";
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.list);
        requestFailView = (RequestFailView) view.findViewById(R.id.request_fail_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new CommonAdapter<ShopSearchShop>(getContext(), shops, R.layout.item_feedback_options_2) {
            @Override
            public void convert(ViewHolder holder, ShopSearchShop item, int position) {
                holder.setText(R.id.feedback_option_name, item.shopTitle);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a ComplaintsActivity host receives the chosen shop; elsewhere the tap only
                // moves the list.
                if (getActivity() instanceof ComplaintsActivity) {
                    ((ComplaintsActivity) getActivity()).onShopSelected(shops.get(position));
                }
                listView.setSelection(position);
            }
        });
    }
}
