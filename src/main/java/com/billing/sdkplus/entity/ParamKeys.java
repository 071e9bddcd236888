package com.billing.sdkplus.entity;

/**
 * 传输参数键名
 *
 */
public final class ParamKeys {	
	//参数键名
	public static String typeKey = "type";   //操作类型标识
	/**
	 * The key strings can differ from the field names. For example, payCodeKey holds "mPaycode".
	 */
	private static String gameIdKey = "gameId";    //游戏标识
	private static String channelCodeKey = "channelCode";    //渠道号
	private static String payCodeKey = "mPaycode";    //支付通道代号
	public static String payPriceKey = "payPrice";    //支付价格
	private static String sdkIdKey = "sdkId";    //sdk标识
	public static String propIdKey = "propId";    //道具ID
	
	public static String userInfoKey = "userInfo";  //用户信息
	public static String scoreKey = "score";  //分数
	public static String verifyCodeKey = "code";  //兑换码

}
