/*
 * Continues a purchase after the order has been created. The progress dialog is closed first. A
 * non-null result supplies the order id and notify URL, which are copied onto the caller's
 * OrderInfo before QihooPlus.startPay runs; a null result ends the purchase with "9".
 */
package com.billing.sdkplus.plus;

import android.app.ProgressDialog;
import android.content.Context;

import com.billing.sdkplus.callback.CreateOrderCallback;
import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.OrderInfo;
import com.billing.sdkplus.util.Logger;

final class OrderCallback
	implements CreateOrderCallback
{

	OrderCallback(QihooPlus qihooplus, ProgressDialog progressdialog, OrderInfo orderinfo, Context context1, DoQihooSdkCallback dosdkcallback)
	{
		plus = qihooplus;
		dialog = progressdialog;
		order = orderinfo;
		context = context1;
		callback = dosdkcallback;
	}

	@Override
	public final void onOrderCreated(OrderInfo result)
	{
		// The dialog is dismissed before the branch, so it closes on both success and failure.
		dialog.dismiss();
		if (result != null)
		{
			Logger.debug(QihooPlus.TAG, "生成订单成功!");
			// The caller's order keeps all its other fields; only these two values come from the
			// created order.
			order.setOrderId(result.getOrderId());
			order.setNotifyUrl(result.getNotifyUrl());
			QihooPlus.startPay(plus, context, order, callback);
		} else
		{
			Logger.debug(QihooPlus.TAG, "生成订单失败!");
			callback.doQihooSdkResult("9", "生成订单失败!");
		}
	}

	private QihooPlus plus;
	private ProgressDialog dialog;
	private OrderInfo order;
	private Context context;
	private DoQihooSdkCallback callback;
}
