/*
 * Loads the buyer records from the server on create and again after every return from the editor,
 * then shows either the list or an empty view. The activity and its adapter share the list
 * reference that each load replaces, so the index a row reports picks the record that row shows.
 * Tapping a row's status icon opens the editor in edit mode with that record, and this activity is
 * the click listener for both new-info views.
 */
package com.ixroro.electronicinvoice.infodetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.api.InvoiceApi;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.api.ApiResponseHandler;
import com.ixroro.util.JsonUtil;

import hxqc.mall.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Lists saved buyer records. Tapping a row returns it to the caller with requestCodeSelect as the
 * result code. Both new-info views open the editor in new mode.
 */
public class InvoiceInfoDetailActivity extends BaseActivity2 implements View.OnClickListener {

    private LinearLayout errorView;
    private LinearLayout successView;
    private RecyclerView recyclerView;
    private TextView newInfoTextView;
    private Button newInfoButton;
    private int selectedIndex;
    /**
     * Starts empty so the adapter has a list before the first response arrives; each load replaces
     * it instead of filling it.
     */
    private ArrayList<InvoiceInfoBean> invoiceList = new ArrayList<>();
    private InvoiceInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_info_detail);

        initViews();
        bindListeners();
        loadInvoices();
    }

    private void bindListeners() {
        newInfoTextView.setOnClickListener(this);
        newInfoButton.setOnClickListener(this);

        adapter.setEditListener(new InvoiceInfoAdapter.OnItemEditListener() {
            @Override
            public void onItemEdit(int index) {
                selectedIndex = index;

                Intent intent = new Intent(InvoiceInfoDetailActivity.this, EditInfoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(InvoiceConstants.keyName, InvoiceConstants.editInfoAction);
                // The record is passed whole as a Serializable; the editor falls back to an empty
                // record only when this extra is missing.
                bundle.putSerializable(InvoiceConstants.dateType, (Serializable) invoiceList.get(index));
                intent.putExtras(bundle);

                // Uses requestCodeNew, the same code as the new-info path; onActivityResult does
                // not tell the two apart.
                startActivityForResult(intent, InvoiceConstants.requestCodeNew);
            }
        });

        adapter.setSelectListener(new InvoiceInfoAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index) {
                Intent result = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(InvoiceConstants.dateType, (Serializable) invoiceList.get(index));
                result.putExtras(bundle);

                setResult(InvoiceConstants.requestCodeSelect, result);
                finish();
            }
        });
    }

    private void initViews() {
        errorView = findViewById(R.id.error_view);
        successView = findViewById(R.id.success_view);
        recyclerView = findViewById(R.id.recycle_view);
        newInfoTextView = findViewById(R.id.new_info_1);
        newInfoButton = findViewById(R.id.new_info_2);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, so bindListeners, which sets its listeners, must run after
        // initViews.
        adapter = new InvoiceInfoAdapter(invoiceList, this);
        recyclerView.setAdapter(adapter);
    }

    private void updateEmptyState(ArrayList<InvoiceInfoBean> invoiceList) {
        // A null or empty list shows the error view in place of the list.
        if (invoiceList == null || invoiceList.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            successView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
            successView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // No record is put in the extras, so the editor starts from an empty record and hides
        // delete.
        Intent intent = new Intent(this, EditInfoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(InvoiceConstants.keyName, InvoiceConstants.newInfoAction);
        intent.putExtras(bundle);

        startActivityForResult(intent, InvoiceConstants.requestCodeNew);
    }

    public void loadInvoices() {
        new InvoiceApi().fetchInvoiceInfoList(new ApiResponseHandler(InvoiceInfoDetailActivity.this, true, false) {
            @Override
            public void onSuccess(String content) {
                // The body is parsed as a JSON array of records; for example, [] gives an empty
                // list, which shows the empty view.
                ArrayList<InvoiceInfoBean> responseObject = JsonUtil.fromJson(content, new TypeToken<ArrayList<InvoiceInfoBean>>() {
                });
                invoiceList = responseObject;
                adapter.setInvoiceList(invoiceList);
                updateEmptyState(invoiceList);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for any request code and result code, including a plain back press from the
        // editor.
        loadInvoices();
    }
}
