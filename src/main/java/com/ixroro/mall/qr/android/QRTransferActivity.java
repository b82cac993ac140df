/*
 * Transfer screen that shows the intent's TAG_MSG_UP text as a 280 by 280 QR image, with optional
 * instructions and any content already received. Its scan button starts the capture screen for a
 * result. When launched with USE_OTHER, a returned text ends this screen with that text as its own
 * result; otherwise the text is displayed on the page.
 */
package com.ixroro.mall.qr.android;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixroro.mall.activity.BaseActivity2;
import com.ixroro.mall.core.R;
import com.ixroro.mall.qr.transfer.QrCodeUtil;
import com.ixroro.mall.qr.transfer.QrTransferLauncher;

/**
 * 隔空互传：显示要分享内容的二维码，扫描对方的二维码接收内容
 */
public class QRTransferActivity extends BaseActivity2 {
    private TextView receivedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_transfer);
        setTitle("隔空互传");
        receivedView = (TextView) findViewById(R.id.transfer_received);
        String codedContent = getIntent().getStringExtra(QrTransferLauncher.TAG_MSG_UP);
        String instructions = getIntent().getStringExtra(QrTransferLauncher.TAG_MSG_DOWN);
        ImageView qrView = (ImageView) findViewById(R.id.transfer_qr);
        // With nothing to share, the QR image is hidden instead of encoding an empty string.
        if (TextUtils.isEmpty(codedContent)) {
            qrView.setVisibility(View.GONE);
        } else {
            qrView.setImageBitmap(QrCodeUtil.createQrBitmap(codedContent, 280, 280));
        }
        if (!TextUtils.isEmpty(instructions)) ((TextView) findViewById(R.id.transfer_instructions)).setText(instructions);
        // Content can arrive with the launch intent, as QrScanner sends for a scanned transfer
        // code.
        showReceived(getIntent().getStringExtra(QrTransferLauncher.CODED_CONTENT));
        findViewById(R.id.transfer_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QrTransferLauncher.startCapture(QRTransferActivity.this, "扫描对方的互传二维码", QrTransferLauncher.CODED_CONTENT, "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled scans and missing result data.
        if (requestCode != QrTransferLauncher.CAPTURE_REQUEST_CODE || resultCode != RESULT_OK || data == null) return;
        String content = data.getStringExtra(QrTransferLauncher.CODED_CONTENT);
        // USE_OTHER marks a caller waiting for the scanned text, so the text is passed straight on
        // under CODED_CONTENT instead of being shown.
        if (QrTransferLauncher.USE_OTHER.equals(getIntent().getStringExtra(QrTransferLauncher.USE_TAG))) {
            setResult(RESULT_OK, new Intent().putExtra(QrTransferLauncher.CODED_CONTENT, content));
            finish();
        } else {
            showReceived(content);
        }
    }

    private void showReceived(String content) {
        // Empty or null content hides the label rather than showing a bare prefix.
        if (TextUtils.isEmpty(content)) {
            receivedView.setVisibility(View.GONE);
        } else {
            receivedView.setVisibility(View.VISIBLE);
            receivedView.setText("收到：" + content);
        }
    }
}
