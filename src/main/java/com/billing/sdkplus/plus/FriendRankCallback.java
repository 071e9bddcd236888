/*
 * Logs the friend-ranking result and always reports "3" with a fixed success message; the data is
 * neither inspected nor forwarded.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class FriendRankCallback implements IDispatcherCallback
{

	/**
	 * Only the callback is stored; the QihooPlus argument is not kept.
	 */
	FriendRankCallback(QihooPlus qihooplus,
			DoQihooSdkCallback docallback)
	{
		callback = docallback;
	}

	public final void onFinished(String data)
	{
		Logger.debug(QihooPlus.TAG, data);
		callback.doQihooSdkResult("3", "获取好友排行榜成功!");
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
