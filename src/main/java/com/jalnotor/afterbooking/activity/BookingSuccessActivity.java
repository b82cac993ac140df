/*
 * Shows the screen after a booking succeeds. It reads the car id, order id and optional content
 * from the intent, shows a coupon dialog when content is present, and asks BookingSuccessVM to
 * load the order. Order data fills a header view and a two-column grid of score goods, and decides
 * whether the left button offers a goods exchange or a link to the order list. initData must run
 * observeViewModel before initAdapter, because that step creates viewModel, and initAdapter does
 * nothing while viewModel is null.
 */
package com.jalnotor.afterbooking.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixroro.mall.core.location.ToastUtil;
import com.ixroro.util.Logger;
import com.jalnotor.afterbooking.AfterBookingRouter;
import com.jalnotor.afterbooking.R;
import com.jalnotor.afterbooking.adapter.BookingSuccessAdapter;
import com.jalnotor.afterbooking.base.BaseBindingActivity;
import com.jalnotor.afterbooking.binding.BookingSuccessBinding;
import com.jalnotor.afterbooking.model.BookingSuccessMD;
import com.jalnotor.afterbooking.model.ScoreGood;
import com.jalnotor.afterbooking.views.BookingSuccessTopView;
import com.jalnotor.afterbooking.views.SendCouponDialog;
import com.jalnotor.afterbooking.views.SpacingItemDecoration;
import com.jalnotor.afterbooking.vm.BookingSuccessVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约成功回跳页面
 */
@Route(path = "/AfterBooking/BookingSuccessActivity")
public class BookingSuccessActivity extends BaseBindingActivity<BookingSuccessBinding> {

    /**
     * These default values are replaced by getStringExtra, which returns null for a missing extra.
     */
    private String myAutoId = "";
    private String orderId = "";
    private String content = "";
    private BookingSuccessAdapter successAdapter;
    private BookingSuccessVM viewModel;
    private BookingSuccessTopView successView;


    @Override
    public int getLayoutId() {
        return R.layout.abk_booking_success_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myAutoId = getIntent().getStringExtra("myAutoID");
        orderId = getIntent().getStringExtra("orderID");
        content = getIntent().getStringExtra("content");
        // This creates the view model and gives it both ids before refreshOrder is called below.
        observeViewModel();
        initAdapter();
        if (viewModel != null) {
            viewModel.refreshOrder();
        }
        // The dialog does not wait for the order to load.
        showContentDialog();
    }

    private void showContentDialog() {
        // Null or empty content shows no dialog.
        if (!TextUtils.isEmpty(content)) {
            new SendCouponDialog(mContext, content).show();
        }
    }

    private void initAdapter() {
        if (viewModel != null) {
            successAdapter = new BookingSuccessAdapter();
            // createHeaderView also stores the header in successView, so the listeners below can
            // update it.
            successAdapter.addHeaderView(createHeaderView());
            successAdapter.openLoadAnimation(4);
            successAdapter.setScoreListener(new BookingSuccessAdapter.ScoreListener() {
                @Override
                public void onScoreChanged(Long score) {
                    if (successView != null) {
                        // The adapter reports score changes, and the header shows them as text
                        // through string concatenation.
                        successView.showPointsText(score + "");
                    }
                }
            });
            successAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ScoreGood scoreGood = (ScoreGood) adapter.getItem(position);
                    // Only goods that are not null and are enabled can be selected, and the
                    // adapter keeps track of the selection.
                    if (scoreGood != null && scoreGood.isEnable()) {
                        Logger.debug("tag_abk", "pp:" + position);
                        Logger.debug("tag_abk", scoreGood.toString());
                        successAdapter.selectGood(scoreGood, position);
                    }
                }
            });

            binding.successList.setHasFixedSize(true);
            binding.successList.setLayoutManager(new GridLayoutManager(this, 2));
            // With a single header the header count is 1, and items are spaced by 18.
            binding.successList.addItemDecoration(
                    new SpacingItemDecoration(18, successAdapter.getHeaderLayoutCount(), true, SpacingItemDecoration.MODE_GRID));
            binding.successList.setAdapter(successAdapter);

        }
    }

    private View createHeaderView() {
        successView = new BookingSuccessTopView(this);
        return successView;
    }

    private void observeViewModel() {
        viewModel = (BookingSuccessVM) getViewModel(this, BookingSuccessVM.class);
        // Both ids are set before observing and before any refresh request.
        viewModel.setMyAutoId(myAutoId);
        viewModel.setOrderId(orderId);
        viewModel.getOrderLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleOrder((BookingSuccessMD) o);
            }

            public void handleOrder(@Nullable BookingSuccessMD orderInfo) {
                if (orderInfo != null) {
                    if (successView != null) {
                        successView.bindOrderDetail(orderInfo.getRepairOrderDetailsBean());
                        // The same flag that controls the header's score display also chooses the
                        // button mode below.
                        successView.setScore(orderInfo.getScoreBean(), orderInfo.isShowScoreAndGoodsView());
                    }
                    // Each order update rebuilds the button listeners and replaces the previous
                    // ones.
                    updateActionButton(orderInfo.isShowScoreAndGoodsView());
                    if (successAdapter != null) {
                        List<ScoreGood> scoreGoodList = new ArrayList<>(orderInfo.getGoods());
                        // Data is replaced only on a refresh, and the balance is set before the
                        // new list is handed over.
                        if (orderInfo.isRefresh()) {
                            successAdapter.setTotalScore(orderInfo.getScoreBean().getBalance());
                            successAdapter.setNewData(scoreGoodList);
                        }
                    }
                }
            }
        });
    }

    private void updateActionButton(boolean showExchange) {
        // The right button always closes this screen.
        binding.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (showExchange) {
            // In exchange mode the left button reads "Confirm exchange".
            binding.leftButton.setText("确认兑换");
            binding.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<ScoreGood> scoreGoods = successAdapter.getSelectedItems();
                    // A null or empty selection shows a toast asking the user to choose goods to
                    // exchange.
                    if (scoreGoods == null || scoreGoods.size() < 1) {
                        ToastUtil.showToast(BookingSuccessActivity.this, "请选择需要兑换的商品");
                    } else {
                        // Sends the selected goods together with the score the adapter says
                        // remains.
                        viewModel.fetchExchangeGoods(scoreGoods, successAdapter.getRemainingScore());
                    }
                }
            });
        } else {
            // Otherwise the left button reads "My orders".
            binding.leftButton.setText("我的订单");
            binding.leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the order list and then finishes, so this screen leaves the back
                    // stack.
                    AfterBookingRouter.toMyOrderList(BookingSuccessActivity.this);
                    finish();
                }
            });
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
