/*
 * Static entry points that native game code calls, dispatching on an integer kind to an exit
 * dialog, a more-games page, a dial intent, purchases, analytics events and gift verification. The
 * constructor must run first: it stores the activity and creates the GameIAPCNHelper in static
 * fields that the static methods read. Activity lifecycle calls are forwarded to MobclickAgent and
 * BillingPlus, and onDestroy shuts billing down and ends the process.
 */
package org;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.billing.sdkplus.plus.BillingPlus;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameJavaHelper {
	/**
	 * Static so the static bridge methods can reach the activity; null until a GameJavaHelper is
	 * constructed.
	 */
	public static Activity 	mainAct;
	public static GameIAPCNHelper sIAPCNhelper;
	protected static boolean hasFinishWin;
	
	public GameJavaHelper(Cocos2dxActivity act) {
		sIAPCNhelper = new GameIAPCNHelper(act);
		mainAct = act;

        MobclickAgent.updateOnlineConfig(act);
        hasFinishWin=false;
	}

	public void onStart() {

	}

	public void onResume() {
		Log.e("onResume", "onResume call!!");
		MobclickAgent.onResume(mainAct);	
		BillingPlus.getInstance().onResume(mainAct);
	}

	public void onPause() {
		Log.e("onPause", "onPause call!!");
		MobclickAgent.onPause(mainAct);
		BillingPlus.getInstance().onPause(mainAct);
	}

	public void onStop() {
	}

	public void onDestroy() {	
		sIAPCNhelper.exitIAP();
		try {
			// Waits 450 ms after exitIAP before System.exit ends the whole process, not just the
			// activity.
			Thread.sleep(450);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		Log.e("AppActivity", "onDestroyend!!");

		System.exit(0);
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}


	public static void onPlayEvent(int nKind, String strValue, int nValue) {
	}

	/**
	 * Kind 5 shows the GameInterface exit dialog and, on confirm, calls the activity's
	 * onBackPressed; kind 15 opens the more-games view; kind 16 starts a dial intent. Each action
	 * is posted with runOnUiThread, and any other kind does nothing.
	 */
	public static void onAdEvent(int nKind) {
		if(nKind == 5)
			{
				Log.e("onAdEvent", "cancel pressed!!");
				mainAct.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						GameInterface.exit(mainAct, new GameInterface.GameExitCallback() {
						
							@Override
							public void onConfirmExit() {
								mainAct.onBackPressed();			
							}
							
							@Override
							public void onCancelExit() {
						
							}
						});
					}
				});

				Log.e("onAdEvent", "cancel pressed!!");
			}
		else if(nKind == 15){
			mainAct.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					GameInterface.viewMoreGames(mainAct);
				}
			});
		}
		else if(nKind == 16){
			mainAct.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Intent intent = new Intent(Intent.ACTION_DIAL, 
    				Uri.parse("tel:" + "4000000000"));
		    // If no activity can handle the dial intent, the exception is swallowed and nothing
		    // happens.
		    try {
		    	mainAct.startActivity(intent);
		    } catch (ActivityNotFoundException ex) {
	
		    }
				}
			});
		}
	}
	/**
	 * Posts to the UI thread, so GameIAPCNHelper's fields and its doPay call are touched from that
	 * thread; nvalue arrives there as the price argument.
	 */
	public static void onIAPEvent(final int nKind,final String strValue,final int nvalue) {
		mainAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				
				sIAPCNhelper.onIAPEvent(nKind,strValue,nvalue);
			}
		});
	}

	/**
	 * Kinds 0 to 4 send a MobclickAgent event named for the kind, with strValue under "name" and
	 * nValue as a string under a per-kind key; kind 5 forwards both to BillingPlus extras
	 * statistics, kind 6 starts gift verification on the UI thread, and other kinds are ignored.
	 */
	public static void onStatisticsEvent(int nKind, String strValue, int nValue) {
		switch (nKind) {
		case 0: //unlock level
		{
	     	HashMap<String,String> map = new HashMap<String,String>();
	     	map.put("name",strValue);
	    	map.put("level",String.valueOf( nValue));
			
			MobclickAgent.onEvent(mainAct, "unlock_level", map);
		}
			break;
		case 1: //buy events
		{
	     	HashMap<String,String> map = new HashMap<String,String>();
	     	map.put("name",strValue);
	    	map.put("buy_number",String.valueOf( nValue));
			
			MobclickAgent.onEvent(mainAct, "buy_item", map);
			}
			break;
		case 2: //use props,
		{
	     	HashMap<String,String> map = new HashMap<String,String>();
	     	map.put("name",strValue);
	    	map.put("level",String.valueOf( nValue));
			
			MobclickAgent.onEvent(mainAct, "use_prop", map);
			}
			break;
		case 3: //,支付点
		{
	     	HashMap<String,String> map = new HashMap<String,String>();
	     	map.put("name",strValue);
	    	map.put("__ct__",String.valueOf( nValue));
			
			MobclickAgent.onEvent(mainAct, "iap_china", map);
			}
			break;
		case 4: //faild level,,失败记录
		{
	     	HashMap<String,String> map = new HashMap<String,String>();
	     	map.put("name",strValue);
	    	map.put("level",String.valueOf( nValue));
			
			MobclickAgent.onEvent(mainAct, "faild_level", map);
		}
			break;
		case 5: //extra billing statistics
			// nValue+"" turns the int into its decimal string, for example 3 becomes "3".
			BillingPlus.getInstance().staticsExtrasEvents(mainAct, strValue, nValue+"");
			break;
		case 6: //礼物提交
		{
			mainAct.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					sIAPCNhelper.onGiftRequest();
				}
			});
		}
			break;
		default:
			break;
		}
	}

	
}
