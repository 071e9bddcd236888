package com.billing.sdkplus;

/**
 * Drawable resource ids.
 */
public final class DrawableIdHolder {
    /**
     * Private and static, so only code inside this class can read this id.
     */
    private static int iconResId = 0x7f020000;

}
