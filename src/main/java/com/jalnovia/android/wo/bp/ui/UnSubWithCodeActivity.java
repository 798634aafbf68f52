/*
 * Shows an unsubscribe screen that needs a phone number and a verification code sent by SMS.
 * onCreate takes the phone number, product, contentId, amount and charge type from the launching
 * intent and the app, partner and service-phone values from PaymentPrefs, then builds the layout.
 * The code row's button asks PaymentApi.sendVerifyCode for a code and only toasts the outcome. The
 * confirm button checks both fields and calls PaymentApi.unsubscribeProduct. The unsubscribe
 * outcome and the close button go through finishWithResult, which toasts, closes the activity and
 * passes the response on.
 */
package com.jalnovia.android.wo.bp.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jalnovia.android.common.util.DensityUtils;
import com.jalnovia.android.util.Logger;
import com.jalnovia.android.util.StringUtils;
import com.jalnovia.android.util.ToastUtils;
import com.jalnovia.android.wo.bp.init.PaymentPrefs;
import com.jalnovia.android.wo.bp.payment.PaymentApi;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.callback.PaymentResponseHandler;
import com.jalnovia.android.wo.bp.constant.ChargeType;
import com.jalnovia.android.wo.bp.constant.ResultCode;
import com.jalnovia.android.wo.bp.model.PaymentResponse;
import com.jalnovia.android.wo.bp.ui.widget.SelfTitleBarHelper;
import com.jalnovia.android.wo.bp.ui.widget.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户退订，需要短信验证码
 * 
 */
public class UnSubWithCodeActivity extends Activity {
	private static final String TAG = UnSubWithCodeActivity.class
	.getSimpleName();

	/**
	 * Four labels, matching the four values that onCreate adds to infoItems in the same order.
	 */
	String[] labels = { "应用名称　　　", "应用提供商　　", "客服电话　　　", "您将退订产品　" };
	private List<Object> infoItems = new ArrayList<Object>();
	private double amount;
	private String contentId;
	private String productId;
	/**
	 * Phone number from the "mdn" extra, used to prefill the phone field on every build.
	 */
	private String mdn;
	private ProgressDialog progressDialog;
	private Handler handler = new Handler();
	/**
	 * The "chargeType" extra must name a ChargeType constant, because Enum.valueOf throws on a
	 * null or unknown name. The value picks the image bar and the notice.
	 */
	private ChargeType chargeType;
	int sideMargin;

	int padding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mdn = intent.getStringExtra("mdn");
		String appName = PaymentPrefs.getInstance().getAppName(this);
		String productName = intent.getStringExtra("productName");
		String partenerName = PaymentPrefs.getInstance().getPartnerName(this);
		String customerServiceTel = PaymentPrefs.getInstance().getServerPhone(
				this);
		this.amount = intent.getDoubleExtra("amount", 0);
		this.productId = intent.getStringExtra("productId");
		this.contentId = intent.getStringExtra("contentId");
		this.chargeType = ChargeType.valueOf(intent.getStringExtra("chargeType"));

		infoItems.add(appName);
		infoItems.add(partenerName);
		infoItems.add(customerServiceTel);
		infoItems.add(productName);
		sideMargin = DensityUtils.dpToPx(this, 5);
		padding = DensityUtils.dpToPx(this, 3);
		// Shown while a code request or the unsubscribe call is running. It is not cancellable, so
		// the user waits for a response.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("载入中...");
		progressDialog.setCancelable(false);
		setContentView(buildContentView(getResources().getConfiguration().orientation));
	}

	private View buildContentView(int orientation) {
		ScrollView scrollView = new ScrollView(this);
		SelfTitleBarHelper titleHelper = new SelfTitleBarHelper();
		// Declared final because the click listeners later read the phone and code fields through
		// this helper.
		final UIHelper uiHelper = new UIHelper();
		LinearLayout mainlayout = new LinearLayout(this);
		mainlayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackgroundColor(Color
				.parseColor(UIHelper.UICOLOR.WHITE.color));
		View titleBar = titleHelper.makeSelfTitleBar(this);
		View payInfoView = uiHelper.makePayInfoTableUI(this, labels, infoItems,orientation);
		titleHelper.setTitle("联通业务退订");
		titleHelper.setRightButton("关闭", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult(new PaymentResponse<String>(ResultCode.CANCEL,
						contentId));
			}
		});
		LinearLayout.LayoutParams layoutParams;
		Button button = uiHelper.makeButton(this, "退订确认", UIHelper.UICOLOR.BLACK,
				UIHelper.UICOLOR.LIGHT_GREEN, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The field values are read at click time, not when the view is built.
						String verifyCode = uiHelper.getVerifyCode();
						String phoneNumber = uiHelper.getPhoneNumber();
						// The phone number is checked first, so if both fields are empty only the
						// phone prompt appears.
						if (StringUtils.isEmpty(phoneNumber)) {
							ToastUtils.show(UnSubWithCodeActivity.this, "请输入手机号", 10);
						} else if (StringUtils.isEmpty(verifyCode)) {
							ToastUtils.show(UnSubWithCodeActivity.this, "请输入验证码", 10);
						} else {
							// From here the spinner stays up until finishWithResult dismisses it.
							progressDialog.show();
							PaymentApi.unsubscribeProduct(
									UnSubWithCodeActivity.this, phoneNumber,
									productId, verifyCode,
									new IPaymentCallback<Void>() {
										@Override
										public void onSuccess(Void param) {
											// A successful unsubscribe reports UNSUB_OK along with
											// the contentId.
											finishWithResult(new PaymentResponse<String>(
													ResultCode.UNSUB_OK,
													contentId));
										}

										@Override
										public void onFailed(String errorCode,
												String message) {
											// A failure reports the PAY_FAIL code with the server
											// message and the contentId, so it is reported through
											// the same code as a failed payment.
											finishWithResult(new PaymentResponse<String>(
													ResultCode.PAY_FAIL
															.getCode(),
													message, contentId));
										}

										@Override
										public void onException(
												Throwable exception) {
											// An exception reports SYSTEM_ERROR with no data.
											finishWithResult(new PaymentResponse<String>(
													ResultCode.SYSTEM_ERROR,
													null));
										}

									});
						}
					}
				});

		mainlayout.addView(titleBar);
		RelativeLayout imageLayout = uiHelper.makeImageBar(this, chargeType);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = sideMargin;
		layoutParams.rightMargin = sideMargin;
		mainlayout.addView(imageLayout, layoutParams);
		mainlayout.addView(payInfoView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Adds the row holding the phone and code fields along with the button that requests a
		// code.
		mainlayout
				.addView(
						uiHelper

								.makeCodeUI(UnSubWithCodeActivity.this,

										new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												String phoneNumber = uiHelper
														.getPhoneNumber();

												// An empty phone number shows the prompt instead of
												// requesting a code.
												if (!"".equals(phoneNumber)) {
													progressDialog.show();
													PaymentApi
															.sendVerifyCode(
																	UnSubWithCodeActivity.this,

																	phoneNumber,
																	productId,
																	new IPaymentCallback<Void>() {
																		@Override
																		public void onSuccess(
																				Void param) {
																			// Requesting a code never closes the screen. Each
																			// outcome only hides the spinner and toasts, so the
																			// user can then type the code and confirm.
																			progressDialog.hide();
																			ToastUtils
																					.show(UnSubWithCodeActivity.this,
																							"短信验证码发送成功",
																							10);
																		}

																		@Override
																		public void onFailed(
																				String errorCode,
																				String message) {
																			Logger.info(
																					TAG,
																					errorCode
																							+ ":"
																							+ message);
																			progressDialog
																					.hide();
																			ToastUtils
																					.show(UnSubWithCodeActivity.this,
																							"短信验证码发送失败:"
																									+ message,
																							10);
																		}

																		@Override
																		public void onException(
																				Throwable exception) {
																			Logger.error(
																					TAG,
																					exception
																							.getMessage(),
																					exception);
																			progressDialog
																					.hide();
																			ToastUtils
																					.show(UnSubWithCodeActivity.this,
																							"短信验证码发送失败",
																							10);
																		}
																	});
												} else {
													ToastUtils.show(UnSubWithCodeActivity.this, "请输入手机号",
															10);
												}
											}
										}),
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
		// Runs on every build, so after a rotation the phone field again shows the mdn value.
		uiHelper.setPhoneNumber(mdn);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = sideMargin;
		layoutParams.rightMargin = sideMargin;
		mainlayout.addView(button, layoutParams);
		LinearLayout linearLayout = uiHelper.makeCopyRightNotice(this, amount,
				chargeType);
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Gives the notice a fixed top gap below the button.
		layoutParams.topMargin = UIHelper.UIDIMEN.DIMEN_10.dimen;
		mainlayout.addView(linearLayout, layoutParams);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		scrollView
				.setBackgroundColor(Color.parseColor(UIHelper.UICOLOR.WHITE.color));
		scrollView.addView(mainlayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return scrollView;
	}
	/**
	 * Posted to the handler so the toast, dialog and finish calls run on the main thread. The
	 * response reaches PaymentResponseHandler after finish has been requested.
	 */
	private void finishWithResult(final PaymentResponse<String> result) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				ToastUtils.show(UnSubWithCodeActivity.this,
						result.getDescription(), 10);
				progressDialog.dismiss();
				finish();
				PaymentResponseHandler.handle(result);
			}
		});
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The rebuild creates a new UIHelper and new fields, so a code typed before the change
		// does not carry over.
		setContentView(buildContentView(newConfig.orientation));
		super.onConfigurationChanged(newConfig);
	}
}
