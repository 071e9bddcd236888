/*
 * Drives QihooPlus through login, account switch, logout, the social jobs, payment and quit, and
 * checks how UserInfo parses JSON. Every job reports through one callback that appends
 * "status:message" to results. A test may queue one answer with QihooSdk.setNextAnswer before a
 * call; otherwise the SDK's default answer for that action applies. Plain HTTP from the code under
 * test is sent to StubServer as a proxy. QihooPlus.accessTokenValid and qtValid are static, so all
 * QihooPlus instances share them.
 */
package com.billing.sdkplus.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.billing.sdkplus.BillingDemoActivityTest;
import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.UserInfo;
import com.qihoo.gamecenter.sdk.common.QihooSdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StubServer;

/**
 * The Qihoo channel's jobs through QihooPlus, with the SDK stand-in's answer set where its
 * default would not reach success, and the stub server as the SDK server.
 */
@RunWith(RobolectricTestRunner.class)
public class QihooPlusTest {
    /**
     * A login answer with errno 0 and a name and avatar, where %s takes the access token. It has
     * no user id, yet the tests expect 1001 for token qh_token_1001 and a failed login for an
     * unknown token such as forged.
     */
    private static final String LOGIN = "{\"errno\":0,\"data\":{\"access_token\":\"%s\",\"user\":{\"name\":\"qihoo_player\",\"avatar\":\"a.png\"}}}";
    /**
     * A plain errno 0 success. Its count of 3 appears in the queryInvitedCount message that is
     * checked below.
     */
    private static final String OK = "{\"errno\":0,\"data\":{\"count\":3}}";

    /**
     * Holds results in arrival order. Tests either take them one at a time with result() or
     * compare the whole list.
     */
    private final List<String> results = new ArrayList<String>();
    private final DoQihooSdkCallback callback = (status, msg) -> results.add(status + ":" + msg);
    private Activity activity;
    private QihooPlus plus;

    @Before
    public void setUp() throws Exception {
        // These are JVM-wide proxy settings, so plain HTTP goes to StubServer. start(0) returns
        // the port that StubServer listens on.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(StubServer.start(0)));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh QihooPlus is made for each test, but the static validity flags and any queued
        // SDK answer are not reset here.
        plus = new QihooPlus();
    }

    private String result() throws InterruptedException {
        // Waiting, rather than reading at once, still catches a reply that arrives after the call
        // returns. remove(0) keeps the order first-in, first-out.
        BillingDemoActivityTest.await(() -> !results.isEmpty());
        return results.remove(0);
    }

    /**
     * Logs in as the user behind qh_token_1001 and requires status 3. Tests that pay or log out
     * call this first.
     */
    private void logIn() throws InterruptedException {
        QihooSdk.setNextAnswer(String.format(LOGIN, "qh_token_1001"));
        plus.login(activity, callback);
        assertTrue(result().startsWith("3:"));
    }

    @Test
    public void loginKeepsTheUserBehindTheToken() throws Exception {
        logIn();
        assertEquals("1001", plus.userInfo.getUserId());
        assertEquals("qihoo_player", plus.userInfo.getName());
        assertTrue(QihooPlus.accessTokenValid && QihooPlus.qtValid);
    }

    @Test
    public void loginFailsWhenCancelledWithoutTokenOrWithAnUnknownToken() throws Exception {
        // Nothing is queued, so QihooSdk answers the login as cancelled, which gives status 4 with
        // a null message.
        plus.login(activity, callback);
        assertEquals("4:null", result());
        // An answer with errno 0 but no access_token still fails, with a message of its own.
        QihooSdk.setNextAnswer("{\"errno\":0,\"data\":{\"user\":{\"name\":\"n\",\"avatar\":\"a\"}}}");
        plus.login(activity, callback);
        assertEquals("4:\u83b7\u53d6AccessToken \u5931\u8d25", result());
        QihooSdk.setNextAnswer(String.format(LOGIN, "forged"));
        plus.login(activity, callback);
        assertTrue(result().startsWith("4:"));
        assertNull(plus.userInfo);
    }

    @Test
    public void switchAccountLogsInAnotherUserOrReportsCancel() throws Exception {
        // A cancelled switchAccount reports a message, unlike the null message of a cancelled
        // login.
        plus.switchAccount(activity, callback);
        assertEquals("4:\u53d6\u6d88\u767b\u5f55", result());
        QihooSdk.setNextAnswer(String.format(LOGIN, "qh_token_1001"));
        plus.switchAccount(activity, callback);
        assertTrue(result().startsWith("3:"));
        assertEquals("1001", plus.userInfo.getUserId());
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        logIn();
        plus.logout(activity, callback);
        assertTrue(result().startsWith("3:"));
        assertNull(plus.userInfo);
    }

    @Test
    public void socialJobsSucceedOnlyWhenTheSdkSaysSo() throws Exception {
        // Nothing is queued, so each request gets errno 1. The results are read by index without
        // waiting, so all six replies must arrive during their calls.
        plus.getUserInfo(activity, callback);
        plus.getContactFriends(activity, callback);
        plus.getGlobalRank(activity, callback);
        plus.inviteFriends(activity, callback);
        plus.uploadScore(activity, 10, callback);
        plus.share(activity, callback);
        for (int i = 0; i < 6; i++) {
            assertTrue(results.get(i), results.get(i).startsWith("4:"));
        }
        results.clear();
        Runnable[] jobs = {
            () -> plus.getUserInfo(activity, callback), () -> plus.getContactFriends(activity, callback),
            () -> plus.getGlobalRank(activity, callback), () -> plus.inviteFriends(activity, callback),
            () -> plus.uploadScore(activity, 10, callback), () -> plus.share(activity, callback),
            () -> plus.getFriendRank(activity, callback), () -> plus.queryInvitedCount(activity, callback)};
        for (Runnable job : jobs) {
            // The SDK uses a queued answer for one request and then clears it, so each job needs
            // its own.
            QihooSdk.setNextAnswer(OK);
            job.run();
        }
        // getUserInfo passes the raw SDK answer through as its message.
        assertEquals("3:" + OK, results.get(0));
        assertEquals("3:\u9080\u8bf7\u670b\u53cb\u6210\u529f!", results.get(3));
        assertEquals("3:\u6210\u529f\u9080\u8bf7\u670b\u53cb3\u4e2a", results.get(7));
        for (String result : results) {
            assertTrue(result, result.startsWith("3:"));
        }
    }

    @Test
    public void payCreatesAnOrderThenPays() throws Exception {
        logIn();
        // The user is logged in and nothing is queued, so the default pay answer (error_code 1)
        // gives status 9. error_code 0 below gives 8.
        plus.pay(activity, "1", callback);
        assertEquals("9:\u652f\u4ed8\u5931\u8d25!", result());
        QihooSdk.setNextAnswer("{\"error_code\":0}");
        plus.pay(activity, "1", callback);
        assertEquals("8:\u652f\u4ed8\u6210\u529f!", result());
        // An unknown prop id gives status 9 with a message different from the refused payment
        // above.
        plus.pay(activity, "no_such_prop", callback);
        assertEquals("9:\u751f\u6210\u8ba2\u5355\u5931\u8d25!", result());
    }

    @Test
    public void payErrorCodesInvalidateTheLoginUntilItIsValidAgain() throws Exception {
        logIn();
        // The pay callback is fed error codes directly, without QihooSdk. Its results arrive
        // synchronously, so the list is compared whole at the end.
        PayCallback payCallback = new PayCallback(plus, callback);
        // 4010201 clears accessTokenValid. The pay that follows then reports the second listed
        // message, not the refused-payment message that payCreatesAnOrderThenPays gets.
        payCallback.onFinished("{\"error_code\":4010201}");
        assertFalse(QihooPlus.accessTokenValid);
        plus.pay(activity, "1", callback);
        // -2 gives the third message, and by then both flags read true again.
        payCallback.onFinished("{\"error_code\":-2}");
        assertTrue(QihooPlus.accessTokenValid && QihooPlus.qtValid);
        // 4009911 clears only qtValid. The next pay again reports the second listed message.
        payCallback.onFinished("{\"error_code\":4009911}");
        assertFalse(QihooPlus.qtValid);
        assertTrue(QihooPlus.accessTokenValid);
        plus.pay(activity, "1", callback);
        payCallback.onFinished("not json");
        assertEquals("[9:acess_token \u5931\u6548,\u652f\u4ed8\u5931\u8d25!, 9:\u8bf7\u91cd\u65b0\u767b\u5f55!, "
                + "9:\u652f\u4ed8\u8fdb\u884c\u4e2d!, 9:qt \u5931\u6548,\u652f\u4ed8\u5931\u8d25!, "
                + "9:\u8bf7\u91cd\u65b0\u767b\u5f55!, 9:\u6570\u636e\u5f02\u5e38!]", results.toString());
    }

    @Test
    public void quitIsConfirmedUnlessCancelledOrMalformed() throws Exception {
        // With nothing queued, the default quit answer (which 2) gives status 3. which 0 gives 4,
        // and malformed data gives that same status 4 message.
        plus.quit(activity, callback);
        QihooSdk.setNextAnswer("{\"which\":0,\"label\":\"cancel\"}");
        plus.quit(activity, callback);
        new QuitCallback(plus, callback).onFinished("oops");
        assertEquals("[3:\u9000\u51fa, 4:\u53d6\u6d88\u9000\u51fa\u8bf7\u6c42, 4:\u53d6\u6d88\u9000\u51fa\u8bf7\u6c42]", results.toString());
    }

    @Test
    public void userInfoNeedsItsRequiredFieldsAndKeepsTheOptionalOnes() throws Exception {
        // fromJson needs id, name and avatar. sex, area and nick stay null when absent, and a
        // missing id or an empty string gives null.
        UserInfo full = UserInfo.fromJson("{\"id\":\"7\",\"name\":\"n\",\"avatar\":\"a\",\"sex\":\"m\",\"area\":\"bj\",\"nick\":\"k\"}");
        assertEquals("QihooUserInfo [id=7, name=n, avatar=a, sex=m, area=bj, nick=k]", full.toString());
        UserInfo plain = UserInfo.fromJson("{\"id\":\"7\",\"name\":\"n\",\"avatar\":\"a\"}");
        assertEquals("QihooUserInfo [id=7, name=n, avatar=a, sex=null, area=null, nick=null]", plain.toString());
        assertNull(UserInfo.fromJson("{\"name\":\"n\",\"avatar\":\"a\"}"));
        assertNull(UserInfo.fromJson(""));
        // fromJsonObject accepts a missing id, with hasUserId false, but still needs both name and
        // avatar.
        UserInfo noId = UserInfo.fromJsonObject(new JSONObject("{\"name\":\"n\",\"avatar\":\"a\",\"nick\":\"k\"}"));
        assertFalse(noId.hasUserId());
        assertEquals("QihooUserInfo [id=null, name=n, avatar=a, sex=null, area=null, nick=k]", noId.toString());
        assertNull(UserInfo.fromJsonObject(new JSONObject("{\"name\":\"n\"}")));
    }
}
