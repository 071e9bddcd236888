/*
 * Turns the Purchase SDK's listener events into DoPayCallback results. onInitFinish only logs the
 * init code, and onBillingFinish logs the outcome, then forwards it only if setDoPayCallback has
 * already been called. Without a callback set, a billing result is logged and dropped.
 */
package com.billing.sdkplus.purchase;

import android.app.Activity;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.entity.CallbackCode;
import com.billing.sdkplus.util.Logger;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * MM支付SDK的回调，把订购结果转为DoPayCallback的结果代码
 */
public class OrderCallback implements OnPurchaseListener {

    private static final String tag = OrderCallback.class.getName();

    private Activity activity;
    private DoPayCallback doPayCallback;

    public OrderCallback(Activity activity) {
        this.activity = activity;
    }

    public void setDoPayCallback(DoPayCallback doPayCallback) {
        this.doPayCallback = doPayCallback;
    }

    @Override
    public void onInitFinish(int code) {
        Logger.debug(tag, "MM初始化结果：" + code);
    }

    @Override
    public void onBillingFinish(int code, String payCode) {
        Logger.debug(tag, "MM订购结果：" + code + "，支付代码：" + payCode);
        if (doPayCallback == null) {
            return;
        }
        String status;
        if (code == Purchase.ORDER_OK) {
            status = CallbackCode.PAY_SUCCEED;
        } else if (code == Purchase.ORDER_CANCEL) {
            status = CallbackCode.PAY_CANCLE;
        } else {
            status = CallbackCode.PAY_FAILED;
        }
        // The price slot is null. Callers that need the price must get it elsewhere, as
        // BillingPlus.doPay does from AppConfig.
        doPayCallback.doPayResult(status, null, payCode);
    }
}
