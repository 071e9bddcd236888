/*
 * Robolectric tests drive the demo activity through its views and dialogs, with HTTP routed
 * through a proxy to StubServer. They read results from toasts, the latest alert dialog, the stub
 * StatService's recorded lists and the stub server's logs. The helpers click a view or answer a
 * dialog, then idle the main looper until a toast appears, because BillingPlus.request delivers
 * replies through a Handler post. setUp gives each test a fresh activity. The last two tests call
 * HttpClient and AppConfig directly.
 */
package com.billing.sdkplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.HttpClient;
import com.tencent.stat.StatService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

/**
 * Starts the demo app as Android would, with the stub server standing in for the SDK's servers.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingDemoActivityTest {
    private ActivityController<BillingDemoActivity> controller;
    private BillingDemoActivity activity;

    @Before
    public void setUp() throws Exception {
        // The standard http.proxyHost and http.proxyPort properties send every HttpURLConnection
        // request to the port StubServer.start returns. setUp runs before each test, so a port
        // changed by one test does not carry over.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(StubServer.start(0)));
        // setup() drives the activity through create, start and resume, so the start-up events are
        // recorded before any test body runs.
        controller = Robolectric.buildActivity(BillingDemoActivity.class).setup();
        activity = controller.get();
    }

    /** Runs the main looper until done holds, for at most about five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps to let the worker thread progress, then idles the looper so its posted
        // callback runs. A timeout returns quietly and leaves the failure to the caller's
        // assertion.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String click(int id) throws InterruptedException {
        // The reset comes first so an older toast cannot end the wait early.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types into the latest dialog's field and presses a button of it, then waits for a toast. */
    private String answerDialog(String text, int button) throws InterruptedException {
        // The cast assumes the dialog's custom view is an EditText, as in the dialog
        // BillingPlus.verify builds.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        ShadowToast.reset();
        dialog.getButton(button).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void startShowsFieldsAndButtonsAndReportsTheStart() {
        // Three consecutive ids must be text fields and the next seven buttons; the events checked
        // after them come from the start-up in setUp.
        for (int id = 2131034112; id <= 2131034114; id++) {
            assertTrue(activity.findViewById(id) instanceof EditText);
        }
        for (int id = 2131034115; id <= 2131034121; id++) {
            assertTrue(activity.findViewById(id) instanceof Button);
        }
        assertTrue(StatService.EVENTS.contains("event:Activation"));
        assertTrue(StatService.EVENTS.contains("event:Open"));
        assertTrue(StatService.EVENTS.contains("begin:Play_Time"));
    }

    @Test
    public void payIsUnpaidUntilTheChannelPaysAndTheLogServerReadsTheLine() throws Exception {
        type(2131034112, "");
        assertEquals("\u652f\u4ed8\u5931\u8d25", click(2131034115));
        type(2131034112, "2");
        assertEquals("\u652f\u4ed8\u5931\u8d25", click(2131034115));
        // Pay_Request is reported only after the price lookup succeeds, so it shows this second
        // attempt reached the channel.
        assertTrue(StatService.EVENTS.contains("event:Pay_Request") && StatService.EVENTS.contains("event:Pay_Failed"));
        // setNextResult presets the stub Purchase's outcome; the cancel case expects the same
        // toast text as the failures.
        Purchase.getInstance().setNextResult(Purchase.ORDER_CANCEL);
        assertEquals("\u652f\u4ed8\u5931\u8d25", click(2131034115));
        assertTrue(StatService.EVENTS.contains("event:Pay_Cancel"));
        Purchase.getInstance().setNextResult(Purchase.ORDER_OK);
        assertEquals("\u652f\u4ed8\u6210\u529f", click(2131034115));
        assertTrue(StatService.EVENTS.contains("event:Pay_Success"));
        // The pipe-separated line the stub server must log once the pay reports have arrived;
        // [^|]* accepts any value in the one field that varies.
        String line = "0\\|1001\\|10000001\\|[^|]*\\|\\|\\|30000888123402\\|6\\|2\\|sdkplus_mm\\|android\\|1.0";
        await(() -> StubServer.LOGS.stream().anyMatch(log -> log.matches(line)));
        // Repeats the check with the log list as the message, so a failure shows what did arrive.
        assertTrue(StubServer.LOGS.toString(), StubServer.LOGS.stream().anyMatch(log -> log.matches(line)));
    }

    @Test
    public void verifyTakesACodeOnceAndRefusesWrongOnesAndCancel() throws Exception {
        click(2131034117);
        // Entering the same code twice drives the success branch and then the used branch of
        // BillingPlus.verify. A made-up code drives the failure branch, and the negative button
        // drives the cancel branch, which sends no request.
        assertEquals("\u9a8c\u8bc1\u901a\u8fc7\uff01\u7b2c\u4e8c\u7c7b\u5151\u6362\u7801\uff01", answerDialog("SILVER9999", AlertDialog.BUTTON_POSITIVE));
        activity.findViewById(2131034117).performClick();
        assertEquals("\u9a8c\u8bc1\u4e0d\u901a\u8fc7\uff01\u8be5\u5151\u6362\u7801\u5df2\u4f7f\u7528\u8fc7\uff01", answerDialog("SILVER9999", AlertDialog.BUTTON_POSITIVE));
        activity.findViewById(2131034117).performClick();
        assertEquals("\u9a8c\u8bc1\u4e0d\u901a\u8fc7\uff01\u5151\u6362\u7801\u9519\u8bef\uff01", answerDialog("NOSUCHCODE", AlertDialog.BUTTON_POSITIVE));
        activity.findViewById(2131034117).performClick();
        assertEquals("\u53d6\u6d88\u9a8c\u8bc1\uff01", answerDialog("", AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void eventsReportTheKeyAndValue() {
        type(2131034113, "Level");
        type(2131034114, "5");
        activity.findViewById(2131034116).performClick();
        // PROPERTIES is read at the event's index, so the test relies on the stub StatService
        // filling both lists in step.
        int last = StatService.EVENTS.lastIndexOf("event:Event_Level");
        assertEquals("5", StatService.PROPERTIES.get(last).getProperty("Param"));
    }

    @Test
    public void loginRefusesAnEmptyNameThenLogsInOnce() throws Exception {
        activity.findViewById(2131034118).performClick();
        // After one login, a third press answers from the saved login state without opening a
        // dialog, which is why click reads its toast directly.
        assertEquals("\u767b\u5f55\u5931\u8d25:\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a", answerDialog("", AlertDialog.BUTTON_POSITIVE));
        activity.findViewById(2131034118).performClick();
        assertEquals("\u767b\u5f55\u6210\u529f:alice", answerDialog("alice", AlertDialog.BUTTON_POSITIVE));
        assertEquals("\u7528\u6237\u5df2\u767b\u5f55!", click(2131034118));
    }

    @Test
    public void loginReportsAnUnreachableServer() throws Exception {
        // Pointing the proxy at port 1 makes the connection fail. HttpClient.doGet then returns
        // null, and BillingPlus.login reports NETWORK_ERROR.
        System.setProperty("http.proxyPort", "1");
        activity.findViewById(2131034118).performClick();
        assertEquals("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25!", answerDialog("bob", AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void scoresNeedALoginAndRankTwoUsersOnTheLeaderboard() throws Exception {
        String notLoggedIn = "\u7528\u6237\u672a\u767b\u5f55,\u8bf7\u5148\u767b\u5f55!";
        assertEquals(notLoggedIn, click(2131034119));
        assertEquals(notLoggedIn, click(2131034120));
        String[] names = {"low_scorer", "high_scorer"};
        for (int i = 0; i < 2; i++) {
            // Clearing the prefs file BillingPlus uses removes the saved user name, which logs
            // out, so the next name can log in; mode 0 is MODE_PRIVATE.
            activity.getSharedPreferences("billing_sdkplus", 0).edit().clear().commit();
            activity.findViewById(2131034118).performClick();
            answerDialog(names[i], AlertDialog.BUTTON_POSITIVE);
            activity.findViewById(2131034119).performClick();
            // The spaces around the score check that the entry is trimmed before parsing; both
            // users expect the same toast text.
            assertEquals("\u4e0a\u4f20\u5206\u6570\u6210\u529f:\u5f53\u524d\u6392\u540d1", answerDialog(" " + (100000 + i) + " ", AlertDialog.BUTTON_POSITIVE));
        }
        activity.findViewById(2131034119).performClick();
        assertEquals("\u4e0a\u4f20\u5206\u6570\u5931\u8d25:\u5206\u6570\u5fc5\u987b\u4e3a\u6574\u6570", answerDialog("", AlertDialog.BUTTON_POSITIVE));
        assertTrue(click(2131034120).startsWith("\u83b7\u53d6\u6392\u884c\u699c\u6210\u529f:"));
        String table = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The dialog text must list high_scorer first with 100001 and low_scorer second with
        // 100000, separated by spaces; (?s) lets .* span the other lines.
        assertTrue(table, table.matches("(?s).*\nhigh_scorer +1 +100001\nlow_scorer +2 +100000\n.*"));
    }

    @Test
    public void randomNameIsToastedAndNewEachTime() throws Exception {
        // The second click's toast is compared with the first, so a name must be drawn anew on
        // each press.
        String first = click(2131034121);
        assertTrue(first.startsWith("\u751f\u6210\u968f\u673a\u7528\u6237\u540d:"));
        assertNotEquals(first, click(2131034121));
    }

    @Test
    public void pauseResumeAndDestroyReachTheSdk() {
        // Clearing drops the start-up events. The expected list shows that stop adds nothing and
        // that destroy yields the single end entry.
        StatService.EVENTS.clear();
        StatService.PROPERTIES.clear();
        controller.pause().resume().pause().stop().destroy();
        String name = BillingDemoActivity.class.getName();
        assertEquals("[pause:" + name + ", resume:" + name + ", pause:" + name + ", end:Play_Time]", StatService.EVENTS.toString());
    }

    @Test
    public void httpClientAppendsEncodedParamsToAUrlWithOrWithoutAQuery() throws Exception {
        // LinkedHashMap fixes the parameter order so the expected strings are exact; the second
        // URL already has a query, so its parameters join with '&'.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("l", "a b&c");
        params.put("type", 0);
        assertEquals("http://h/?l=a+b%26c&type=0", HttpClient.buildUrl("http://h/", params, null));
        assertEquals("http://h?ct=x&l=a+b%26c&type=0", HttpClient.buildUrl("http://h?ct=x", params, null));
    }

    @Test
    public void appConfigLooksUpPayPointsAndGivesNullForUnknownOnes() {
        AppConfig config = new AppConfig(activity);
        // Values come from the properties asset; "4" and the empty id have no entries, so both
        // lookups give null.
        assertEquals("300008881234", config.getAppId());
        assertEquals("30000888123403", config.getItemId("3"));
        assertEquals("3", config.getPropCount("3"));
        assertEquals("1", config.getPrice("3"));
        assertNull(config.getPrice("4"));
        assertNull(config.getPropName(""));
    }
}
