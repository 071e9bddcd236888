package com.billing.sdkplus.callback;

import com.billing.sdkplus.entity.OrderInfo;

/**
 * 生成订单结果回调
 */
public interface CreateOrderCallback {
    /**
     * @param result 生成的订单，失败时为null
     */
    void onOrderCreated(OrderInfo result);
}
