package com.billing.sdkplus.callback;

/**
 * 支付结果回调
 */
public interface DoPayCallback {
    /**
     * @param status 支付结果代码，见CallbackCode
     * @param price 支付价格
     * @param payCode 支付通道代号
     */
    void doPayResult(String status, String price, String payCode);
}
