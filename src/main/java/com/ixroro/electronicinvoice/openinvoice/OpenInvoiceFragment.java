/*
 * One tab of the invoicing list, showing invoices of the type given to newInstance ("10" not yet
 * invoiced, "20" invoiced). onViewCreated wires a SwipeRefreshLayout, a RecyclerView with
 * OpenInvoiceAdapter and an OpenInvoicePresenter, then starts the first load. Pull-to-refresh
 * loads again, and the presenter delivers each result through showInvoices. For type "10", a tap
 * toggles a single selection, and the next button passes the selected bean to InvoiceInfoActivity.
 * That button is enabled only right after a tap that selected an item.
 */
package com.ixroro.electronicinvoice.openinvoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.bean.OpenInvoiceBean;
import com.ixroro.electronicinvoice.invoiceinfo.InvoiceInfoActivity;
import com.ixroro.electronicinvoice.view.RecyclerItemClickListener;
import com.ixroro.mall.core.base.BaseFragment;

import hxqc.mall.R;

import java.util.ArrayList;

/**
 * 开票列表 未开票和已开票 fragment
 */
public class OpenInvoiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OpenInvoiceContract.InvoiceListView {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private OpenInvoiceAdapter adapter;
    private String invoiceType;

    /**
     * Argument key shared by newInstance and onViewCreated.
     */
    private static String ARG_KEY = "key";
    private Button nextButton;
    private OpenInvoicePresenter presenter;
    private LinearLayout errorView;
    /**
     * Bean from the latest tap. The next button sends it, and that button is enabled only when the
     * tap selected it.
     */
    private OpenInvoiceBean selectedInvoice;
    /**
     * Starts empty and is handed to the adapter by reference. showInvoices replaces it with each
     * loaded list, and selectInvoice indexes into it by row position.
     */
    private ArrayList<OpenInvoiceBean> invoices = new ArrayList<>();

    /**
     * onViewCreated reads the type from these arguments, so the fragment must be built here to
     * have it.
     */
    public static Fragment newInstance(String invoiceType) {
        OpenInvoiceFragment fragment = new OpenInvoiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, invoiceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getPageTitle() {
        // Returns null because the tab titles come from OpenInvoicePagerAdapter.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragement_open_invoice, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        assert bundle != null;
        invoiceType = bundle.getString(ARG_KEY);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.font_red));
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        errorView = (LinearLayout) view.findViewById(R.id.error_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OpenInvoiceAdapter(getContext(), invoiceType, invoices);
        recyclerView.setAdapter(adapter);
        // relative_layout is shown only when the type is not "20". Invoiced rows open their
        // details instead of being selected.
        view.findViewById(R.id.relative_layout).setVisibility(invoiceType.equals("20") ? View.GONE : View.VISIBLE);
        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setEnabled(false);
        presenter = new OpenInvoicePresenter(getContext(), this);
        // The first load starts here. Since the pager keeps both tabs alive, both tabs load as
        // soon as the activity opens.
        presenter.loadInvoices(invoiceType);
        if (invoiceType.equals("10")) {//未开票状态时
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    selectInvoice(vh);
                }

                @Override
                public void onItemLongPress(RecyclerView.ViewHolder vh) {
                }
            });
        }
        nextButton.setOnClickListener(new View.OnClickListener() {//下一步
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InvoiceInfoActivity.class);
                Bundle data = new Bundle();
                // Reachable only while the button is enabled, which is right after a tap selected
                // selectedInvoice.
                data.putParcelable(InvoiceConstants.dateType, selectedInvoice);
                intent.putExtras(data);
                getActivity().startActivity(intent);
            }
        });
    }

    /**********************
     * 单选
     **************************/
    private void selectInvoice(RecyclerView.ViewHolder vh) {
        // The layout position is used as an index into invoices, which is the same list the
        // adapter shows.
        int position = vh.getLayoutPosition();
        selectedInvoice = invoices.get(position);
        // Single choice. With rows A, B and C and A selected, tapping C selects C, clears A and B
        // and enables next. Tapping C again clears it and disables next, leaving nothing selected.
        if (selectedInvoice.isSelect()) {
            selectedInvoice.setSelect(false);
            nextButton.setEnabled(false);//当前项被取消选中，下一步按钮不可用
        } else {
            selectedInvoice.setSelect(true);
            nextButton.setEnabled(true);
            for (int i = 0; i < invoices.size(); i++) {
                if (i != position) {
                    invoices.get(i).setSelect(false);
                }
            }
        }
        // Passing the same list back triggers notifyDataSetChanged, so the rows redraw with the
        // new flags.
        adapter.setData(invoices);
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // A refresh can come before onViewCreated has made the presenter, so one is made when
        // needed.
        if (presenter == null) {
            presenter = new OpenInvoicePresenter(getContext(), this);
        }
        presenter.loadInvoices(invoiceType);
    }

    /**
     * 显示数据
     */
    @Override
    public void showInvoices(ArrayList<OpenInvoiceBean> invoiceDataList) {
        //判断是否有数据，有：隐藏无数据列表 无：显示无数据列表
        if (invoiceDataList.isEmpty()) {
            // An empty result swaps the list for error_view. Either way the refresh indicator is
            // stopped below, which covers both the first load and pull-to-refresh.
            recyclerView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        //hide loading
        refreshLayout.setRefreshing(false);
        // Selection flags now come from the newly loaded beans.
        invoices = invoiceDataList;
        adapter.setData(invoices);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls unsubscribe on the presenter, which holds a subscription for each loaded result.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }
}
