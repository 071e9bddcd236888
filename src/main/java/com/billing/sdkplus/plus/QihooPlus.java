/*
 * Runs QihooSdk operations for one player and keeps that player's login state. Every SDK call
 * carries a Bundle from tokenParams with the current access token and user id, plus a callback
 * object holding the QihooPlus instance. onAccessTokenReceived completes a login: it asks the SDK
 * server, through BillingPlus.request, which user owns the token. Only on success does it store
 * userInfo and accessToken and set both static flags. pay depends on that state and asks the SDK
 * server for an order. startPay passes an order's fields to QihooSdk's pay action. The parse
 * helpers fall back to an empty object on unparsable replies.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.billing.sdkplus.callback.CreateOrderCallback;
import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.OrderInfo;
import com.billing.sdkplus.entity.ParamKeys;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.QihooSdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 360渠道：登录、社交和支付，结果通过DoQihooSdkCallback返回
 */
public class QihooPlus {

	public static final String TAG = QihooPlus.class.getName();

	//支付回调根据错误码修改，登录成功后恢复
	static boolean accessTokenValid = false;
	/**
	 * Both flags are static, so every QihooPlus instance shares them, while userInfo and
	 * accessToken belong to one instance. pay needs both flags true.
	 */
	static boolean qtValid = false;

	//当前登录用户
	UserInfo userInfo;
	/**
	 * Null until onAccessTokenReceived succeeds, so before that tokenParams sends a null
	 * access_token.
	 */
	private String accessToken;

	/**
	 * These SDK operations all start from tokenParams, so before login they go out with a null
	 * token and user id.
	 */
	public void login(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, QihooSdk.LOGIN, tokenParams(), new LoginCallback(this, callback, activity));
	}

	public void switchAccount(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, QihooSdk.SWITCH_ACCOUNT, tokenParams(), new AccountSwitchCallback(this, callback, activity));
	}

	public void logout(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "logout", tokenParams(), new LogoutCallback(this, callback));
	}

	public void getUserInfo(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "user_info", tokenParams(), new UserInfoCallback(this, callback));
	}

	public void getContactFriends(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "contact_friends", tokenParams(), new FriendListCallback(this, callback));
	}

	public void getFriendRank(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "friend_rank", tokenParams(), new FriendRankCallback(this, callback));
	}

	public void getGlobalRank(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "global_rank", tokenParams(), new GlobalRankCallback(this, callback));
	}

	public void inviteFriends(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "invite_friends", tokenParams(), new InviteFriendCallback(this, callback));
	}

	public void queryInvitedCount(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "invited_count", tokenParams(), new InvitedCountCallback(this, callback));
	}

	public void uploadScore(Activity activity, long score, DoQihooSdkCallback callback) {
		// tokenParams returns a new Bundle on each call, so adding the score here affects no other
		// request.
		Bundle params = tokenParams();
		params.putLong("score", score);
		QihooSdk.execute(activity, "upload_score", params, new ScoreUploadCallback(this, callback));
	}

	public void share(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, "share", tokenParams(), new ShareCallback(this, callback));
	}

	public void quit(Activity activity, DoQihooSdkCallback callback) {
		QihooSdk.execute(activity, QihooSdk.QUIT, tokenParams(), new QuitCallback(this, callback));
	}

	/**
	 * 支付：先由SDK服务器生成订单，再交给360 SDK支付
	 * @param propId 计费点ID
	 */
	public void pay(Activity activity, String propId, DoQihooSdkCallback callback) {
		// A user plus both static flags are required. Otherwise the callback gets status "9" at
		// once, with no dialog shown and no order requested.
		if (userInfo == null || !accessTokenValid || !qtValid) {
			Logger.debug(TAG, "登录已失效,请重新登录!");
			callback.doQihooSdkResult("9", "请重新登录!");
			return;
		}
		AppConfig appConfig = new AppConfig(activity);
		OrderInfo order = new OrderInfo();
		order.setPropId(propId);
		// Name and price come from AppConfig, so an unknown propId leaves them null.
		// HttpClient.buildUrl then omits the price parameter from the order request.
		order.setPropName(appConfig.getPropName(propId));
		order.setPrice(appConfig.getPrice(propId));
		order.setUserId(userInfo.getUserId());
		// Nothing in this class dismisses the dialog; it is handed, with the order, to the
		// OrderCallback built on the next line.
		ProgressDialog dialog = ProgressDialog.show(activity, null, "正在生成订单...");
		createOrder(order, new OrderCallback(this, dialog, order, activity, callback));
	}

	private void createOrder(OrderInfo order, final CreateOrderCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ParamKeys.typeKey, "order");
		params.put(ParamKeys.propIdKey, order.getPropId());
		params.put(ParamKeys.payPriceKey, order.getPrice());
		params.put(ParamKeys.userInfoKey, order.getUserId());
		BillingPlus.getInstance().request(params, new BillingPlus.ServerCallback() {
			@Override
			public void onResult(JSONObject result) {
				// Only a reply with code 0 yields an order, and that new instance holds just
				// orderId and notifyUrl. Any other reply, including a network failure, reaches the
				// callback as null.
				OrderInfo created = null;
				if (result != null && result.optInt("code", -1) == 0) {
					created = new OrderInfo();
					created.setOrderId(result.optString("orderId"));
					created.setNotifyUrl(result.optString("notifyUrl"));
				}
				callback.onOrderCreated(created);
			}
		});
	}

	static void startPay(QihooPlus plus, Context context, OrderInfo order, DoQihooSdkCallback callback) {
		// Token and user id come from tokenParams, not from the order's userId field.
		Bundle params = plus.tokenParams();
		params.putString("order_id", order.getOrderId());
		params.putString("notify_url", order.getNotifyUrl());
		params.putString("prop_id", order.getPropId());
		params.putString("prop_name", order.getPropName());
		params.putString("price", order.getPrice());
		QihooSdk.execute(context, QihooSdk.PAY, params, new PayCallback(plus, callback));
	}

	/**
	 * 由SDK服务器取得access_token对应的用户，成功时回调"3"，否则"4"
	 */
	static void onAccessTokenReceived(final QihooPlus plus, Context context, final String token,
			final UserInfo userinfo, final DoQihooSdkCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ParamKeys.typeKey, "token");
		params.put(ParamKeys.userInfoKey, token);
		BillingPlus.getInstance().request(params, new BillingPlus.ServerCallback() {
			@Override
			public void onResult(JSONObject result) {
				// A null reply is passed on as a null string. A missing parsed user or a null
				// userinfo from the SDK both end in the failure result before any field is
				// changed.
				UserInfo user = UserInfo.fromJson(result == null ? null : result.toString());
				if (user == null || userinfo == null) {
					Logger.debug(TAG, "获取用户信息失败!");
					callback.doQihooSdkResult("4", "获取用户信息失败!");
					return;
				}
				// The server's user id replaces the SDK's. State is written only after a
				// successful lookup, so a failed one leaves any earlier login intact.
				userinfo.setUserId(user.getUserId());
				plus.userInfo = userinfo;
				plus.accessToken = token;
				accessTokenValid = true;
				qtValid = true;
				callback.doQihooSdkResult("3", userinfo.toString());
			}
		});
	}

	/**
	 * errno defaults to 0 here, so only an explicit -1 counts as a cancel; unparsable data is not
	 * a cancel.
	 */
	static boolean isCancelLogin(QihooPlus plus, String data) {
		return parse(data).optInt("errno") == -1;
	}

	/**
	 * Returns null when the data object or its access_token is missing.
	 */
	static String parseAccessToken(QihooPlus plus, String data) {
		return parseData(data).optString("access_token", null);
	}

	/**
	 * The user object sits under data.user; when it is missing, UserInfo.fromJsonObject is given
	 * null.
	 */
	static UserInfo parseUserInfo(QihooPlus plus, String data) {
		return UserInfo.fromJsonObject(parseData(data).optJSONObject("user"));
	}

	/**
	 * All six success checks reduce to isSuccess on the raw reply.
	 */
	static boolean isContactFriendsSuccess(QihooPlus plus, String data) {
		return isSuccess(data);
	}

	static boolean isGlobalRankSuccess(QihooPlus plus, String data) {
		return isSuccess(data);
	}

	static boolean isInviteFriendsSuccess(QihooPlus plus, String data) {
		return isSuccess(data);
	}

	static boolean isUploadScoreSuccess(QihooPlus plus, String data) {
		return isSuccess(data);
	}

	static boolean isShareSuccess(QihooPlus plus, String data) {
		return isSuccess(data);
	}

	static boolean isUserInfoSuccess(QihooPlus plus, String data) {
		return isSuccess(data);
	}

	/**
	 * A missing count yields 0, the same as a real count of zero.
	 */
	static int getInvitedCount(QihooPlus plus, String data) {
		return parseData(data).optInt("count");
	}

	/**
	 * Builds a fresh Bundle per call, so callers may add keys freely; both values are null before
	 * login.
	 */
	private Bundle tokenParams() {
		Bundle params = new Bundle();
		params.putString("access_token", accessToken);
		params.putString("user_id", userInfo == null ? null : userInfo.getUserId());
		return params;
	}

	/**
	 * SDK返回的errno为0时成功
	 */
	private static boolean isSuccess(String data) {
		// Unlike isCancelLogin, a missing errno defaults to -1 here, so {"errno":0} succeeds while
		// {} fails.
		return parse(data).optInt("errno", -1) == 0;
	}

	/**
	 * 解析SDK返回的json，格式错误时返回空对象
	 */
	private static JSONObject parse(String data) {
		// Any exception from parsing gives an empty object, so the callers' opt calls fall back to
		// their defaults instead of throwing.
		try {
			return new JSONObject(data);
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	private static JSONObject parseData(String data) {
		// data must be a JSON object; a missing or non-object value gives an empty object.
		JSONObject json = parse(data).optJSONObject("data");
		return json == null ? new JSONObject() : json;
	}
}
