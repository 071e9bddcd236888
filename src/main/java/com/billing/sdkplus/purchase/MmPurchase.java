/*
 * Connects the MM purchase SDK as a payment channel. init reads the app id and key from AppConfig
 * and initialises the SDK's shared Purchase instance. pay maps the caller's prop id to this
 * channel's item id and count through AppConfig, then places an order on that same instance. The
 * order result goes to a new OrderCallback that carries the caller's DoPayCallback. onAttach does
 * nothing.
 */
package com.billing.sdkplus.purchase;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;

import mm.purchasesdk.Purchase;

/**
 * MM支付通道实现类
 */
public class MmPurchase extends PayChannelBase {

    private static final String tag = MmPurchase.class.getName();

    @Override
    public final void onAttach(Context context) {
        
    }

    @Override
    public final void init(Activity activity) {
        AppConfig appConfig = new AppConfig(activity);
        String appId = appConfig.getAppId();    //应用ID
        String appKey = appConfig.getAppKey();   //通讯密匙
        // This callback is handed to init without a DoPayCallback, unlike the one built for each
        // order.
        OrderCallback orderCallback = new OrderCallback(activity);
        Purchase purchase = Purchase.getInstance();
        purchase.setAppInfo(appId, appKey);
        purchase.init(activity, orderCallback);
        Logger.debug(tag, "初始化MM强联网渠道");
    }

    @Override
    public final void pay(Activity activity, String propId, String out_trade_no, DoPayCallback doPayCallback) {
        AppConfig appConfig = new AppConfig(activity);
        String item_id = appConfig.getItemId(propId);    //取得道具id
        // Integer.valueOf throws NumberFormatException when the configured count is missing or not
        // a number, so the order is never placed.
        int count = Integer.valueOf(appConfig.getPropCount(propId));   //取得道具购买数量
        orderItem(activity, item_id, count, doPayCallback);
    }

    /**
     * 根据item_id购买道具
     * @param activity 运行的Activity类
     * @param item_id 要购买的道具ID
     * @param count 购买数量
     * @param doPayCallback 回调函数
     */
    private static void orderItem(Activity activity, String item_id, int count, DoPayCallback doPayCallback) {
        // A fresh callback is built for each order, so each result reaches the DoPayCallback of
        // that order.
        OrderCallback orderCallback = new OrderCallback(activity);
        //把DoPayCallback交给orderCallback
        orderCallback.setDoPayCallback(doPayCallback);
        Logger.debug(tag, "道具购买数量：" + count);
        Purchase.getInstance().order(activity, item_id, count, orderCallback);
    }

    //初始化MM强联网渠道
    private static void initMm(Activity activity) {
        AppConfig appConfig = new AppConfig(activity);
        String appId = appConfig.getAppId();    //应用ID
        String appKey = appConfig.getAppKey();   //通讯密匙
        OrderCallback orderCallback = new OrderCallback(activity);
        Purchase purchase = Purchase.getInstance();
        purchase.setAppInfo(appId, appKey);
        purchase.init(activity, orderCallback);
        Logger.debug(tag, "初始化MM强联网渠道");
    }
}
