package com.billing.sdkplus;

/**
 * View ids of the demo layout.
 */
public final class ViewIdHolder {

    /**
     * These values match the R.id values that public.xml pins for the demo layout, but changing one
     * here does not change the others.
     */
    private static int eventsButtonId = 2131034116;

    private static int leaderboardButtonId = 2131034120;

    private static int loginButtonId = 2131034118;

    private static int payButtonId = 2131034115;

    private static int randomNameButtonId = 2131034121;

    private static int uploadButtonId = 2131034119;

    private static int verifyButtonId = 2131034117;

    private static int eventValueInputId = 2131034114;

    private static int eventKeyInputId = 2131034113;
    
    private static int payInputId = 2131034112;

}
