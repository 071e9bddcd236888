/*
 * Runs GameJavaHelper inside a Robolectric Cocos2dxActivity and checks what each game event
 * produces: calls to GameIAPCNHelper, analytics records, toasts, dialogs and started activities.
 * NativeSide takes the place of GameIAPCNHelper's three callbacks and records each call as a
 * string. setUp clears those records and MobclickAgent.CALLS before building the helper, so each
 * list starts with what creation sent. Other static state is restored, read relative to its
 * earlier value, or cleared in the test that uses it.
 */
package org;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.cmgame.billing.api.GameInterface;
import com.billing.sdkplus.BillingDemoActivityTest;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mm.purchasesdk.Purchase;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * Plays the cocos2d-x engine: launches its activity, creates the helper, forwards the lifecycle and
 * the game's events, and keeps what the Java side tells the native side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.GameIAPCNHelper", shadows = GameJavaHelperTest.NativeSide.class)
public class GameJavaHelperTest {

    /**
     * This is a Robolectric shadow: with the Config above, calls to these GameIAPCNHelper statics
     * run here instead. instrumentedPackages makes that class instrumented so the shadow can
     * replace it.
     */
    @Implements(GameIAPCNHelper.class)
    public static class NativeSide {
        /**
         * The list is static, so setUp clears it before each test.
         */
        static final List<String> calls = new ArrayList<String>();

        @Implementation
        protected static void onIAPResoultCall(int type, int result, int productIndex) {
            calls.add("result " + type + " " + result + " " + productIndex);
        }

        @Implementation
        protected static void onIAPProdectsCall(int type, String product, int gameKindId) {
            // The product string is dropped, and only the type and gameKindId are kept.
            calls.add("products " + type + " " + gameKindId);
        }

        @Implementation
        protected static void onGiftRequestCall(int type, int result, int level) {
            calls.add("gift " + type + " " + result + " " + level);
        }
    }

    private Cocos2dxActivity activity;
    private GameJavaHelper helper;

    @Before
    public void setUp() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(StubServer.start(0)));
        NativeSide.calls.clear();
        MobclickAgent.CALLS.clear();
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // Building the helper already sends products 6 1 to NativeSide and updateOnlineConfig to
        // MobclickAgent.
        helper = new GameJavaHelper(activity);
    }

    @Test
    public void creationTellsTheNativeSideTheMusicState() {
        assertEquals("[products 6 1]", NativeSide.calls.toString());
        assertEquals("[updateOnlineConfig]", MobclickAgent.CALLS.toString());
        GameInterface.setMusicEnabled(false);
        new GameJavaHelper(activity);
        // The flag is restored before the asserts, so a failing assert cannot leave music disabled
        // for later tests.
        GameInterface.setMusicEnabled(true);
        assertEquals("products 6 0", NativeSide.calls.get(1));
        assertEquals("\u6e38\u620f\u97f3\u6548\u5173\u95ed\uff01", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void iapEventPaysThroughTheSdk() {
        // The first argument comes back as the product index. With the default failed order, 4
        // gives result 2 0 4; with ORDER_OK queued, 5 gives result 2 1 5.
        GameJavaHelper.onIAPEvent(4, "2", 6);
        assertEquals("\u652f\u4ed8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        Purchase.getInstance().setNextResult(Purchase.ORDER_OK);
        GameJavaHelper.onIAPEvent(5, "2", 6);
        assertEquals("\u652f\u4ed8\u6210\u529f", ShadowToast.getTextOfLatestToast());
        assertEquals("[products 6 1, result 2 0 4, result 2 1 5]", NativeSide.calls.toString());
    }

    @Test
    public void statisticsEventsReachTheirServices() {
        String[] events = {"unlock_level", "buy_item", "use_prop", "iap_china", "faild_level"};
        String[] keys = {"level", "buy_number", "level", "__ct__", "level"};
        for (int kind = 0; kind <= 4; kind++) {
            GameJavaHelper.onStatisticsEvent(kind, "L" + kind, kind);
            // The index is offset by one because CALLS[0] is the updateOnlineConfig from creation.
            // Kind k must carry name=Lk and its listed key set to k.
            String call = MobclickAgent.CALLS.get(kind + 1);
            assertTrue(call, call.startsWith("onEvent:" + events[kind] + " {") && call.contains(keys[kind] + "=" + kind) && call.contains("name=L" + kind));
        }
        // Kind 5 goes to StatService as Event_ plus the name, with the number as Param.
        // lastIndexOf is used because EVENTS is not cleared between tests.
        GameJavaHelper.onStatisticsEvent(5, "Boss", 9);
        int last = StatService.EVENTS.lastIndexOf("event:Event_Boss");
        assertEquals("9", StatService.PROPERTIES.get(last).getProperty("Param"));
    }

    /** Kind 6 asks for a redemption code and tells the game its level, or 0 for a wrong one. */
    @Test
    public void giftRequestRedeemsACodeAndTellsTheGameItsLevel() throws Exception {
        // GOLD8888 must come back as gift 2 1 8, and NOPE as gift 2 0 0.
        for (String code : new String[] {"GOLD8888", "NOPE"}) {
            GameJavaHelper.onStatisticsEvent(6, "", 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(code);
            int before = NativeSide.calls.size();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The answer reaches NativeSide after the click returns, so the test waits for a call
            // beyond the size recorded before the click.
            BillingDemoActivityTest.await(() -> NativeSide.calls.size() > before);
        }
        assertEquals("[products 6 1, gift 2 1 8, gift 2 0 0]", NativeSide.calls.toString());
    }

    @Test
    public void adEventsExitShowMoreGamesAndDial() {
        GameJavaHelper.onAdEvent(5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before checking whether the activity
        // is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        GameJavaHelper.onAdEvent(5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Read first because the counter is static and other tests may have raised it.
        int views = GameInterface.moreGamesViews;
        GameJavaHelper.onAdEvent(15);
        assertEquals(views + 1, GameInterface.moreGamesViews);
        // Kind 16 starts an ACTION_DIAL intent for a fixed number.
        GameJavaHelper.onAdEvent(16);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void lifecycleReachesAnalyticsAndTheSdk() {
        // Cleared here because setUp does not clear it.
        StatService.EVENTS.clear();
        helper.onResume();
        helper.onPause();
        // exitIAP on the static helper must add exactly end:Play_Time.
        GameJavaHelper.sIAPCNhelper.exitIAP();
        assertEquals("[updateOnlineConfig, onResume, onPause]", MobclickAgent.CALLS.toString());
        String name = Cocos2dxActivity.class.getName();
        assertEquals("[resume:" + name + ", pause:" + name + ", end:Play_Time]", StatService.EVENTS.toString());
    }
}
