/*
 * Interprets the quit dialog's button choice. "which" is read with a default of -1. Only 0
 * cancels, reporting "4"; any other value, including a missing field, confirms the quit with "3".
 * Parse errors are caught and treated as a cancel.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

final class QuitCallback
	implements IDispatcherCallback
{

	/**
	 * Only the callback is kept; the QihooPlus argument is not stored.
	 */
	QuitCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		boolean parsed = false;
		Logger.debug(QihooPlus.TAG, "mQuitCallback, data is " + data);
		try
		{
			JSONObject jsonobject = new JSONObject(data);
			// A missing "which" yields -1, which falls into the default branch, so such data still
			// quits.
			int which = jsonobject.optInt("which", -1);
			String label = jsonobject.optString("label");
			Logger.debug(QihooPlus.TAG, "按钮标识：" + which + "，按钮描述:" + label);
			parsed = true;
			switch (which)
			{
			case 0:
				callback.doQihooSdkResult("4", "取消退出请求");
				break;

			default:
				callback.doQihooSdkResult("3", "退出");
				// Returning here skips the parsed check below. The cancel case breaks instead and
				// reaches that check with parsed already true, so it sends no second result.
				return;
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		// Any exception leaves parsed false, so malformed data cancels the quit.
		if (!parsed)
		{
			Logger.debug(QihooPlus.TAG, "数据格式异常!");
			callback.doQihooSdkResult("4", "取消退出请求");
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
