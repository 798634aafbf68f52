/*
 * Shows a confirmation screen for a per-use charge and, once the user confirms, sends a signed
 * text message that requests the charge. onCreate takes the product and amount from the launching
 * intent and the app, partner and service-phone values from PaymentPrefs, then builds the layout.
 * The confirm button calls sendPayRequest, which sends the message, sets a timeout alarm and
 * registers an SMS observer holding the request and callback. Callback outcomes and the close
 * button go through finishWithResult, which toasts, closes the activity and hands the response to
 * PaymentResponseHandler.
 */
package com.jalnovia.android.wo.bp.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valvalio.openplatform.utils.MD5;
import com.jalnovia.android.common.util.DensityUtils;
import com.jalnovia.android.util.Logger;
import com.jalnovia.android.util.ObjectStore;
import com.jalnovia.android.util.ToastUtils;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;
import com.jalnovia.android.wo.bp.payment.SmsPaymentObserver;
import com.jalnovia.android.wo.bp.init.PaymentPrefs;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.callback.PaymentResponseHandler;
import com.jalnovia.android.wo.bp.constant.ChargeType;
import com.jalnovia.android.wo.bp.constant.ResultCode;
import com.jalnovia.android.wo.bp.model.PaymentRequest;
import com.jalnovia.android.wo.bp.model.PaymentResponse;
import com.jalnovia.android.wo.bp.ui.widget.SelfTitleBarHelper;
import com.jalnovia.android.wo.bp.ui.widget.UIHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 话费支付界面
 * 
 */
public class PayWithoutCodeActivity extends Activity {
	private static final String TAG = PayWithoutCodeActivity.class
			.getSimpleName();
	private double amount;
	private String contentId;
	/**
	 * Seconds to wait for the payment, from the "timeout" extra with a default of 60.
	 * sendPayRequest turns it into milliseconds for the alarm.
	 */
	private int timeout;
	private String productId;
	private ProgressDialog progressDialog;
	/**
	 * Five labels, matching the five values that onCreate adds to infoItems in the same order.
	 */
	String[] labels = { "应用名称　　　", "应用提供商　　", "客服电话　　　", "您将购买产品　", "需支付金额　　" };
	private View payInfoView;
	/**
	 * Filled once in onCreate and reused by every buildContentView call, so a rotation rebuild
	 * shows the same values without reading the intent again.
	 */
	private List<Object> infoItems = new ArrayList<Object>();
	/**
	 * Horizontal margin in pixels for the image bar and the confirm button, set in onCreate from
	 * 5dp.
	 */
	int sideMargin;
	int padding;
	/**
	 * Created with the activity on the main thread, so work posted by finishWithResult runs there
	 * even when a payment callback arrives on another thread.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String appName = PaymentPrefs.getInstance().getAppName(this);
		String productName = intent.getStringExtra("productName");
		String partenerName = PaymentPrefs.getInstance().getPartnerName(this);
		String customerServiceTel = PaymentPrefs.getInstance().getServerPhone(
				this);
		// With an amount of 2.0, the last row reads "2.0元/按次扣费", because a double concatenates
		// with its decimal part.
		amount = intent.getDoubleExtra("amount", 0);
		productId = intent.getStringExtra("productId");
		contentId = intent.getStringExtra("contentId");
		timeout = intent.getIntExtra("timeout", 60);
		infoItems.add(appName);
		infoItems.add(partenerName);
		infoItems.add(customerServiceTel);
		infoItems.add(productName);
		infoItems
				.add(amount + "元/按次扣费");
		sideMargin = DensityUtils.dpToPx(this, 5);
		padding = DensityUtils.dpToPx(this, 3);

		// One dialog per activity. It is shown by the confirm button and dismissed only in
		// finishWithResult.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("载入中...");
		// Not cancellable, so the spinner stays up until a result arrives.
		progressDialog.setCancelable(false);
		setContentView(buildContentView(getResources().getConfiguration().orientation));
	}

	private View buildContentView(int orientation) {
		ScrollView scrollView = new ScrollView(this);
		SelfTitleBarHelper titleHelper = new SelfTitleBarHelper();
		UIHelper uiHelper = new UIHelper();
		LinearLayout mainlayout = new LinearLayout(this);
		mainlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackgroundColor(Color
				.parseColor(UIHelper.UICOLOR.WHITE.color));
		View titleBar = titleHelper.makeSelfTitleBar(this);
		payInfoView = uiHelper.makePayInfoTableUI(this, labels, infoItems,orientation);
		titleHelper.setTitle("联通手机支付");
		// Closing counts as a cancel and carries the contentId back.
		titleHelper.setRightButton("关闭", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult(new PaymentResponse<String>(ResultCode.CANCEL,
						contentId));
			}
		});
		Button button = uiHelper.makeButton(this, "确认支付", UIHelper.UICOLOR.BLACK,
				UIHelper.UICOLOR.LIGHT_GREEN, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The spinner goes up before the request starts and blocks further taps
						// until finishWithResult dismisses it.
						progressDialog.show();
						sendPayRequest(
								PayWithoutCodeActivity.this,
								productId,
								contentId,
								timeout,
								new IPaymentCallback<PaymentResponse<String>>() {
									@Override
									public void onSuccess(
											PaymentResponse<String> results) {
										// Replaces whatever description the response held, so the
										// toast always reads the fixed success text.
										results.setDescription("支付成功");
										finishWithResult(results);
									}

									@Override
									public void onFailed(String errorCode,
											String message) {
										Logger.info(TAG, errorCode + ":"
												+ message);
										// A failure becomes PAY_FAIL with the reported message and
										// no data. The error code is only logged.
										finishWithResult(new PaymentResponse<String>(
												ResultCode.PAY_FAIL.getCode(),
												message, null));
									}

									@Override
									public void onException(Throwable exception) {
										Logger.error(TAG,
												exception.getMessage(),
												exception);
										// An exception, including one raised inside sendPayRequest
										// itself, ends as SYSTEM_ERROR.
										finishWithResult(new PaymentResponse<String>(
												ResultCode.SYSTEM_ERROR, null));
									}
								});
					}
				});
		RelativeLayout imageLayout = uiHelper.makeImageBar(this,
				ChargeType.BY_TIMES);
		mainlayout.addView(titleBar);
		// The image bar and the button get side margins, while the info table is added full width
		// with none.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = sideMargin;
		layoutParams.rightMargin = sideMargin;
		mainlayout.addView(imageLayout, layoutParams);
		mainlayout.addView(payInfoView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = sideMargin;
		layoutParams.rightMargin = sideMargin;
		mainlayout.addView(button, layoutParams);
		LinearLayout linearLayout = uiHelper.makeCopyRightNotice(this, amount,
				ChargeType.BY_TIMES);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = UIHelper.UIDIMEN.DIMEN_10.dimen;
		mainlayout.addView(linearLayout, layoutParams);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		scrollView
				.setBackgroundColor(Color.parseColor(UIHelper.UICOLOR.WHITE.color));
		// The column wraps its content inside the ScrollView, so it scrolls when it is taller than
		// the screen.
		scrollView.addView(mainlayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return scrollView;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Posts to the main-thread handler, then shows the description as a toast, removes the spinner
	 * and finishes the activity. The response is handed to PaymentResponseHandler only after
	 * finish has been requested.
	 */
	private void finishWithResult(final PaymentResponse<String> result) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				ToastUtils.show(PayWithoutCodeActivity.this,
						result.getDescription(), 10);
				progressDialog.dismiss();
				finish();
				PaymentResponseHandler.handle(result);
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Replaces the whole view tree for the new orientation. The displayed values come from
		// infoItems, so they stay the same.
		setContentView(buildContentView(newConfig.orientation));
	}

	/**
	 * 话费支付短信发送
	 * 
	 * @param productCode
	 * @param contentId
	 * @param timeoutSeconds
	 */
	private void sendPayRequest(Context context, String productCode,
			String contentId, int timeoutSeconds,
			final IPaymentCallback<PaymentResponse<String>> callback) {
		// The callback is stored under this key in ObjectStore and is also attached to the request
		// that the SMS observer receives.
		ObjectStore.put("INNER_PAYMENT_CALLBACK", callback);
		// For example, the default of 60 seconds gives 60000 ms.
		int timeout = timeoutSeconds * 1000;

		final PaymentRequest pReq = new PaymentRequest();
		pReq.setContentId(contentId);
		pReq.setCallback(callback);
		try {
			// 取得时间
			String time = (new SimpleDateFormat("HHmmss", Locale.CHINA))
					.format(new Date());

			StringBuilder content = new StringBuilder();
			// The message body is appId#1#1#productCode#time#contentId. A check field is appended
			// after it below.
			content.append(BalancePaymentSDK.openConsumer.getAppId())
					.append("#") // appid
					.append("1").append("#")
					.append("1").append("#")
					.append(productCode).append("#")
					.append(time).append("#") // 时间戳
					.append(pReq.getContentId());
			Logger.debug(TAG, "content before encrypt：" + content.toString());
			// 计算校验位
			String verifyCode = MD5.hexdigest(content.toString() + "#"
					+ BalancePaymentSDK.openConsumer.getAppSecret());
			content.append("#").append(
					verifyCode.substring(0, 8).toUpperCase());// 只取前8位密文
			Logger.debug(TAG, "content after encrypt：" + content);
			// 短信发送及送达的广播
			PendingIntent sent = PendingIntent.getBroadcast(context, 0,
					new Intent("com.jalnovia.android.wo.bp.SEND_MESSAGE"), 0);
			PendingIntent delivered = PendingIntent.getBroadcast(context, 0,
					new Intent("com.jalnovia.android.wo.bp.DELIVERY_MESSAGE"), 0);
			SmsManager smsManager = SmsManager.getDefault();
			smsManager.sendTextMessage("1065515899", null,
					content.toString(), sent, delivered);
			// 设置当前未取消
			BalancePaymentSDK.isCancelled = false;
			// 设置Alarm，用于超时检测
			AlarmManager alarmManager = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// FLAG_UPDATE_CURRENT reuses any pending timeout broadcast with the same action, and
			// RTC_WAKEUP fires at wall-clock now plus timeout even if the device is asleep.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
					new Intent("com.jalnovia.android.wo.bp.PAYTIMEOUT"),
					PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + timeout, pendingIntent);
			// 注册短信变化监听
			context.getContentResolver().registerContentObserver(
					Uri.parse("content://sms/"),
					true,
					new SmsPaymentObserver(context, pReq, new Handler()));

		} catch (Exception ex) {
			// Any failure while building or sending goes to onException, which finishes the screen
			// as SYSTEM_ERROR.
			Logger.error(TAG, ex.getMessage(), ex);
			callback.onException(ex);
		}
	}
}
