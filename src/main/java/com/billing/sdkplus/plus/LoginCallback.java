/*
 * Receives the login result and follows the account-switch flow. A cancel ends with "4" and a null
 * message. Otherwise user info and the access token are parsed, a non-empty token goes to
 * onAccessTokenReceived with the stored context and callback, and a missing token reports "4".
 */
package com.billing.sdkplus.plus;

import android.content.Context;
import android.text.TextUtils;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class LoginCallback
	implements IDispatcherCallback
{

	LoginCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback, Context context1)
	{
		plus = qihooplus;
		callback = dosdkcallback;
		context = context1;
	}

	public final void onFinished(String data)
	{
		if (QihooPlus.isCancelLogin(plus, data))
		{
			Logger.debug(QihooPlus.TAG, "退出登录");
			// The message is null here, so the receiving callback must accept a null second
			// argument.
			callback.doQihooSdkResult("4", null);
		} else
		{
			Logger.debug(QihooPlus.TAG, "mLoginCallback, data is " + data);
			UserInfo userinfo = QihooPlus.parseUserInfo(plus, data);
			String accessToken = QihooPlus.parseAccessToken(plus, data);
			// TextUtils.isEmpty is true for both null and "", so either one takes the failure
			// branch.
			if (!TextUtils.isEmpty(accessToken))
			{
				Logger.debug(QihooPlus.TAG, "成功获取access_token!");
				QihooPlus.onAccessTokenReceived(plus, context, accessToken, userinfo, callback);
			} else
			{
				Logger.debug(QihooPlus.TAG, "get access_token failed!");
				callback.doQihooSdkResult("4", "获取AccessToken 失败");
			}
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
	private Context context;
}
