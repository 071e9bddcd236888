/*
 * Stand-in for the MM purchase SDK's listener (billing service, not rebuilt here).
 */
package mm.purchasesdk;

public interface OnPurchaseListener {
    void onInitFinish(int code);

    /**
     * @param payCode the item id that was ordered
     */
    void onBillingFinish(int code, String payCode);
}
