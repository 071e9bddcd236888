/*
 * Handles the result of an account switch. A cancelled switch reports "4". Otherwise user info and
 * the access token are parsed from the same data string, and a non-empty token is passed to
 * QihooPlus.onAccessTokenReceived along with the stored context and callback. An empty token
 * reports "4".
 */
package com.billing.sdkplus.plus;

import android.content.Context;
import android.text.TextUtils;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class AccountSwitchCallback
	implements IDispatcherCallback
{

	AccountSwitchCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback, Context context1)
	{
		plus = qihooplus;
		callback = dosdkcallback;
		context = context1;
	}

	public final void onFinished(String data)
	{
		// Cancellation is checked first, so a cancel payload is never parsed for a token.
		if (QihooPlus.isCancelLogin(plus, data))
		{
			Logger.debug(QihooPlus.TAG, "取消登录");
			callback.doQihooSdkResult("4", "取消登录");
		} else
		{
			Logger.debug(QihooPlus.TAG, "mAccountSwitchCallback, data is " + data);
			// The user info is parsed before the token check but is only used on the token path.
			UserInfo userinfo = QihooPlus.parseUserInfo(plus, data);
			String accessToken = QihooPlus.parseAccessToken(plus, data);
			// TextUtils.isEmpty is true for both null and "", so either counts as no token.
			if (!TextUtils.isEmpty(accessToken))
			{
				QihooPlus.onAccessTokenReceived(plus, context, accessToken, userinfo, callback);
			} else
			{
				Logger.debug(QihooPlus.TAG, "get access_token failed!");
				callback.doQihooSdkResult("4", "获取 AccessToken 失败");
			}
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
	private Context context;
}
