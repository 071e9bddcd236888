package com.billing.sdkplus.stats;

import android.content.Context;

import com.billing.sdkplus.crypto.Encryptor;
import com.billing.sdkplus.util.DeviceInfo;
import com.billing.sdkplus.util.HashUtil;
import com.billing.sdkplus.util.HttpClient;
import com.billing.sdkplus.util.KeyDeriver;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.NonceGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *	名称：StatReporter.java
 *	描述：在线日志监控类
 *
 */
/*
 * 日志上报说明
 * $ct= pc_index
 * $ac= log
 */
public class StatReporter {

	//日志服务器URL
	private static String statUrl = "http://pcgamelog.example?ct=pc_index&ac=log";

	//日志记录标签
	private static final String tag = StatReporter.class.getName();
	
	/**
	 * 向日志服务器发送日志信息文本
	 * @param logInfo
	 * @param streamKey
	 * @param type 操作类型
	 * @param statUrl 日志办理程序的URL路径
	 * @return
	 */
	private static boolean sendStat(String logInfo, String streamKey, 
			 String type, String statUrl){
		// True only when the response body is exactly "0". Any other body, a null response or an
		// exception gives false.
		boolean flag = false;	
		try {
			Map<String,Object> params = new HashMap<String, Object>();
			// The query parameter names l, s and type are fixed and must not change.
			params.put("l", 	logInfo);
			// reportLog passes the nonce here, not the derived key.
			params.put("s",     streamKey);
			params.put("type",	type); 
			
			String senUrlStr = HttpClient.buildUrl(statUrl, params, null);
			//发送http请求
			String reStr = HttpClient.doGet(senUrlStr);
			if (reStr != null && "0".equals(reStr)) {
				flag = true;
			}
		} catch (Exception e) {
			// The exception is swallowed, and the caller sees false.
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 生成日志信息加密串并上报上日志服务器
	 * @param type 类型值
	 * @param pcId 游戏ID
	 * @param channelCode 渠道编号
	 * @param payCode 支付通道码
	 * @param privPrice 道具价格
	 * @param propId 道具ID
	 * @param sdkId sdk标识符
	 * @param toServer 附加信息
	 * @param context activity对象
	 * @return true = 提交成功；false=提交失败
	 */
	public final boolean reportLog(String type, String pcId, 
			                         String channelCode, String payCode, 
	                                 String privPrice, String propId, 
	                                 String sdkId, String toServer, 
	                                 Context context) {
		boolean flag = false;
		try {
			
			String mac = DeviceInfo.getMac(context);
			String imei = DeviceInfo.getImei(context);			
			// The order ID is always empty, so its slot shows as "||" in the joined text.
			String orderid = ""; //订单号
			String version = DeviceInfo.getVersion(context);//版本号
			
			StringBuilder sb = new StringBuilder();
			// Eleven fields joined by ten '|' separators in fixed positional order. A null field
			// is appended as the text "null".
			sb.append(pcId).append("|")
			  .append(channelCode).append("|")
			  .append(mac).append("|")
			  .append(imei).append("|")
			  .append(orderid).append("|")
			  .append(payCode).append("|")
			  .append(privPrice).append("|")
			  .append(propId).append("|")
			  .append(sdkId).append("|")
			  .append(toServer).append("|")
			  .append(version);
			//生成随机串并由其派生密钥
			String nonceStr = NonceGenerator.generate();
			// The key is derived from the nonce and then hashed. Only the nonce leaves this method
			// with the encrypted text.
			String streamKey = KeyDeriver.derive(nonceStr);
			streamKey = HashUtil.hash(streamKey);
			
			//加密日志信息
			String logInfo = sb.toString();
			String encryptedText = Encryptor.encrypt(logInfo, streamKey);
			
			//上报服务器
			flag = sendStat(encryptedText, nonceStr, type, statUrl);
			
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug(tag, "发送统计日志失败！");
		}
		
		return flag;
	}
	
}
