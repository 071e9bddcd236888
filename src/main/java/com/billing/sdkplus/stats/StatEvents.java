/*
 * Reports custom key-value events to the Tencent MTA statistics service through StatService:
 * activation, app open, the start and end of play time, and the request, success, failure and
 * cancellation of payments. Each public method builds a fresh Properties, adds the device operator
 * through addOperator, adds any fields specific to its event, logs the event ID and sends it. The
 * payment events also look up the prop name in AppConfig by prop id and send it with the price.
 * reportPlayStart and reportPlayEnd share one event ID and use the begin and end variants of the
 * tracking call, so a start should be followed by an end.
 */
package com.billing.sdkplus.stats;

import android.content.Context;

import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.DeviceInfo;
import com.billing.sdkplus.util.Logger;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * mta自定义事件统计类
 *
 */
public class StatEvents{
	
	///事件ID
	private static String eventPrefix = "Event_";
	/**
	 * These IDs are sent exactly as written. Only reportCustomEvent adds eventPrefix, and it adds
	 * it to the caller's own name.
	 */
	private static String eventActivation = "Activation";
	private static String eventOpen = "Open";
	private static String eventPayRequest = "Pay_Request";
	private static String eventPaySuccess = "Pay_Success";
	private static String eventPayFailed = "Pay_Failed";
	private static String eventPayCancel = "Pay_Cancel";
    private static String eventPlayTime = "Play_Time";
    
    //参数key
    private static String paramKey = "Param";
    /**
     * Property keys; every event carries operatorKey, and only the payment events carry the prop
     * name and price keys.
     */
    private static String operatorKey = "Operator";
    private static String propNameKey = "PropName";
    private static String propPriceKey = "PropPrice";
    
    //日志标签
	private static final String tag = StatEvents.class.getName();
	
	/**
	 * 根据道具ID取得道具名称
	 * @param context 调用的activity类
	 * @param propId 道具ID
	 * @return 返回道具名称
	 */
	private static String getPropName(Context context, String propId){
		// A new AppConfig is built for each lookup. The name is whatever AppConfig holds for that
		// prop id.
		AppConfig appConfig = new AppConfig(context);
		String propName = appConfig.getPropName(propId);
		return propName;
	}
    
    /**
     * 应用激活事件
     */
    public static void reportActivation(Context context){
    	Logger.debug(tag, "mta应用激活事件！事件ID="+ eventActivation);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	// Activation carries only the operator property.
    	addOperator(context, properties);
    	//上报事件
    	StatService.trackCustomKVEvent(context, eventActivation, properties);
    }
    
    /**
     * 应用打开事件
     * @param context
     */
    public static void reportOpen(Context context){
    	Logger.debug(tag, "mta应用打开事件！事件ID="+ eventOpen);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	addOperator(context, properties);
    	//上报事件
    	StatService.trackCustomKVEvent(context, eventOpen, properties);
    }
    
    /**
     * 应用启动事件开始时间
     * @param context
     */
    public static void reportPlayStart(Context context){
    	Logger.debug(tag, "mta应用初始化，事件ID="+ eventPlayTime);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	addOperator(context, properties);
    	//上报事件开始
    	StatService.trackCustomBeginKVEvent(context, eventPlayTime, properties);
    }

    /**
     * 应用启动事件结束时间
     * @param context
     */
    public static void reportPlayEnd(Context context){
    	Logger.debug(tag, "mta应用结束，事件ID="+ eventPlayTime);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	// The end event gets its own fresh Properties with the operator, built the same way as at
    	// the start.
    	addOperator(context, properties);
    	//上报事件结束
    	StatService.trackCustomEndKVEvent(context, eventPlayTime, properties);
    }
    
    /**
     * 添加运营商参数
     * @param context
     * @param properties
     */
    private static void addOperator(Context context, Properties properties){
    	String operator = DeviceInfo.getOperator(context);
    	// Properties is a Hashtable, so setProperty throws NullPointerException if the operator is
    	// null. The event would then not be sent, and the exception reaches the caller.
    	properties.setProperty(operatorKey, operator);
    }
    
    /**
     * 应用内部支付请求事件
     * @param propId
     */
    public static void reportPayRequest(Context context, String propId, String price){
    	Logger.debug(tag, "mta支付请求事件，事件ID="+ eventPayRequest);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	// A null price also throws NullPointerException here, before anything is sent.
    	properties.setProperty(propPriceKey, price);    //支付费用
    	// The prop name must resolve to a non-null value for the same reason, or the request event
    	// is lost.
    	properties.setProperty(propNameKey, getPropName(context, propId));    //道具名称
    	addOperator(context, properties);
    	//上报事件
    	StatService.trackCustomKVEvent(context, eventPayRequest, properties);
    }
    
    /**
     * 应用内部支付成功事件
     * @param propId
     */
    public static void reportPaySuccess(Context context, String propId, String price){
    	Logger.debug(tag, "mta支付成功事件，事件ID="+ eventPaySuccess);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	properties.setProperty(propPriceKey, price);    //支付费用
    	// Same fields as the request event; only the event ID differs.
    	properties.setProperty(propNameKey, getPropName(context, propId));    //道具名称
    	addOperator(context, properties);
    	//上报事件
    	StatService.trackCustomKVEvent(context, eventPaySuccess, properties);
    }
    
    /**
     * 应用内部支付失败事件
     * @param propId
     */
    public static void reportPayFailed(Context context, String propId, String price){
    	Logger.debug(tag, "mta支付失败事件，事件ID="+ eventPayFailed);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	properties.setProperty(propPriceKey, price);    //支付费用
    	// Failure and cancellation send the same price and prop-name pair, so the events can be
    	// matched to the same prop.
    	properties.setProperty(propNameKey, getPropName(context, propId));    //道具名称
    	addOperator(context, properties);
    	//上报事件
    	StatService.trackCustomKVEvent(context, eventPayFailed, properties);
    }
    
    /**
     * 应用内部支付取消事件
     * @param propId
     */
    public static void reportPayCancel(Context context, String propId, String price){
    	Logger.debug(tag, "mta支付取消事件，事件ID="+ eventPayCancel);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	properties.setProperty(propPriceKey, price);    //支付费用
    	properties.setProperty(propNameKey, getPropName(context, propId));    //道具名称
    	addOperator(context, properties);
    	//上报事件
    	StatService.trackCustomKVEvent(context, eventPayCancel, properties);
    }
    
    /**
     * 按自定义事件发送
     * @param eventName 事件名称
     * @param param 参数信息
     */
    public static void reportCustomEvent(Context context, String eventName, String param){
    	// For example, eventName "Login" becomes the event ID "Event_Login".
    	String eventId = eventPrefix + eventName;
    	Logger.debug(tag, "mta事件，事件ID="+ eventId);
    	//mta自定义key-value系统数据统计
    	Properties properties = new Properties();
    	// The param value is sent under the single key "Param". A null param throws
    	// NullPointerException.
    	properties.setProperty(paramKey, param);    //参数信息
    	addOperator(context, properties);
    	//上报事件
    	StatService.trackCustomKVEvent(context, eventId, properties);
    }
	
}
