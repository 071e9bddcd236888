package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Always reports "3"; no failure path exists here.
 */
final class InvitedCountCallback
	implements IDispatcherCallback
{

	InvitedCountCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		plus = qihooplus;
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		Logger.debug(QihooPlus.TAG, data);
		// The message carries the count that getInvitedCount parses from the response.
		callback.doQihooSdkResult("3", (new StringBuilder("成功邀请朋友")).append(QihooPlus.getInvitedCount(plus, data)).append("个").toString());
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
