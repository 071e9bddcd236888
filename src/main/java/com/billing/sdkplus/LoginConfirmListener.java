/*
 * Positive-button handler for the login dialog. It reads the typed name, logs it, and starts an
 * SDK login whose result goes to a LoginResultCallback made from this listener.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.plus.BillingPlus;
import com.billing.sdkplus.util.Logger;

final class LoginConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so LoginResultCallback can reach the activity's showToast through this
     * listener.
     */
    final BillingDemoActivity activity;
    private EditText nameInput;

    LoginConfirmListener(BillingDemoActivity activity, EditText editText) {
        this.activity = activity;
        this.nameInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The name is sent as typed; an empty field gives an empty user name.
        String userName = nameInput.getText().toString();
        Logger.log(BillingDemoActivity.logTag, "\u5f00\u59cb\u767b\u5f55\uff01\u767b\u5f55\u7528\u6237\u540d\u4e3a\uff1a" + userName);
        BillingPlus.getInstance().login(activity, userName, new LoginResultCallback(this));
        dialog.dismiss();
    }

}
