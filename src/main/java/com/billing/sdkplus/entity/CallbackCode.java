/*
 * Defines the string result codes reported for payment, payment verification, login, data
 * reporting and data fetch outcomes. Each constant holds a different decimal string, running from
 * "0" to "18" with no gaps.
 */
package com.billing.sdkplus.entity;

public class CallbackCode {
	/** 支付成功 */
	public static final String PAY_SUCCEED = "0";
	/** 支付失败 */
	public static final String PAY_FAILED = "1";
	/** 支付取消 */
	public static final String PAY_CANCLE = "2";
	
	/** 支付验证成功 */
	public static final String VERIFY_SUCCEED = "3";
	/** 支付验证失败 */
	public static final String VERIFY_FAILED = "4";
	/** 支付验证被取消 */
	public static final String VERIFY_CANCEL =  "5";
	/** 订单号已经被使用 */
	public static final String VERIFY_USED = "6";
	/**
	 * Codes "7" to "10" are four more verification outcomes, numbered straight after VERIFY_USED.
	 */
	public static final String VERIFY_SPECIAL_LEVEL = "7";
	public static final String VERIFY_FIRST_LEVEL = "8";
	public static final String VERIFY_SECOND_LEVEL = "9";
	public static final String VERIFY_THIRD_LEVEL = "10"; 

	/** 登录成功 */
	public static final String LOGIN_SUCCEED = "11";
	/** 登录失败 */
	public static final String LOGIN_FAILED = "12";
	/** 用户游戏数据上报成功 */
	public static final String REPORT_SUCCEED = "13";
	/**
	 * Failure counterpart of REPORT_SUCCEED, one code higher, like FETCH_FAILED after
	 * FETCH_SUCCEED.
	 */
	public static final String REPORT_FAILED = "14";
	public static final String FETCH_SUCCEED = "15"; 
	public static final String FETCH_FAILED  = "16";
	/**
	 * All codes are strings, so they must be compared with equals, not by number.
	 */
	public static final String NOT_LOGGED_IN = "17";
	public static final String NETWORK_ERROR = "18";	
}
