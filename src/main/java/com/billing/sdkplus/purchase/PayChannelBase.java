package com.billing.sdkplus.purchase;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;

/**
 * 支付通道基类
 */
public abstract class PayChannelBase {

    public abstract void onAttach(Context context);

    /**
     * 初始化支付通道，支付前调用
     */
    public abstract void init(Activity activity);

    /**
     * 支付
     * @param propId 道具ID
     * @param out_trade_no 订单号
     * @param doPayCallback 支付结果回调
     */
    public abstract void pay(Activity activity, String propId, String out_trade_no, DoPayCallback doPayCallback);
}
