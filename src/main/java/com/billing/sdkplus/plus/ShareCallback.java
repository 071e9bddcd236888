/*
 * Reports a share attempt as "3" when isShareSuccess accepts the data and "4" otherwise, with
 * fixed messages in both cases.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class ShareCallback
	implements IDispatcherCallback
{

	ShareCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		plus = qihooplus;
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		// Logging happens before the check, so failed shares leave their raw data in the debug
		// output.
		Logger.debug(QihooPlus.TAG, data);
		if (QihooPlus.isShareSuccess(plus, data))
		{
			Logger.debug(QihooPlus.TAG, "分享成功");
			callback.doQihooSdkResult("3", "分享成功");
		} else
		{
			Logger.debug(QihooPlus.TAG, "分享失败");
			callback.doQihooSdkResult("4", "分享失败");
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
