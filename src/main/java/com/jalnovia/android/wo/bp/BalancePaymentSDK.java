package com.jalnovia.android.wo.bp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.valvalio.openplatform.entitys.OpenConsumer;
import com.jalnovia.android.util.ActivityUtils;
import com.jalnovia.android.util.Logger;
import com.jalnovia.android.util.ObjectStore;
import com.jalnovia.android.util.StringUtils;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.constant.ChargeType;
import com.jalnovia.android.wo.bp.init.PaymentPrefs;
import com.jalnovia.android.wo.bp.model.PaymentResponse;
import com.jalnovia.android.wo.bp.payment.PaymentApi;
import com.jalnovia.android.wo.bp.ui.PayWithCodeActivity;
import com.jalnovia.android.wo.bp.ui.PayWithoutCodeActivity;
import com.jalnovia.android.wo.bp.ui.UnSubWithCodeActivity;

import org.json.JSONObject;

public class BalancePaymentSDK {

	public static float density;
	public static float scaledDensity;
	public static OpenConsumer openConsumer;
	public static boolean isCancelled = false;
	
	private static final String TAG = BalancePaymentSDK.class.getSimpleName();

	/**
	 * @param consumer 应用信息
	 * @param env baseUrl
	 */
	public static void init(Context context, OpenConsumer consumer, String env, String partner, String sp, String appName) {
		if( StringUtils.isEmpty(partner) || StringUtils.isEmpty(sp) || StringUtils.isEmpty(env)
				|| StringUtils.isEmpty(appName) || consumer == null || context == null ) {
			throw new IllegalArgumentException("非法参数");
		}
		
		openConsumer = consumer;
		UrlHolder.baseUrl = env;
		PaymentPrefs.getInstance().saveConfig(context, partner, sp, appName);
		
		BalancePaymentSDK.density = context.getResources().getDisplayMetrics().density;
		BalancePaymentSDK.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		
		PaymentPrefs.getInstance().saveDensity(context, density);
        
        // 该intent只被构建，并未启动
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings");
        intent.setComponent(componentName);
        intent.putExtra(":android:show_fragment", "com.android.settings.applications.AppOpsSummary");
	}
	
	public static double version()  {
		return 2.0;
	}
	
	/**
	* @Title: payWithoutCode 
	* @Description: 付费方式为无密码支付
	* @param activity activity
	* @param productId 产品ID
	* @param productName 业务名称
	* @param contentId 内容代码
	* @param amount 价格
	* @param timeout 接口超时时间
	* @param cb 回调接口
	* @return void 返回类型 
	*/
	public static void payWithoutCode(Activity activity, String productId, String productName, String contentId,
			double amount, int timeout, IPaymentCallback<PaymentResponse<String>> cb) {
		ObjectStore.put("PAYMENT_CALLBACK", cb);
		Intent intent = new Intent(activity, PayWithoutCodeActivity.class);
		intent.putExtra("productId", productId);
		intent.putExtra("productName", productName);
		intent.putExtra("contentId", contentId);
		intent.putExtra("amount", amount);
		intent.putExtra("timeout", timeout);
		
		activity.startActivityForResult(intent, 0);
	}
	
	/**
	* @Title: payWithCode 
	* @Description: 付费方式为密码支付
	* @param activity activity
	* @param productId 产品ID
	* @param productName 业务名称
	* @param contentId 内容代码
	* @param amount 价格
	* @param timeout 接口超时时间
	* @param chargeType 付费类型
	* @return void 返回类型 
	*/
	public static void payWithCode(final Activity activity, final String productId, final String productName, final String contentId,
			final double amount, final int timeout, final ChargeType chargeType, IPaymentCallback<PaymentResponse<String>> cb) {
		ObjectStore.put("PAYMENT_CALLBACK", cb);
		if( ActivityUtils.isAlive(activity) ) {
    		final ProgressDialog dialog = new ProgressDialog(activity);
    		dialog.setMessage("载入中");
    		dialog.setCancelable(false);
    		dialog.show();
    		PaymentApi.queryUserMobile(activity, new IPaymentCallback() {

				@Override
				public void onSuccess(Object obj) {
					onQueryMdn((String) obj);
				}
				
				public void onQueryMdn(String mdn) {
					Logger.info(TAG, "queryMdn result = " + mdn);
					startPayWithCode(activity, dialog, mdn, chargeType, productId, productName, contentId, amount, timeout);
				}

				@Override
				public void onFailed(String code, String msg) {
					Logger.info(TAG, "queryMdn code = " + code + " " + msg);
					startPayWithCode(activity, dialog, null, chargeType, productId, productName, contentId, amount, timeout);
				}
				

				@Override
				public void onException(Throwable t) {
					Logger.error(TAG, t.getMessage(), t);
					startPayWithCode(activity, dialog, null, chargeType, productId, productName, contentId, amount, timeout);
				}
    		});
    	}else {
    		startPayWithCode(activity, null, null, chargeType, productId, productName, contentId, amount, timeout);
    	}
		
	}
	
	/**
	* @Title: unSubWithCode 
	* @Description: 退订
	* @param activity activity
	* @param productId 产品ID
	* @param productName 业务名称
	* @param contentId 内容代码
	* @param timeout 接口超时时间
	* @param chargeType 付费类型
	* @param cb 定义了对应的返回动作
	* @return void 返回类型 
	*/
	public static void unSubWithCode(final Activity activity, final String productId, final String productName, final String contentId,
			final ChargeType chargeType, final int timeout, IPaymentCallback<PaymentResponse<String>> cb) {
		ObjectStore.put("PAYMENT_CALLBACK", cb);
		if( ActivityUtils.isAlive(activity) ) {
    		final ProgressDialog dialog = new ProgressDialog(activity);
    		dialog.setMessage("载入中");
    		dialog.setCancelable(false);
    		dialog.show();
    		PaymentApi.queryUserMobile(activity, new IPaymentCallback() {
				
				@Override
				public void onSuccess(Object obj) {
					onQueryMdn((String) obj);
				}
				
				public void onQueryMdn(String mdn) {
					Logger.info(TAG, "queryMdn result = " + mdn);
					startUnSubWithCode(activity, dialog, mdn, chargeType, productId, productName, contentId, timeout);
				}

				@Override
				public void onFailed(String code, String msg) {
					Logger.info(TAG, "queryMdn code = " + code + " " + msg);
					startUnSubWithCode(activity, dialog, null, chargeType, productId, productName, contentId, timeout);
				}
				
				@Override
				public void onException(Throwable t) {
					Logger.error(TAG, t.getMessage(), t);
					startUnSubWithCode(activity, dialog, null, chargeType, productId, productName, contentId, timeout);
				}
    		});
    	}else {
    		startUnSubWithCode(activity, null, null, chargeType, productId, productName, contentId, timeout);
    	}
	}
	
	
	/**
	* @Title: queryOrdersWithoutToken 
	* @Description: 使用手机号码查询某用户的订购关系
	* @param activity activity
	* @param mdn 用于查询的手机号码
	* @param cb 定义了对应的返回动作
	* @return void 返回类型 
	*/
	public static void queryOrdersWithoutToken(final Activity activity, final String mdn, final IPaymentCallback<JSONObject> cb) {
		PaymentApi.querySubscribedProducts(activity, mdn, cb);
	}
	
	private static void startPayWithCode(Activity activity, ProgressDialog dialog, String mdn, ChargeType chargeType,
			String productId, String productName, String contentId, double amount, int timeout) {
		Intent intent = new Intent(activity, PayWithCodeActivity.class);
		intent.putExtra("mdn", mdn);
		intent.putExtra("productId", productId);
		intent.putExtra("productName", productName);
		intent.putExtra("contentId", contentId);
		intent.putExtra("amount", amount);
		intent.putExtra("timeout", timeout);
		intent.putExtra("chargeType", String.valueOf(chargeType));

		activity.startActivityForResult(intent, 0);
		if (dialog != null)
			dialog.dismiss();
	}
	
	private static void startUnSubWithCode(Activity activity, ProgressDialog dialog, String mdn,ChargeType chargeType,
			String productId, String productName, String contentId, int timeout) {
		Intent intent = new Intent(activity, UnSubWithCodeActivity.class);
		intent.putExtra("mdn", mdn);
		intent.putExtra("productId", productId);
		intent.putExtra("productName", productName);
		intent.putExtra("contentId", contentId);
		intent.putExtra("timeout", timeout);
		intent.putExtra("chargeType", String.valueOf(chargeType));

		activity.startActivityForResult(intent, 0);
		if (dialog != null)
			dialog.dismiss();
	}
}
