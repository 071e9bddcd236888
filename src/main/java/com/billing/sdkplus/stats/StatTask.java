/*
 * Runs one stat-log upload on a worker thread as an AsyncTask. The constructor stores the report
 * fields, then doInBackground hands them to StatReporter.reportLog, times that call and sends the
 * duration and outcome to the MTA app monitor. The task's Boolean result is true only when
 * reportLog returned true, and onPostExecute only logs. As with any AsyncTask, each instance can
 * be executed once.
 */
package com.billing.sdkplus.stats;

import android.content.Context;
import android.os.AsyncTask;

import com.billing.sdkplus.util.DeviceInfo;
import com.billing.sdkplus.util.Logger;
import com.tencent.stat.StatAppMonitor;
import com.tencent.stat.StatService;

/**
 * 上报统计日志异步线程任务类
 */
public class StatTask extends AsyncTask<Void, Void, Boolean>{
		
		private String type;
		private String pcId;
		private String channelCode;
		private String payCode;
		private String price;
		private String propId;
		private String sdkId;
		/**
		 * Holds the constructor's toServer argument and passes it to reportLog in the same
		 * position.
		 */
		private String extra;
		private Context context;
		
		//日志标签
		private static final String tag = StatTask.class.getName();
		
		@Override
		protected void onPreExecute() {
			try {
				Logger.debug(tag, "开始执行异步线程");
				super.onPreExecute();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs on the worker thread, so the network call in reportLog stays off the UI thread.
			return runReport();
		}
		
		//线程任务处理方法
		private Boolean runReport(){
			//SDK的时间监控事件统计
			StatAppMonitor statAppMonitor = new StatAppMonitor("request:http://pcgamelog.example?ct=pc_index&ac=log");
			// Stays false if an exception escapes the block below, so the task then reports
			// failure.
			boolean result = false;
			try {
				Logger.debug(tag, "执行异步操作中");	
				long startTime = System.currentTimeMillis();
				StatReporter reporter = new StatReporter();
				result = reporter.reportLog(type, pcId, channelCode, payCode, price, propId, sdkId, extra, context);
				//统计时长
				long resTime = System.currentTimeMillis() - startTime;
				// The time covers only reportLog. For example, a call that starts at 1000 ms and
				// ends at 1250 ms records 250.
				statAppMonitor.setMillisecondsConsume(resTime);
				//版本号
				String version = DeviceInfo.getVersion(context);
				if (result) {
					// Result type 0 when reportLog returns true and 2 when it returns false. Type
					// 1 is set in the catch block when an exception escapes.
					statAppMonitor.setResultType(0);
					Logger.debug(tag, "发生统计成功：type="+type+",pcId="+pcId+",channelCode="+channelCode+
	    					",payCode="+payCode+",price="+price+",sdkId="+sdkId+",version="+version);	
				}else {
					statAppMonitor.setResultType(2);
					Logger.debug(tag, "发生统计失败：type="+type);	
				}
													
			} catch (Exception e) {
				statAppMonitor.setResultType(1);
				e.printStackTrace();
			}
			//发送统计事件
			StatService.reportAppMonitorStat(context, statAppMonitor);
			
			// The monitor stat is sent before this return on every path, including after an
			// exception.
			return result;
		}
		
		
		@Override
		protected void onPostExecute(Boolean result) {
			// Calls the superclass first, then only logs; the result is not passed on to anyone.
			super.onPostExecute(result);
			try {
				Logger.debug(tag, "异步操作执行结束");	
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
		}
		
		/**
		 * 构造函数，使用异步任务参数
		 */
		public StatTask(String type, String pcId, 
                        String channelCode, String payCode, 
                        String price, String propId, 
                        String sdkId, String toServer, 
                        Context context){
			
			try {
				Logger.debug(tag, "执行异步线程构造方法");	
				this.type = type;
				this.pcId = pcId;
				this.channelCode = channelCode;
				this.payCode = payCode;
				this.price = price;
				this.propId = propId;
				this.sdkId = sdkId;
				this.extra = toServer;
				this.context = context;		
			} catch (Exception e) {
				e.printStackTrace();				
			}
			
		}
}
