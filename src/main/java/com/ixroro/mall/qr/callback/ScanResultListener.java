/*
 * Callback for the outcome of a scan: either a cancel, or a result carrying two strings.
 */
package com.ixroro.mall.qr.callback;

public interface ScanResultListener {
    public void onCancel();

    public void onResult(String resultCode, String originalCode);
}
