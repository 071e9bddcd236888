package com.billing.sdkplus.plus;

import android.content.Context;
import android.text.TextUtils;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Handles the account-switch result the same way as login, but reports cancellation with a message
 * instead of null.
 */
final class AccountSwitchCallback
	implements IDispatcherCallback
{

	AccountSwitchCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback, Context context1)
	{
		plus = qihooplus;
		callback = dosdkcallback;
		context = context1;
	}

	public final void onFinished(String s)
	{
		if (QihooPlus.isCancelLogin(plus, s))
		{
			Logger.debug(QihooPlus.TAG, "取消登录");
			// Cancel reports "4" before the response is parsed.
			callback.doQihooSdkResult("4", "取消登录");
		} else
		{
			Logger.debug(QihooPlus.TAG, (new StringBuilder("mAccountSwitchCallback, data is ")).append(s).toString());
			// User info is parsed before the token check and is forwarded only together with a
			// non-empty token.
			UserInfo userinfo = QihooPlus.parseUserInfo(plus, s);
			String s1 = QihooPlus.parseAccessToken(plus, s);
			// A null or empty token reports "4"; otherwise the callback gets the outcome later.
			if (!TextUtils.isEmpty(s1))
			{
				QihooPlus.onAccessTokenReceived(plus, context, s1, userinfo, callback);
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
