/*
 * Drives the booking-success screen. refreshOrder loads the order by orderId, stores it in one
 * shared BookingSuccessMD and posts that object to orderLiveData. When myAutoId and the order's
 * shop id are both non-empty, it then queries the points score and, for a non-negative balance,
 * the goods for that shop, posting the same object again. fetchExchangeGoods submits the chosen
 * goods, re-reads the score and shows an ExchangeDialog whose button calls view.exit().
 * setMyAutoId and setOrderId must be called before refreshOrder, because the requests read those
 * fields.
 */
package com.jalnotor.afterbooking.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ixroro.mall.auto.model.MyAuto;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;
import com.ixroro.util.Logger;
import com.jalnotor.afterbooking.BookingDataLoader;
import com.jalnotor.afterbooking.api.BookingApi;
import com.jalnotor.afterbooking.base.vm.BaseVM;
import com.jalnotor.afterbooking.model.BookingSuccessMD;
import com.jalnotor.afterbooking.model.RepairOrderDetailModel;
import com.jalnotor.afterbooking.model.Score;
import com.jalnotor.afterbooking.model.ScoreGood;
import com.jalnotor.afterbooking.model.ScoreGoodOrder;
import com.jalnotor.afterbooking.views.ExchangeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约成功ViewModel
 */

public class BookingSuccessVM extends BaseVM {

    /**
     * Created lazily by getOrderData and changed in place by every response, so each post carries
     * the same instance with more fields filled in.
     */
    private BookingSuccessMD orderData;
    private MutableLiveData<BookingSuccessMD> orderLiveData;
    private BookingApi bookingApi;

    private String myAutoId = "";
    private String orderId = "";

    public BookingSuccessVM(@NonNull Application application) {
        super(application);
    }

    public BookingApi getBookingApi(){
        if (bookingApi == null){
            bookingApi = new BookingApi();
        }
        return bookingApi;
    }

    public void setMyAutoId(String myAutoId) {
        this.myAutoId = myAutoId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 刷新订单
     */
    public void refreshOrder(){
        fetchOrderDetail();
    }

    /**
     * Re-posts the one shared object; LiveData notifies observers on every setValue even though
     * the reference does not change.
     */
    public void postOrder(){
        getOrderLiveData().setValue(getOrderData());
    }

    public MutableLiveData<BookingSuccessMD> getOrderLiveData(){
        if (orderLiveData == null){
            orderLiveData = new MutableLiveData<>();
        }
        return orderLiveData;
    }

    public BookingSuccessMD getOrderData() {
        if (orderData == null){
            orderData = new BookingSuccessMD();
        }
        return orderData;
    }

    /**
     * 获取订单详情
     */
    public void fetchOrderDetail(){
        getBookingApi().getOrderDetail(orderId, new ApiResponseHandler(view.getActivity(),true) {
            @Override
            public void onSuccess(String response) {
                RepairOrderDetailModel model = JsonUtil.fromJson(response,new TypeToken<RepairOrderDetailModel>() {});
                // A missing model shows a dialog whose button repeats the whole request, and
                // nothing is stored or posted.
                if (model == null){
                    view.showDialog("提示", "获取订单详情失败", "重新获取", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fetchOrderDetail();
                        }
                    });
                    return;
                }
                getOrderData().setRepairOrderDetailsBean(model);
                // The order is posted before points are checked, so observers get it without
                // waiting for the score request.
                postOrder();
                String shopId = getOrderData().getRepairOrderDetailsBean().getShopPoint().id;
                // 检测积分
                if (!TextUtils.isEmpty(myAutoId) && !TextUtils.isEmpty(shopId)){
                    fetchScore();
                }
            }
        });
    }


    /**
     * 获取积分
     */
    public void fetchScore(){
        BookingDataLoader.queryAutoScore(view.getActivity(), myAutoId, new BookingDataLoader.AutoCallback() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onScored(MyAuto auto, Score score) {
                // A negative balance stops here: the score is not stored and no goods are fetched,
                // while a balance of zero still continues.
                if (score.getBalance() < 0){
                    return;
                }
                getOrderData().setScoreBean(score);
                fetchGoods();
            }
        });
    }

    /**
     * 获取商品列表
     */
    public void fetchGoods(){
        String shopID = getOrderData().getRepairOrderDetailsBean().getShopPoint().id;
        getBookingApi().getScoreGoods(myAutoId, shopID, new ApiResponseHandler(view.getActivity(),true) {
            @Override
            public void onSuccess(String response) {
                List<ScoreGood> scoreGoods = JsonUtil.fromJson(response,new TypeToken<List<ScoreGood>>() {});
                // A null list keeps any earlier goods and skips the second post.
                if (scoreGoods!=null){
                    getOrderData().setGoods(scoreGoods);
                    postOrder();
                }
            }
        });
    }

    /**
     * 兑换商品
     */
    public void fetchExchangeGoods(List<ScoreGood> goods, final long balance){
        // Null or empty input returns before any request, which also guarantees at least one comma
        // below for lastIndexOf to find.
        if (goods == null || goods.size() < 1){
            return;
        }
        String shopID = getOrderData().getRepairOrderDetailsBean().getShopPoint().id;

        StringBuilder merchandise = new StringBuilder();
        for (ScoreGood item : goods) {
            merchandise.append(item.sGoodsID).append(",");
        }
        // Removes the trailing comma: for ids 11 and 12 the builder holds "11,12," and becomes
        // "11,12".
        merchandise.replace(merchandise.lastIndexOf(","),merchandise.length(),"");

        final String goodsID = merchandise.toString();
        Logger.debug("tag_abk","goodsID: " +goodsID);

        getBookingApi().submitScoreGoods(goodsID, shopID, myAutoId, new ApiResponseHandler(view.getActivity(),true) {
            @Override
            public void onSuccess(String response) {
                Logger.debug("tag_abk","onSuccess response : "+response);
                List<ScoreGoodOrder> orders = JsonUtil.fromJson(response,new TypeToken<List<ScoreGoodOrder>>(){});

                final List<ScoreGood> goods = new ArrayList<>();

                // The dialog lists the goods from the returned orders, not from the input list; a
                // null parse gives an empty list.
                if (orders != null) {
                    for (ScoreGoodOrder item : orders) {
                        goods.add(item.getGoodsInfo());
                    }
                }

                // The score is queried again after the submit, so the dialog shows the balance as
                // read after the exchange.
                BookingDataLoader.queryAutoScore(view.getActivity(), myAutoId, new BookingDataLoader.AutoCallback() {
                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onScored(MyAuto auto, Score score) {
                        // -1 marks the absence of a positive balance, which ExchangeDialog hides;
                        // a balance of 0 is also turned into -1.
                        long balance = -1;
                        if (score != null && score.getBalance() > 0){
                            balance = score.getBalance();
                        }
                        showExchangeDialog(goods,balance);
                    }
                });


            }
        });
    }


    private void showExchangeDialog(List<ScoreGood> goods, long balance) {
        // The dialog dismisses itself before this callback calls view.exit().
        ExchangeDialog dialog = new ExchangeDialog(view.getActivity(), goods, balance, new ExchangeDialog.ExchangeCallback() {
            @Override
            public void onExchange() {
                view.exit();
            }
        });
        dialog.show();
    }


}
