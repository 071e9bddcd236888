/*
 * Turns the result of BillingPlus.verify into a long toast. On success, entityId picks one of
 * three level messages. The used, failed and cancel statuses each have their own message. Any
 * other status, or a success with an entityId outside the three levels, shows nothing.
 */
package com.billing.sdkplus;

import android.widget.Toast;

import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.entity.CallbackCode;

final class VerifyResultHandler implements VerifyCallback {
    private BillingDemoActivity activity;

    VerifyResultHandler(BillingDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void verifyResult(String status, String msgInfo, String entityId) {
        // 验证成功
        if (status.equals(CallbackCode.VERIFY_SUCCEED)) {
            // The three levels are checked in order, and the first match decides the message.
            if(entityId.equals(CallbackCode.VERIFY_FIRST_LEVEL)) {//第一类实体奖励
                Toast.makeText(activity, "\u9a8c\u8bc1\u901a\u8fc7\uff01\u7b2c\u4e00\u7c7b\u5151\u6362\u7801\uff01", Toast.LENGTH_LONG).show();
            } else if(entityId.equals(CallbackCode.VERIFY_SECOND_LEVEL)) {//第二类实体奖励
                Toast.makeText(activity, "\u9a8c\u8bc1\u901a\u8fc7\uff01\u7b2c\u4e8c\u7c7b\u5151\u6362\u7801\uff01", Toast.LENGTH_LONG).show();
            } else if(entityId.equals(CallbackCode.VERIFY_THIRD_LEVEL)) {//第三类实体奖励
                Toast.makeText(activity, "\u9a8c\u8bc1\u901a\u8fc7\uff01\u7b2c\u4e09\u7c7b\u5151\u6362\u7801\uff01", Toast.LENGTH_LONG).show();
            }
        } else if (status.equals(CallbackCode.VERIFY_USED)) {
            Toast.makeText(activity, "\u9a8c\u8bc1\u4e0d\u901a\u8fc7\uff01\u8be5\u5151\u6362\u7801\u5df2\u4f7f\u7528\u8fc7\uff01", Toast.LENGTH_LONG).show();
        } else if (status.equals(CallbackCode.VERIFY_FAILED)) {
            Toast.makeText(activity, "\u9a8c\u8bc1\u4e0d\u901a\u8fc7\uff01\u5151\u6362\u7801\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();
        } else if (status.equals(CallbackCode.VERIFY_CANCEL)) {
            Toast.makeText(activity, "\u53d6\u6d88\u9a8c\u8bc1\uff01", Toast.LENGTH_LONG).show();
        }
    }

}
