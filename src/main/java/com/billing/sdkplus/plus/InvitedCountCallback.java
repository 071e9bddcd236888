/*
 * Reports how many friends were invited. The count is read from the data through
 * QihooPlus.getInvitedCount and embedded in a "3" message; there is no branch that sends "4".
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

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
		// Whatever getInvitedCount returns is concatenated as is into the message text.
		callback.doQihooSdkResult("3", "成功邀请朋友" + QihooPlus.getInvitedCount(plus, data) + "个");
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
