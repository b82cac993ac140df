/*
 * Shows the bean it receives under InvoiceConstants.keyName through data binding, so its optional
 * details can be edited. Its button returns that same bean under dateType with result code
 * requestCodeMoreInfo.
 */
package com.ixroro.electronicinvoice.invoiceinfo;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixroro.electronicinvoice.InvoiceConstants;
import com.ixroro.electronicinvoice.bean.InvoiceInfoBean;
import com.ixroro.mall.activity.BaseActivity2;

import hxqc.mall.R;
import hxqc.mall.binding.ActivityMoreInfoBinding;

public class MoreInfoActivity extends BaseActivity2 {

   private InvoiceInfoBean invoiceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActivityMoreInfoBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_more_info);
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        invoiceInfo = (InvoiceInfoBean) bundle.getSerializable(InvoiceConstants.keyName);
        // The bound bean is the same object that the button returns; it is not copied.
        binding.setInvoiceInfo(invoiceInfo);

        Button button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Returned with result code requestCodeMoreInfo, which the caller checks to
                // recognise this screen. Leaving with back returns no data, and the caller keeps
                // its selection.
                bundle.putSerializable(InvoiceConstants.dateType, invoiceInfo);
                intent.putExtras(bundle);
                MoreInfoActivity.this.setResult(InvoiceConstants.requestCodeMoreInfo, intent);
                // Finishing right after setResult delivers the bean to the caller's
                // onActivityResult.
                MoreInfoActivity.this.finish();
            }
        });
    }
}
