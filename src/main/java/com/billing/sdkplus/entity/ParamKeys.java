package com.billing.sdkplus.entity;

/**
 * 传输参数键名
 *
 */
public final class ParamKeys {	
	//参数键名
	private static String typeKey = "type";   //操作类型标识
	/**
	 * The key strings can differ from the field names. For example, payCodeKey holds "mPaycode".
	 */
	private static String gameIdKey = "gameId";    //游戏标识
	private static String channelCodeKey = "channelCode";    //渠道号
	private static String payCodeKey = "mPaycode";    //支付通道代号
	private static String payPriceKey = "payPrice";    //支付价格
	private static String sdkIdKey = "sdkId";    //sdk标识
	private static String propIdKey = "propId";    //道具ID
	
	private static String userInfoKey = "userInfo";  //用户信息
	private static String scoreKey = "score";  //分数

}
