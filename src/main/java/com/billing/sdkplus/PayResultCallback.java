/*
 * Receives the payment outcome from BillingPlus.doPay. It prints the status, price and pay code to
 * standard output, then shows a short toast.
 */
package com.billing.sdkplus;

import android.widget.Toast;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.entity.CallbackCode;

final class PayResultCallback implements DoPayCallback {
    private BillingDemoActivity activity;

    PayResultCallback(BillingDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doPayResult(String status, String price, String payCode) {
        System.out.println("status=" + status);
        System.out.println("price=" + price);
        System.out.println("payCode=" + payCode);
        // Only PAY_SUCCEED gives the success toast; every other status gives the failure toast.
        if (status.equals(CallbackCode.PAY_SUCCEED)) {
            Toast.makeText(activity, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
        }
    }

}
