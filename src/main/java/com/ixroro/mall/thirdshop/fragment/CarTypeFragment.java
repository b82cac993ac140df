/*
 * Lists the car types of one series in a RecyclerView, under a header that shows the series name,
 * price range and thumbnail. onCreateView creates the AreaApi and takes the ShopDetailsController
 * instance, and onViewCreated looks up the views and attaches a tap listener. loadCarTypes must be
 * called after that, because it writes to those views. A tap either returns the car type's name
 * and id to the calling activity when pick mode is on, or opens the type's detail page. A failed
 * or empty load shows a refresh button that repeats loadCarTypes with the same arguments.
 */
package com.ixroro.mall.thirdshop.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.base.BaseFragment;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.activity.shop.ModelsOfferActivity;
import com.ixroro.mall.thirdshop.api.AreaApi;
import com.ixroro.mall.thirdshop.control.ShopDetailsController;
import com.ixroro.mall.thirdshop.model.AutoBaseInfoThirdShop;
import com.ixroro.mall.thirdshop.model.ModelsQuote;
import com.ixroro.mall.thirdshop.navigation.ShopNavigator;
import com.ixroro.mall.thirdshop.views.adapter.CarTypeCardAdapter;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class CarTypeFragment extends BaseFragment {

    private ImageView itemImage;
    private TextView itemName;
    private TextView itemPrice;
    private RecyclerView carTypeList;
    private CarTypeCardAdapter carTypeAdapter;
    AreaApi carTypeRepository;
    private RequestFailView failView;

    /**
     * Shared controller whose shop id is passed on when a car type detail page is opened.
     */
    ShopDetailsController shopController;

    /**
     * Decides what a row tap does and should be set before the user can tap; the default of false
     * opens the detail page.
     */
    private boolean pickMode = false;

    public void setPickMode(boolean pickMode) {
        this.pickMode = pickMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        carTypeRepository = new AreaApi();
        shopController = ShopDetailsController.getInstance();
        return inflater.inflate(R.layout.t_fragment_car_type, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        carTypeList = (RecyclerView) view.findViewById(R.id.car_type_list);
        carTypeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        carTypeList.setHasFixedSize(true);
        carTypeList.setItemAnimator(new DefaultItemAnimator());
        itemImage = (ImageView) view.findViewById(R.id.cartype_item_image);
        itemName = (TextView) view.findViewById(R.id.cartype_item_name);
        itemPrice = (TextView) view.findViewById(R.id.cartype_item_price);
        failView = (RequestFailView) view.findViewById(R.id.cartype_refresh_fail_view);
        // Row taps are detected by the ItemTouchListener below rather than by the adapter.
        carTypeList.addOnItemTouchListener(new ItemTouchListener(getActivity(), new ItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This relies on each row view carrying its AutoBaseInfoThirdShop as its tag; the
                // position argument is not used.
                AutoBaseInfoThirdShop item = (AutoBaseInfoThirdShop) view.getTag();
                if (pickMode) {
                    // In pick mode the choice is sent back under the keys carTypeName and itemID
                    // with RESULT_OK, and the activity then closes.
                    Intent data = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("carTypeName", item.itemName);
                    bundle.putString("itemID", item.itemID);
                    data.putExtras(bundle);
                    getActivity().setResult(Activity.RESULT_OK, data);
                    getActivity().finish();
                } else {
                    // This branch needs the host to be a ModelsOfferActivity with a support action
                    // bar that has a title, because that title is passed on to the detail screen.
                    ShopNavigator.toCarTypeDetail(item.itemID, shopController.getShopID(), ((ModelsOfferActivity) getActivity()).getSupportActionBar().getTitle().toString(), getActivity());
                }
            }
        }));
    }

    @Override
    public String getPageTitle() {
        return "车型列表";
    }

    public void loadCarTypes(final ModelsQuote.Series series, final String areaId, final String shopId, final boolean showProgress) {
        // A null series leaves the header as it was, but the list is still loaded.
        if (series != null) {
            itemName.setText(series.getSeriesName());
            itemPrice.setText(PriceFormatter.formatPriceRange(series.priceRange));
            ImageLoader.loadThumbnail(hostActivity, itemImage, series.seriesThumb);
        }
        // areaId and shopId go into the request and showProgress into the handler; series is kept
        // only so that a retry can repeat the same call.
        carTypeRepository.requestCarTypes(areaId, shopId, new ApiResponseHandler(getActivity(), showProgress) {

            @Override
            public void onSuccess(String content) {
                ArrayList<AutoBaseInfoThirdShop> list = JsonUtil.fromJson(content, new TypeToken<ArrayList<AutoBaseInfoThirdShop>>() {
                });
                // A null or empty list is treated like a failure and shows the refresh view; in
                // both cases the adapter is replaced with one built from the result.
                if (list != null && list.size() > 0) {
                    failView.setVisibility(View.GONE);
                } else {
                    showLoadFailure(series, areaId, shopId, showProgress);
                }
                carTypeAdapter = new CarTypeCardAdapter(list, getActivity());
                carTypeList.setAdapter(carTypeAdapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                // The base handler's failure handling runs first, and then the refresh view is
                // shown.
                super.onFailure(statusCode, headers, content, error);
                showLoadFailure(series, areaId, shopId, showProgress);
            }
        });
    }

    private void showLoadFailure(final ModelsQuote.Series series, final String areaId, final String shopId, final boolean showProgress) {
        // Each failure installs the button handler again with the arguments of the call that
        // failed.
        failView.setEmptyDescription("获取数据失败");
        failView.setActionButton("刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCarTypes(series, areaId, shopId, showProgress);
            }
        });
        failView.setRequestViewType(RequestFailView.RequestViewType.empty);
        failView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns single taps on RecyclerView rows into item clicks while leaving scrolling and the
     * rows' own touches alone.
     */
    static class ItemTouchListener implements RecyclerView.OnItemTouchListener {

        private OnItemClickListener listener;
        GestureDetector gestureDetector;

        public ItemTouchListener(Context context, OnItemClickListener listener) {
            this.listener = listener;
            // Only a completed single tap makes onTouchEvent return true; downs, moves and flings
            // return false, so drags never count as clicks.
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // A touch outside every row finds no child and is ignored.
            View view = rv.findChildViewUnder(e.getX(), e.getY());
            if (view != null && listener != null && gestureDetector.onTouchEvent(e)) {
                // The position can be RecyclerView.NO_POSITION when the row is being removed or
                // the adapter has pending updates.
                listener.onItemClick(view, rv.getChildAdapterPosition(view));
            }
            // Never intercepts, so the row views and RecyclerView's own scrolling still receive
            // every event.
            return false;
        }

        /**
         * Left empty because interception never starts, so RecyclerView never routes events here.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        /**
         * Requests from children to disallow interception are ignored.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public static interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

    }
}
