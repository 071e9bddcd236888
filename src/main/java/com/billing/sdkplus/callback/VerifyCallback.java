package com.billing.sdkplus.callback;

/**
 * 兑换码验证结果回调
 */
public interface VerifyCallback {
    /**
     * @param status 验证结果代码，见CallbackCode
     * @param msgInfo 结果信息
     * @param entityId 验证成功时兑换码的等级
     */
    void verifyResult(String status, String msgInfo, String entityId);
}
