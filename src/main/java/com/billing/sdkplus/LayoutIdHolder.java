package com.billing.sdkplus;

/**
 * Layout resource ids.
 */
public final class LayoutIdHolder {
    /**
     * Private and static, so only code inside this class can read the layout id.
     */
    private static int layoutId = 2130903040;
}
