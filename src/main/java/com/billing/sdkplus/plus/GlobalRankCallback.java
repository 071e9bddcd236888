/*
 * Reports the global-ranking result. Data accepted by isGlobalRankSuccess is forwarded raw under
 * "3", and anything else yields "4" with a fixed message.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class GlobalRankCallback
	implements IDispatcherCallback
{

	GlobalRankCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		plus = qihooplus;
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		Logger.debug(QihooPlus.TAG, data);
		if (QihooPlus.isGlobalRankSuccess(plus, data))
		{
			Logger.debug(QihooPlus.TAG, "成功获取全球排行榜");
			// The receiver gets the full ranking payload, not a summary, so it must parse the data
			// itself.
			callback.doQihooSdkResult("3", data);
		} else
		{
			Logger.debug(QihooPlus.TAG, "获取全球排行榜失败");
			callback.doQihooSdkResult("4", "获取全球排行榜失败");
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
