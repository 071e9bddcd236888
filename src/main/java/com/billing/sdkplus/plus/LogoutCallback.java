/*
 * When logout completes, clears the cached user on the shared QihooPlus instance and then reports
 * "3" with the raw data, whatever it contains.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class LogoutCallback
	implements IDispatcherCallback
{

	LogoutCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		plus = qihooplus;
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		Logger.debug(QihooPlus.TAG, data);
		// The user is cleared before notifying, so code reacting to the callback already sees no
		// logged-in user.
		plus.userInfo = null;
		callback.doQihooSdkResult("3", data);
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
