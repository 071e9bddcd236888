/*
 * Maps the payment result JSON to the callback. error_code selects the message: 0 is reported as
 * "8" and every other code as "9". Three of the codes also set the static validity flags on
 * QihooPlus. Data that cannot be parsed falls through to a generic "9".
 */
package com.billing.sdkplus.plus;

import android.util.Log;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCallback
	implements IDispatcherCallback
{

	/**
	 * Only the callback is kept; the QihooPlus argument is not stored.
	 */
	PayCallback(QihooPlus qihooplus, DoQihooSdkCallback dosdkcallback)
	{
		callback = dosdkcallback;
	}

	public final void onFinished(String data)
	{
		boolean parsed = false;
		Log.d(QihooPlus.TAG, "mPayCallback, data is " + data);
		try
		{
			// optInt returns 0 when error_code is absent or not a number, so such data is treated
			// as a successful payment.
			int errorCode = new JSONObject(data).optInt("error_code");
			// The flag is set right after parsing, so the fallback below fires only when the JSON
			// itself failed to parse.
			parsed = true;
			switch (errorCode)
			{
			case 0:
				Logger.debug(QihooPlus.TAG, "支付成功!");
				callback.doQihooSdkResult("8", "支付成功!");
				break;

			case 1:
				Logger.debug(QihooPlus.TAG, "支付失败!");
				callback.doQihooSdkResult("9", "支付失败!");
				break;

			case -1: 
				Logger.debug(QihooPlus.TAG, "支付取消!");
				callback.doQihooSdkResult("9", "支付取消!");
				break;

			case 4010201: 
				Logger.debug(QihooPlus.TAG, "acess_token失效!");
				// The flag is assigned through the class name, so it is static and shared by every
				// QihooPlus instance.
				QihooPlus.accessTokenValid = false;
				callback.doQihooSdkResult("9", "acess_token 失效,支付失败!");
				break;

			case 4009911: 
				Logger.debug(QihooPlus.TAG, "qt 失效!");
				QihooPlus.qtValid = false;
				callback.doQihooSdkResult("9", "qt 失效,支付失败!");
				break;

			case -2: 
				Logger.debug(QihooPlus.TAG, "支付进行中!");
				// The in-progress code sets both validity flags back to true.
				QihooPlus.accessTokenValid = true;
				QihooPlus.qtValid = true;
				callback.doQihooSdkResult("9", "支付进行中!");
				break;

			default:
				callback.doQihooSdkResult("9", "其他支付错误!");
				break;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// This is reached with parsed false only after a JSONException, so each call sends exactly
		// one result.
		if (!parsed)
		{
			Logger.debug(QihooPlus.TAG, "数据格式异常!");
			callback.doQihooSdkResult("9", "数据异常!");
		}
	}

	private QihooPlus plus;
	private DoQihooSdkCallback callback;
}
