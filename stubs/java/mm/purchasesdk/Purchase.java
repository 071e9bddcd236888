/*
 * Stand-in for the MM purchase SDK (billing service, not rebuilt here). It answers every order
 * unpaid; only a test's own call to setNextResult makes the next order pay or cancel.
 */
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
    public static final int INIT_OK = 100;
    public static final int ORDER_OK = 102;
    public static final int ORDER_CANCEL = 401;
    public static final int ORDER_FAILED = 402;

    private static final String TAG = "MmPurchaseStub";
    private static final Purchase instance = new Purchase();

    private String appId;
    private int nextResult = ORDER_FAILED;

    public static Purchase getInstance() {
        return instance;
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
    }

    public void init(Context context, OnPurchaseListener listener) {
        Log.i(TAG, "init appId=" + appId);
        listener.onInitFinish(INIT_OK);
    }

    public void order(Context context, String itemId, int count, OnPurchaseListener listener) {
        int result = nextResult;
        nextResult = ORDER_FAILED;
        Log.i(TAG, "order " + itemId + " x" + count + " -> " + result);
        listener.onBillingFinish(result, itemId);
    }

    /** For tests only: the result of the next order. */
    public void setNextResult(int result) {
        nextResult = result;
    }
}
