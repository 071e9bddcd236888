/*
 * Reports the outcome of inviting friends as "3" or "4" depending on isInviteFriendsSuccess.
 * Unlike the ranking callbacks, it sends only fixed messages and never the raw data.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class InviteFriendCallback
	implements IDispatcherCallback
{

	InviteFriendCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		plus = qihooplus;
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		// The raw data is only logged, so its details are visible solely in debug output.
		Logger.debug(QihooPlus.TAG, data);
		if (QihooPlus.isInviteFriendsSuccess(plus, data))
		{
			Logger.debug(QihooPlus.TAG, "邀请朋友成功!");
			callback.doQihooSdkResult("3", "邀请朋友成功!");
		} else
		{
			Logger.debug(QihooPlus.TAG, "邀请朋友失败!");
			callback.doQihooSdkResult("4", "邀请朋友失败!");
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
