/*
 * Loads the push messages of one list type page by page and shows them in a pull-to-refresh
 * RecyclerView through MessageListAdapter. Tapping a row marks it read and opens its url. onCreate
 * turns the enum argument into an icon, title and typeCode, onCreateView builds the views and
 * adapter, and onActivityCreated requests page 1. After that, RefreshHelper drives onRefresh and
 * onLoadMore. Every request gets a handler from createResponseHandler, which filters the reply and
 * then either fills the adapter or shows the empty or failure view. The shared fields page,
 * hasMore and requestSeq keep those callbacks tied to the latest request, and subclasses only
 * supply createMessageHolder.
 */
package com.ixroro.mall.message.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.conf.router.RouteCallback;
import com.ixroro.conf.router.Router;
import com.ixroro.mall.core.account.AccountManager;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.mall.core.api.H5UrlBuilder;
import com.ixroro.mall.core.api.ReadCallback;
import com.ixroro.mall.core.api.RequestFailView;
import com.ixroro.mall.core.location.ImageLoader;
import com.ixroro.mall.core.views.refresh.RefreshHelper;
import com.ixroro.mall.core.views.refresh.RefreshListener;
import com.ixroro.mall.main.fragment.BaseFragment;
import com.ixroro.mall.message.activity.MessageListActivity;
import com.ixroro.mall.message.adapter.MessageListAdapter;
import com.ixroro.mall.message.model.PushMessage;
import com.ixroro.util.JsonUtil;

import cz.msebera.android.httpclient.Header;

import hxqc.mall.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 消息基类
 */
public abstract class BaseMessageFragment extends BaseFragment implements RefreshListener {

    /**
     * Argument key under which MessageListFragment.newInstance stores the list enum and onCreate
     * reads it back.
     */
    protected static final String messageTypeKey = "message_type";

    protected MessageListActivity.MessageListTypeEnum listType;
    protected PtrFrameLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected MessageListAdapter adapter;
    protected RequestFailView requestFailView;

    /**
     * Set from the raw size of the last non-empty reply and cleared while a load-more is pending;
     * canLoadMore reports it.
     */
    protected boolean hasMore;
    protected final int firstPage = 1;
    /**
     * Number of the most recently requested page. It is stepped back when a later page fails or
     * comes back empty, so the next load-more asks for the same number again.
     */
    protected int page = 1;
    /**
     * A reply with at least 15 raw items means another page may follow.
     */
    protected final int pageSize = 15;

    protected H5UrlBuilder messageApi;

    /**
     * Counts created response handlers. Only the handler of the latest request updates the list.
     */
    private int requestSeq = 0;

    protected int defaultIcon = R.drawable.new_activity_def;
    protected String title = "订单消息";

    /**
     * Sent to the server as a string; the value 20 switches to the use-car notice endpoint.
     */
    protected int typeCode = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must hold the enum under messageTypeKey, which newInstance provides.
        listType = (MessageListActivity.MessageListTypeEnum) getArguments().get(messageTypeKey);

        switch (listType) {
            case promotion:
                defaultIcon = R.drawable.new_activity_def;
                title = "活动消息";
                typeCode = 0;
                break;
            case order:
                defaultIcon = R.drawable.new_order_def;
                title = "订单消息";
                typeCode = 1;
                break;
            case useCarNotify:
                defaultIcon = R.drawable.new_use_car_def;
                title = "用车提醒";
                typeCode = 20;
                break;
        }

        messageApi = new H5UrlBuilder();
    }

    /**
     * The token is read afresh for each request. The initial load, load-more and retry pass true
     * for first, while a pull refresh passes false.
     */
    protected void loadPage(boolean first, int pageNum) {
        if (typeCode == 20) {
            messageApi.getUseCarNotifyList(AccountManager.getInstance().getToken(context), pageNum, "" + typeCode, createResponseHandler(first));
        } else {
            messageApi.getMessageList(AccountManager.getInstance().getToken(context), pageNum, "" + typeCode, createResponseHandler(first));
        }
    }

    protected void onItemClick(final PushMessage message, final int position) {
        // Only unread rows send the read request. On success the flag is changed in place and the
        // row is rebound so its title turns grey. Navigation does not wait for that reply.
        if (message.isRead == 0) {
            messageApi.setMessageRead(AccountManager.getInstance().getToken(getContext()), typeCode, message.messageID, 1, new ReadCallback(context) {
                @Override
                public void onSuccess(String content) {
                    message.isRead = 1;
                    adapter.notifyItemChanged(position);
                }
            });
        }
        Log.i("Tag", "ssssssss   " + message.url);
        Router.open(context, message.url, (Bundle) null, 0, (RouteCallback) null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_frame_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        requestFailView = (RequestFailView) view.findViewById(R.id.request_fail_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new MessageListAdapter(context,this);
        recyclerView.setAdapter(adapter);

        // RefreshHelper is given refreshLayout and this fragment as its RefreshListener, which
        // supplies onRefresh, onLoadMore and canLoadMore.
        new RefreshHelper(context, refreshLayout, this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Page is reset before the first request so the handler treats the reply as page 1.
        page = firstPage;
        loadPage(true, firstPage);
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

    @Override
    public void onRefresh() {
        // Because page equals firstPage, the handler clears the adapter before adding the fresh
        // items.
        page = firstPage;
        loadPage(false, firstPage);
    }

    @Override
    public void onLoadMore() {
        // canLoadMore stays false until this page answers with a full page.
        hasMore = false;
        // Pre-increment, so after page 1 the request asks for page 2 and page already holds 2 when
        // the reply arrives.
        loadPage(true, ++page);
    }


    /**
     * 自定义消息holder
     */
    protected class MessageItemHolder extends MessageListAdapter.MessageHolder {
        public TextView dateView;
        public LinearLayout contentLayout;
        public TextView titleView;
        public ImageView logoView;
        public TextView textView;

        public MessageItemHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.message_date);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.message_content);
            titleView = (TextView) itemView.findViewById(R.id.message_item_title);
            logoView = (ImageView) itemView.findViewById(R.id.message_logo);
            textView = (TextView) itemView.findViewById(R.id.message_text);
        }

        @Override
        public void bind(final PushMessage item, final int position) {
            titleView.setText(item.title);
            // Read items get a grey title and unread ones the normal title color.
            if (item.isRead == 1) {
                titleView.setTextColor(Color.parseColor("#666666"));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.text_color_title));
            }
            dateView.setText(item.date);
            // Every row shows the default icon of the list type, not an image from the message.
            ImageLoader.loadImage(context, logoView, defaultIcon);//图像加载
            textView.setText(item.content);
            // The listener is set again on each bind so a recycled view reports its current item
            // and position.
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item, position);
                }
            });
        }
    }

    protected ApiResponseHandler createResponseHandler(final boolean isFirstPage) {
        // Each new handler raises requestSeq, so callbacks of older handlers return early. For
        // example, if a load-more sends seq 2 and a pull refresh then sends seq 3, the late reply
        // to seq 2 is dropped and page 2 is never appended to the refreshed list.
        final int seq = ++requestSeq;
        return new ApiResponseHandler(context, isFirstPage) {
            @Override
            public void onSuccess(String content) {
                if (seq != requestSeq) return;
                ArrayList<PushMessage> messages = JsonUtil.fromJson(content, new TypeToken<ArrayList<PushMessage>>() {
                });

                ArrayList<PushMessage> resultList = new ArrayList<>();
                if (messages != null) {
                    int len = messages.size();
                    for (int i = 0; i < len; i++) {
                        // Keeps only messages whose content and title are both non-empty.
                        if (!(TextUtils.isEmpty(messages.get(i).content)) && !(TextUtils.isEmpty(messages.get(i).title))) {
                            resultList.add(messages.get(i));
                        }
                    }
                }

                // When nothing usable arrives, page 1 shows the empty view and a later page steps
                // page back. hasMore stays as onLoadMore left it, which is false.
                if ((messages == null) || resultList.size() == 0) {
                    if (page == firstPage) {
                        showStateView(false);
                    } else {
                        page--;
                    }
                } else {
                    // A first page replaces the old rows and hides any visible state view.
                    if (page == firstPage) {
                        if (requestFailView.getVisibility() == View.VISIBLE)
                            requestFailView.setVisibility(View.GONE);
                        adapter.clearItems();
                    }
                    // Uses the raw count, not the filtered one. With 15 items of which 3 lack a
                    // title, 12 rows are added but hasMore is still true.
                    hasMore = messages.size() >= pageSize;
                    adapter.addItems(resultList);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
                // The superclass runs for every reply, but only the latest request changes state.
                // A failed page 1 shows the failure view, while a later page steps page back.
                super.onFailure(statusCode, headers, responseString, error);
                if (seq != requestSeq) return;
                if (page == firstPage) {
                    showStateView(true);
                } else {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the latest request ends the refresh indicator, so an older request
                // finishing cannot stop it while a newer one is still running.
                if (seq == requestSeq) refreshLayout.refreshComplete();
            }
        };
    }


    /**
     * With true, shows the failure view whose reload button restarts from page 1 and hides the
     * view; with false, shows the empty-list description.
     */
    protected void showStateView(boolean isFailed) {
        if (isFailed) {
            requestFailView.setActionButton("重新加载", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = firstPage;
                    loadPage(true, firstPage);
                    requestFailView.setVisibility(View.GONE);
                }
            });

            requestFailView.setRequestViewType(RequestFailView.RequestViewType.fail);
        } else {
            requestFailView.setEmptyDescription("暂无相关消息", R.drawable.no_date);
            requestFailView.setRequestViewType(RequestFailView.RequestViewType.empty);
        }
        requestFailView.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    /**
     * Called by the adapter for each new row view it needs.
     */
    public abstract MessageListAdapter.MessageHolder createMessageHolder();
}
