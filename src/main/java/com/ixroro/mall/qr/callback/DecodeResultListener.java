package com.ixroro.mall.qr.callback;

/**
 * 解码结果回调
 */
public interface DecodeResultListener {

    /**
     * 解码成功
     *
     * @param resultString 解码成功所得到的字符数据
     */
    void onDecodeSucceeded(String resultString);

    /**
     * 解码失败
     */
    void onDecodeFailed();
}
