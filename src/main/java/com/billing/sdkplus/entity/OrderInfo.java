/*
 * Mutable order record used by the order steps in QihooPlus. pay fills prop id, name, price and
 * user id from AppConfig and the login. createOrder sends those to the server and returns a fresh
 * instance carrying only the order id and notify URL. startPay reads order id, notify URL, prop
 * id, prop name and price from whatever order it is given.
 */
package com.billing.sdkplus.entity;

/**
 * 订单信息
 */
public final class OrderInfo {
	private String orderId;     //订单号
	private String notifyUrl;   //支付结果通知地址
	private String propId;      //道具ID
	private String propName;    //道具名称
	private String price;       //支付价格
	private String userId;      //用户ID

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getPropId() {
		return propId;
	}

	public void setPropId(String propId) {
		this.propId = propId;
	}

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
