/*
 * Reports a user-info query. Data accepted by isUserInfoSuccess is forwarded raw under "3" for the
 * receiver to parse; otherwise "4" is sent with a fixed message.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class UserInfoCallback
	implements IDispatcherCallback
{

	UserInfoCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		plus = qihooplus;
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		Logger.debug(QihooPlus.TAG, data);
		if (QihooPlus.isUserInfoSuccess(plus, data))
		{
			Logger.debug(QihooPlus.TAG, "获取用户信息成功!");
			callback.doQihooSdkResult("3", data);
		} else
		{
			Logger.debug(QihooPlus.TAG, "获取用户信息失败!");
			// The failure path does not pass the data on, so the receiver gets no detail about the
			// failure.
			callback.doQihooSdkResult("4", "获取用户信息失败");
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
