/*
 * Singleton entry point for payment, code verification, login, scores and stat reports. init must
 * precede doPay: it sets debug logging, attaches and initialises an MmPurchase channel, and
 * records a first-run flag in SharedPreferences. doPay prices the pay point from AppConfig, builds
 * an order number and hands it to the channel. It wraps the result with stat events and a StatTask
 * report before the caller hears of it. verify, login, reportScore and getLeaderboard send
 * parameter maps through request(). request runs the HTTP GET on a new thread and delivers the
 * parsed JSON, or null, on the main thread.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.entity.CallbackCode;
import com.billing.sdkplus.entity.ParamKeys;
import com.billing.sdkplus.entity.ServerUrls;
import com.billing.sdkplus.purchase.MmPurchase;
import com.billing.sdkplus.purchase.PayChannelBase;
import com.billing.sdkplus.rank.KWLeaderboard;
import com.billing.sdkplus.stats.StatEvents;
import com.billing.sdkplus.stats.StatTask;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.HttpClient;
import com.billing.sdkplus.util.Logger;
import com.tencent.stat.StatService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 计费SDK入口
 */
public class BillingPlus {

	private static final String tag = BillingPlus.class.getName();
	//保存激活状态和登录用户
	private static final String prefsName = "billing_sdkplus";
	/**
	 * The activated flag makes init report activation only once per install. The mere presence of
	 * the saved user name is the login state read by isLoggedIn, reportScore and getLeaderboard,
	 * and nothing in this class removes it.
	 */
	private static final String activatedKey = "activated";
	private static final String userNameKey = "userName";
	//附加信息
	private static final String toServer = "android";

	private static BillingPlus instance;

	/**
	 * Set only by init; doPay calls it without a null check, so init has to run before any
	 * payment.
	 */
	private PayChannelBase payChannel;
	private Random random = new Random();

	/**
	 * Creates the single instance on first use; synchronized so two threads cannot each create
	 * one. QihooPlus also reaches request() through this instance.
	 */
	public static synchronized BillingPlus getInstance() {
		if (instance == null) {
			instance = new BillingPlus();
		}
		return instance;
	}

	/**
	 * 初始化SDK
	 * @param activity 运行的Activity类
	 * @param debugMode 是否输出调试日志
	 */
	public void init(Activity activity, boolean debugMode) {
		Logger.setDebugMode(debugMode);
		// onAttach runs before init, and both run before any pay call, matching PayChannelBase's
		// rule that init comes before pay.
		payChannel = new MmPurchase();
		payChannel.onAttach(activity);
		payChannel.init(activity);
		// Activation is reported only while the flag is absent; commit() then stores it so later
		// inits skip the report.
		SharedPreferences prefs = getPrefs(activity);
		if (!prefs.getBoolean(activatedKey, false)) {
			StatEvents.reportActivation(activity);
			prefs.edit().putBoolean(activatedKey, true).commit();
		}
		StatEvents.reportOpen(activity);
		StatEvents.reportPlayStart(activity);
	}

	/**
	 * 支付
	 * @param propId 计费点ID
	 */
	public void doPay(final Activity activity, final String propId, final DoPayCallback doPayCallback) {
		final AppConfig appConfig = new AppConfig(activity);
		final String price = appConfig.getPrice(propId);
		// An unknown propId has no configured price. The caller gets PAY_FAILED with an empty
		// price and pay code, and neither a stat event nor a channel call happens.
		if (price == null) {
			Logger.log(tag, "未知的计费点：" + propId);
			doPayCallback.doPayResult(CallbackCode.PAY_FAILED, "", "");
			return;
		}
		StatEvents.reportPayRequest(activity, propId, price);
		// Current millis followed by a zero-padded four-digit random; e.g. millis 1234 and random
		// 42 give "12340042".
		String orderNo = System.currentTimeMillis() + String.format("%04d", random.nextInt(10000));
		payChannel.pay(activity, propId, orderNo, new DoPayCallback() {
			@Override
			public void doPayResult(String status, String payPrice, String payCode) {
				// Any status other than success or cancel counts as a failure event. After the
				// event, StatTask sends the details. The caller then receives the configured price
				// rather than the channel's payPrice.
				if (CallbackCode.PAY_SUCCEED.equals(status)) {
					StatEvents.reportPaySuccess(activity, propId, price);
				} else if (CallbackCode.PAY_CANCLE.equals(status)) {
					StatEvents.reportPayCancel(activity, propId, price);
				} else {
					StatEvents.reportPayFailed(activity, propId, price);
				}
				new StatTask(status, appConfig.getGameId(), appConfig.getChannelCode(), payCode,
						price, propId, appConfig.getSdkId(), toServer, activity).execute();
				doPayCallback.doPayResult(status, price, payCode);
			}
		});
	}

	/**
	 * 兑换码验证，弹框输入兑换码
	 */
	public void verify(Activity activity, final VerifyCallback verifyCallback) {
		final EditText input = new EditText(activity);
		new AlertDialog.Builder(activity)
			.setTitle("请输入兑换码")
			.setView(input)
			.setPositiveButton("验证", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put(ParamKeys.typeKey, "verify");
					// The code is read from the field only when the positive button is pressed,
					// and it is trimmed before sending.
					params.put(ParamKeys.verifyCodeKey, input.getText().toString().trim());
					request(params, new ServerCallback() {
						@Override
						public void onResult(JSONObject result) {
							// A null result (network failure) or a reply without code maps to -1
							// and therefore to VERIFY_FAILED. Code 0 passes the reply's level as
							// entityId, and code 2 means the code was already used.
							int code = result == null ? -1 : result.optInt("code", -1);
							if (code == 0) {
								verifyCallback.verifyResult(CallbackCode.VERIFY_SUCCEED, "验证成功", result.optString("level"));
							} else if (code == 2) {
								verifyCallback.verifyResult(CallbackCode.VERIFY_USED, "兑换码已使用", null);
							} else {
								verifyCallback.verifyResult(CallbackCode.VERIFY_FAILED, "验证失败", null);
							}
						}
					});
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancelling reports at once, without any server request.
					verifyCallback.verifyResult(CallbackCode.VERIFY_CANCEL, "取消验证", null);
				}
			})
			.show();
	}

	/**
	 * 自定义事件统计
	 */
	public void staticsExtrasEvents(Context context, String key, String value) {
		StatEvents.reportCustomEvent(context, key, value);
	}

	/**
	 * 用户登录
	 */
	public void login(final Activity activity, final String userName, final LoginCallback loginCallback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ParamKeys.typeKey, "login");
		params.put(ParamKeys.userInfoKey, userName);
		request(params, new ServerCallback() {
			@Override
			public void onResult(JSONObject result) {
				// On code 0, the returned user name is saved in prefs, which is what marks the app
				// as logged in from then on. The success message carries the user name rather than
				// text.
				if (result == null) {
					loginCallback.onLoginResult(CallbackCode.NETWORK_ERROR, null, "网络连接失败!");
				} else if (result.optInt("code", -1) == 0) {
					KWUser user = toUser(result.optJSONObject("user"));
					getPrefs(activity).edit().putString(userNameKey, user.getUserName()).commit();
					loginCallback.onLoginResult(CallbackCode.LOGIN_SUCCEED, user, user.getUserName());
				} else {
					loginCallback.onLoginResult(CallbackCode.LOGIN_FAILED, null, result.optString("msg"));
				}
			}
		});
	}

	public boolean isLoggedIn(Context context) {
		return getPrefs(context).getString(userNameKey, null) != null;
	}

	/**
	 * 上传分数
	 */
	public void reportScore(Activity activity, long score, final ReportScoreCallback reportScoreCallback) {
		// The stored name is read directly because it is also sent with the score as the user
		// parameter.
		String userName = getPrefs(activity).getString(userNameKey, null);
		if (userName == null) {
			reportScoreCallback.onReportScoreResult(CallbackCode.NOT_LOGGED_IN, 0, "用户未登录,请先登录!");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ParamKeys.typeKey, "score");
		params.put(ParamKeys.userInfoKey, userName);
		params.put(ParamKeys.scoreKey, score);
		request(params, new ServerCallback() {
			@Override
			public void onResult(JSONObject result) {
				if (result == null) {
					reportScoreCallback.onReportScoreResult(CallbackCode.NETWORK_ERROR, 0, "网络连接失败!");
				} else if (result.optInt("code", -1) == 0) {
					// optLong gives 0 when the reply has no rank.
					long rank = result.optLong("rank");
					reportScoreCallback.onReportScoreResult(CallbackCode.REPORT_SUCCEED, rank, "当前排名" + rank);
				} else {
					reportScoreCallback.onReportScoreResult(CallbackCode.REPORT_FAILED, 0, result.optString("msg"));
				}
			}
		});
	}

	/**
	 * 获取排行榜
	 */
	public void getLeaderboard(Activity activity, final GetLeaderboardCallback leaderboardCallback) {
		// The login check gates the request only on the client; the leaderboard request itself
		// carries no user name.
		if (!isLoggedIn(activity)) {
			leaderboardCallback.onGetLeaderboardResult(CallbackCode.NOT_LOGGED_IN, null, "用户未登录,请先登录!");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ParamKeys.typeKey, "leaderboard");
		request(params, new ServerCallback() {
			@Override
			public void onResult(JSONObject result) {
				if (result == null) {
					leaderboardCallback.onGetLeaderboardResult(CallbackCode.NETWORK_ERROR, null, "网络连接失败!");
				} else if (result.optInt("code", -1) == 0) {
					List<KWUser> users = new ArrayList<KWUser>();
					JSONArray array = result.optJSONArray("users");
					// A missing users array gives an empty list. The total comes from the reply's
					// total field, not from the list size, so the two can differ.
					for (int i = 0; array != null && i < array.length(); i++) {
						users.add(toUser(array.optJSONObject(i)));
					}
					KWLeaderboard leaderboard = new KWLeaderboard(result.optLong("total"), users);
					leaderboardCallback.onGetLeaderboardResult(CallbackCode.FETCH_SUCCEED, leaderboard, "共" + leaderboard.getTotalCount() + "人");
				} else {
					leaderboardCallback.onGetLeaderboardResult(CallbackCode.FETCH_FAILED, null, result.optString("msg"));
				}
			}
		});
	}

	/**
	 * 生成随机用户名
	 */
	public String randUserName() {
		// The suffix runs from 100000 to 999999 (100000 + nextInt(900000)), always six digits;
		// names are not checked for uniqueness.
		return "玩家" + (100000 + random.nextInt(900000));
	}

	public void onResume(Context context) {
		StatService.onResume(context);
	}

	public void onPause(Context context) {
		StatService.onPause(context);
	}

	/**
	 * Reports the play-end event that pairs with reportPlayStart in init.
	 */
	public void exit(Activity activity) {
		StatEvents.reportPlayEnd(activity);
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * json must not be null; missing fields default to "" and 0.
	 */
	private static KWUser toUser(JSONObject json) {
		return new KWUser(json.optString("name"), json.optLong("rank"), json.optLong("score"));
	}

	/**
	 * 服务器请求结果回调，在主线程执行
	 */
	interface ServerCallback {
		/**
		 * @param result 服务器返回的json，网络失败时为null
		 */
		void onResult(JSONObject result);
	}

	/**
	 * 在后台线程请求SDK服务器，结果交回主线程
	 */
	void request(final Map<String, Object> params, final ServerCallback serverCallback) {
		// Each call starts its own thread, so the GET, the JSON parse and any exception stay off
		// the main thread. The callback gets null for a failed connection, a non-200 reply or
		// unparsable JSON.
		new Thread() {
			@Override
			public void run() {
				JSONObject json = null;
				try {
					// Parameters travel as a query string on ServerUrls.gameSdkHost; with HashMap
					// maps, their order in the URL follows the map's iteration order.
					String body = HttpClient.doGet(HttpClient.buildUrl(ServerUrls.gameSdkHost, params, null));
					if (body != null) {
						json = new JSONObject(body);
					}
				} catch (Exception e) {
					Logger.debug(tag, "服务器请求失败：" + e);
				}
				final JSONObject result = json;
				// The Handler is bound to the main looper explicitly because this worker thread
				// has no looper of its own.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						serverCallback.onResult(result);
					}
				});
			}
		}.start();
	}
}
