/*
 * Shows a scrollable confirmation form for one payment, built in code from UIHelper and
 * SelfTitleBarHelper, with product details taken from the launching intent and PaymentPrefs. The
 * user enters a phone number and requests an SMS verification code through
 * PaymentApi.sendPayVerifyCode. Confirming then calls the per-time or per-month PaymentApi method
 * chosen by the chargeType extra. Every ending, including the title bar's close button, goes
 * through finishWithResult, which posts to the main-thread handler, closes the screen and passes a
 * PaymentResponse<String> to PaymentResponseHandler. Fields set in onCreate are reused whenever
 * buildView runs again after an orientation change.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jalnovia.android.common.util.DensityUtils;
import com.jalnovia.android.util.Logger;
import com.jalnovia.android.util.StringUtils;
import com.jalnovia.android.util.ToastUtils;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.callback.PaymentResponseHandler;
import com.jalnovia.android.wo.bp.constant.ChargeType;
import com.jalnovia.android.wo.bp.constant.ResultCode;
import com.jalnovia.android.wo.bp.init.PaymentPrefs;
import com.jalnovia.android.wo.bp.model.PaymentResponse;
import com.jalnovia.android.wo.bp.payment.PaymentApi;
import com.jalnovia.android.wo.bp.ui.widget.SelfTitleBarHelper;
import com.jalnovia.android.wo.bp.ui.widget.UIHelper;
import com.jalnovia.android.wo.bp.ui.widget.UIHelper.UICOLOR;
import com.jalnovia.android.wo.bp.ui.widget.UIHelper.UIDIMEN;

import java.util.ArrayList;
import java.util.List;

public class PayWithCodeActivity extends Activity {
    
    private static final String TAG = PayWithCodeActivity.class.getSimpleName();
    
    private String productId;
    private String contentId;
    private String productName;
    private String phoneNumber;
    /**
     * Row captions for the info table; each index pairs with the same index in infoItems, so both
     * must keep five entries in the same order.
     */
    String[] labels = new String[] { "应用名称　　　", "应用提供商　　", "客服电话　　　", "您将购买产品　", "需支付金额　　" };
    /**
     * Row values, filled once in onCreate in caption order: app name, partner name, service phone,
     * product name, then the price line.
     */
    private List<Object> infoItems = new ArrayList<Object>();
    private ChargeType chargeType;
    /**
     * Read with a default of 0 when the extra is missing; it is used both in the price line and in
     * the notice at the bottom.
     */
    private double amount;
    private ProgressDialog progressDialog;
    /**
     * Pixel values converted from dp in onCreate; margin sets the side margins of the image bar
     * and the confirm button.
     */
    int margin;
    int spacing;
    
    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the main looper.
     */
    private Handler handler = new Handler();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expected extras: mdn, productName, amount, productId, contentId and chargeType.
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("mdn");
        // These three values come from PaymentPrefs and are null when saveConfig has not run, so
        // those table rows get null values.
        String appName = PaymentPrefs.getInstance().getAppName(this);
        productName = intent.getStringExtra("productName");
        String partnerName = PaymentPrefs.getInstance().getPartnerName(this);
        String serverPhone = PaymentPrefs.getInstance().getServerPhone(this);
        amount = intent.getDoubleExtra("amount", 0);
        productId = intent.getStringExtra("productId");
        contentId = intent.getStringExtra("contentId");
        // The extra must exactly match a ChargeType constant name: a missing extra makes valueOf
        // throw NullPointerException, and an unknown name makes it throw IllegalArgumentException,
        // so onCreate aborts.
        chargeType = ChargeType.valueOf(intent.getStringExtra("chargeType"));
        
        infoItems.add(appName);
        infoItems.add(partnerName);
        infoItems.add(serverPhone);
        infoItems.add(productName);
        // Builds the price line, e.g. amount 2.0 with BY_MONTH gives "2.0元/按月扣费"; a double is
        // always printed with a decimal point.
        infoItems.add(amount + "元/按" + chargeType.getComment() + "扣费");
        
        margin = DensityUtils.dipToPx(this, 5.0F);
        spacing = DensityUtils.dipToPx(this, 3.0F);
        
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("载入中...");
        // Not cancelable, so the spinner stays up until a callback hides it or finishWithResult
        // dismisses it.
        progressDialog.setCancelable(false);
        
        // Passes the current orientation so the info table can be laid out for it;
        // onConfigurationChanged repeats this with the new orientation.
        setContentView(buildView(getResources().getConfiguration().orientation));
    }
    
    /**
     * Builds a new view tree and a new UIHelper on every call; the click listeners read the phone
     * number and the code through that same UIHelper instance.
     */
    private View buildView(int orientation) {
        ScrollView scrollView = new ScrollView(this);
        SelfTitleBarHelper titleHelper = new SelfTitleBarHelper();
        final UIHelper uiHelper = new UIHelper();
        
        // pop-up
        LinearLayout popup = new LinearLayout(this);
        popup.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        popup.setOrientation(LinearLayout.VERTICAL);
        popup.setBackgroundColor(Color.parseColor(UICOLOR.WHITE.color));
        
        // header
        View header = titleHelper.makeSelfTitleBar(this);
        
        // body
        View body = uiHelper.makePayInfoTableUI(this, labels, infoItems, orientation);
        
        titleHelper.setTitle("联通手机支付");
        // Closing reports CANCEL ("600001", "用户取消") with contentId as the body; because that code
        // is not "0", the stored callback receives onFailed.
        titleHelper.setRightButton("关闭", new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(new PaymentResponse<String>(
                        ResultCode.CANCEL, contentId));
            }
        });
        
        // footer
        final Button footer = uiHelper.makeButton(this, "确认支付",
                UICOLOR.BLACK, UICOLOR.LIGHT_GREEN,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the phone number first and the code second, so only one toast
                        // appears when both are empty.
                        String verifyCode = uiHelper.getVerifyCode();
                        String mdn = uiHelper.getPhoneNumber();
                        if (StringUtils.isEmpty(mdn)) {
                            ToastUtils.show(PayWithCodeActivity.this, "请输入手机号", 10);
                        } else if (StringUtils.isEmpty(verifyCode)) {
                            ToastUtils.show(PayWithCodeActivity.this, "请输入验证码", 10);
                        } else {
                            progressDialog.show();
                            // Only BY_TIMES and BY_MONTH start a request; the per-time call also
                            // passes contentId, while the per-month call does not.
                            if (ChargeType.BY_TIMES == chargeType) {
                                PaymentApi.payPerTimeWithVerifyCode(PayWithCodeActivity.this, mdn,
                                        productId, contentId, verifyCode, null,
                                        new IPaymentCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void v) {
                                                // SUCCESS has code "0", so hasError is false and the
                                                // stored callback gets onSuccess with a response
                                                // whose body is contentId.
                                                finishWithResult(
                                                        new PaymentResponse<String>(ResultCode.SUCCESS,
                                                                contentId));
                                            }
                                            
                                            @Override
                                            public void onFailed(String code, String msg) {
                                                // The API's own failure code is replaced by PAY_FAIL
                                                // ("600003") while its message becomes the
                                                // description, e.g. msg "X" reaches the stored
                                                // callback as onFailed("600003", "X").
                                                finishWithResult(
                                                        new PaymentResponse<String>(
                                                                ResultCode.PAY_FAIL.getCode(), msg,
                                                                contentId));
                                            }
                                            
                                            @Override
                                            public void onException(Throwable e) {
                                                // Exceptions become SYSTEM_ERROR ("400000", "操作异常")
                                                // with a null body, so contentId is not reported on
                                                // this path.
                                                finishWithResult(
                                                        new PaymentResponse<String>(
                                                                ResultCode.SYSTEM_ERROR, null));
                                            }
                                        });
                            } else if (ChargeType.BY_MONTH == chargeType) {
                                PaymentApi.payPerMonthWithVerifyCode(PayWithCodeActivity.this, mdn,
                                        productId, verifyCode, null, new IPaymentCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void v) {
                                                // Same mapping as the per-time branch: SUCCESS with
                                                // contentId as the body, so the downstream callback
                                                // gets onSuccess.
                                                finishWithResult(
                                                        new PaymentResponse<String>(ResultCode.SUCCESS,
                                                                contentId));
                                            }
                                            
                                            @Override
                                            public void onFailed(String code, String msg) {
                                                finishWithResult(
                                                        new PaymentResponse<String>(
                                                                ResultCode.PAY_FAIL.getCode(), msg,
                                                                contentId));
                                            }
                                            
                                            @Override
                                            public void onException(Throwable e) {
                                                finishWithResult(
                                                        new PaymentResponse<String>(
                                                                ResultCode.SYSTEM_ERROR, null));
                                            }
                                        });
                            }
                        }
                    }
                });
        
        // Children are stacked top to bottom in the order they are added: title bar, image bar,
        // info table, code entry, confirm button, notice.
        popup.addView(header);
        
        // 图片导航条
        RelativeLayout imgBar = uiHelper.makeImageBar(this, chargeType);
        LinearLayout.LayoutParams imgBarLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imgBarLayoutParam.leftMargin = margin;
        imgBarLayoutParam.rightMargin = margin;
        popup.addView(imgBar, imgBarLayoutParam);
        
        popup.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Code-request section; its button sends an SMS verification code to the phone number
        // currently entered.
        LinearLayout verify = (LinearLayout) uiHelper.makeCodeUI(this, new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mdn = uiHelper.getPhoneNumber();
                // Only an exact empty string is rejected here, while the confirm button checks
                // with StringUtils.isEmpty.
                if (!"".equals(mdn)) {
                    progressDialog.show();
                    // The request carries the entered phone number together with the product id
                    // and name taken from the intent.
                    PaymentApi.sendPayVerifyCode(PayWithCodeActivity.this, mdn, productId,
                            productName, new IPaymentCallback<Void>() {
                        @Override
                        public void onSuccess(Void v) {
                            // hide keeps the dialog so later requests can show it again; only
                            // finishWithResult dismisses it.
                            progressDialog.hide();
                            ToastUtils.show(PayWithCodeActivity.this, "短信验证码发送成功", 10);
                        }
                        
                        @Override
                        public void onFailed(String code, String msg) {
                            Logger.debug(TAG, code + ":" + msg);
                            progressDialog.hide();
                            ToastUtils.show(PayWithCodeActivity.this, "短信验证码发送失败:" + msg, 10);
                        }
                        
                        @Override
                        public void onException(Throwable e) {
                            // The exception is logged with its stack trace, but the toast shows
                            // only a generic failure text.
                            Logger.error(TAG, e.getMessage(), e);
                            progressDialog.hide();
                            ToastUtils.show(PayWithCodeActivity.this, "短信验证码发送失败", 10);
                            
                        }
                    });
                } else {
                    ToastUtils.show(PayWithCodeActivity.this, "请输入手机号", 10);
                }
            }
        });
        LinearLayout.LayoutParams verifyLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popup.addView(verify, verifyLayoutParam);
        // Pre-fills the phone field with the mdn extra; every rebuild sets it back to that value.
        uiHelper.setPhoneNumber(phoneNumber);
        
        LinearLayout.LayoutParams footerBarLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        footerBarLayoutParam.leftMargin = margin;
        footerBarLayoutParam.rightMargin = margin;
        popup.addView(footer, footerBarLayoutParam);
        
        // The notice is built from the amount and the charge type and set apart by a fixed top
        // margin.
        LinearLayout copyright = uiHelper.makeCopyRightNotice(this, amount, chargeType);
        LinearLayout.LayoutParams copyrightLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        copyrightLayoutParam.topMargin = UIDIMEN.DIMEN_10.dimen;
        popup.addView(copyright, copyrightLayoutParam);
        
        // The ScrollView wraps the whole form so it can scroll when its content is taller than the
        // screen.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        scrollView.setBackgroundColor(Color.parseColor(UIHelper.UICOLOR.WHITE.color));
        scrollView.addView(popup, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        
        return scrollView;
    }
    
    /**
     * Single exit path for the screen. Posting to the handler moves the toast, the dialog and
     * finish onto the main thread, whatever thread the PaymentApi callback ran on. The description
     * is shown as a toast, the dialog is dismissed and the activity is finished before
     * PaymentResponseHandler.handle delivers the result to the callback stored under
     * PAYMENT_CALLBACK.
     */
    private void finishWithResult(final PaymentResponse<String> result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(PayWithCodeActivity.this, result.getDescription(), 10);
                progressDialog.dismiss();
                finish();
                PaymentResponseHandler.handle(result);
            }
        });
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setContentView(buildView(newConfig.orientation));
        super.onConfigurationChanged(newConfig);
    }
    
}
