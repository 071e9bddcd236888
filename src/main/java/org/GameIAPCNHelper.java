/*
 * Bridges native game code to the BillingPlus payment library: the constructor initializes billing
 * and reports the sound setting to native code, onIAPEvent starts one purchase at a time and
 * reports its outcome through the native callbacks, and onGiftRequest runs a verification whose
 * result is forwarded the same way. The mIsRequest flag is shared between the purchase start and
 * its callback, so further purchases are ignored until that callback arrives.
 */
package org;

import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.entity.CallbackCode;
import com.billing.sdkplus.plus.BillingPlus;

import org.cocos2dx.lib.Cocos2dxActivity;

class GameIAPCNHelper {
	public native static void onIAPResoultCall(int type, int result, int productIndex);
	public native static void onIAPProdectsCall(int type, String product, int GameKindId);
	public native static void onGiftRequestCall(int type,int result, int level);

	protected Cocos2dxActivity mainAct;
	private String mBuyingProduct;
	private int mBuyIndex;
	private boolean mBuying;
	private boolean mIsRequest;
	/**
	 * Set only when BillingPlus.init returns without throwing; when false, onIAPEvent reports
	 * failure at once instead of calling doPay.
	 */
	private boolean mIsInit;
	private int mIsMusicOn;
	public GameIAPCNHelper(Cocos2dxActivity act) {
		mainAct = act;
		mIsRequest=false;
		
		try {
			BillingPlus.getInstance().init(mainAct,true);
			mIsInit=true;
		} catch (Exception e) {
			mIsInit=false;
		}
		// 1 when GameInterface reports music enabled, otherwise 0; sent to native code as the
		// third argument of the type-6 call.
		mIsMusicOn=1;
		if(!GameInterface.isMusicEnabled()){
			mIsMusicOn=0;
			Toast.makeText(mainAct, "游戏音效关闭！", Toast.LENGTH_SHORT).show();
		}
		// tell the native side whether sound is enabled
		GameIAPCNHelper.onIAPProdectsCall(6,"",mIsMusicOn);
	}

	public void onStart() {

	}
	
	public void onGiftRequest(){
		BillingPlus.getInstance().verify(mainAct, new VerifyCallback() {
			
			@Override
			public void verifyResult(String status, String msgInfo, String entityId) {
				if(status.equals(CallbackCode.VERIFY_SUCCEED)){
					// On success entityId is parsed as an int and sent as the third argument; any
					// other status sends zeros for both result and level.
					onGiftRequestCall(2, 1, Integer.parseInt(entityId));
				}else
				{
					onGiftRequestCall(2, 0, 0);
				}
			}
		});
	}

	public void onIAPEvent(final int productIndex,final String product,final int price) {
		Log.e("GameIAPCNHelper", "onIAPEvent productIndex:" + productIndex + " ,product:" + product + " ,price:" + price);

		if(mIsRequest)
			return;
		if(!mIsInit)
		{
			onIAPResoultCall(2, 0, productIndex);
		}else{
			mIsRequest = true;
			// Kept in a field so the asynchronous callback reports the index of the purchase it
			// belongs to.
			mBuyIndex = productIndex;
			try {
				BillingPlus.getInstance().doPay(mainAct, product, new DoPayCallback() {
					
					@Override
					public void doPayResult(String payStatus, String payPrice, String payCode) {
						if(payStatus.equals(CallbackCode.PAY_SUCCEED)){
							onIAPResoultCall(2, 1, mBuyIndex);
							Toast.makeText(mainAct, "支付成功",Toast.LENGTH_SHORT).show();
						}else
						{
							onIAPResoultCall(2, 0, mBuyIndex);
							Toast.makeText(mainAct, "支付失败", Toast.LENGTH_SHORT).show();
						}
						// Cleared only here, after either outcome, which lets onIAPEvent accept
						// the next purchase.
						mIsRequest=false;
					}
				});
			} catch (Exception e) {
				Log.e("GameIAPCNHelper", "BillingPlus.getInstance().doPay: Exception");
			}
		}
	}
	
	public void exitIAP()
	{
		BillingPlus.getInstance().exit(mainAct);
	}
}
