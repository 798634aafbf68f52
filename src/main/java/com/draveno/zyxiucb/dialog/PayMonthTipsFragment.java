/*
 * Shows a full-screen confirmation dialog for buying or cancelling a product, built from a
 * ProductModel and an operation type passed in the fragment arguments. onCreateDialog inflates and
 * binds the layout once, reads the arguments, and calls switchChange to fill in the tip text and
 * button label. Pressing the button branches on the same operation type. A per-use purchase goes
 * through BalancePaymentSDK; a monthly purchase fetches a confirmation URL from a server and opens
 * it in OpenVipH5Activity; a cancellation sends a request to that same server. The server requests
 * read the user's phone from shared preferences and use the price in fen, so onCreateDialog must
 * run before any click is handled.
 */
package com.draveno.zyxiucb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.constant.ChargeType;
import com.jalnovia.android.wo.bp.model.PaymentResponse;
import com.loopj.android.http.TextHttpResponseHandler;
import com.draveno.zyxiucb.OpenVipH5Activity;
import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.model.AppModel;
import com.draveno.zyxiucb.model.OrderUrlModel;
import com.draveno.zyxiucb.model.ProductModel;
import com.draveno.zyxiucb.tools.Constant;
import com.draveno.zyxiucb.utils.HttpUtil;
import com.draveno.zyxiucb.utils.ValueUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.Header;

public class PayMonthTipsFragment extends DialogFragment {

    @BindView(R.id.ivMonthTipsClose)
    ImageView ivMonthTipsClose;
    @BindView(R.id.tvMonthTipsName)
    TextView tvMonthTipsName;
    @BindView(R.id.btnMonthTips)
    Button btnMonthTips;
    @BindView(R.id.rlMonthTipsLayout)
    RelativeLayout rlMonthTipsLayout;

    /**
     * Operation chosen by the "fragmentType" argument; the inline comments give 1 for order and 2
     * for cancel, matched against Constant.PAY_ORDER and Constant.PAY_UNSUB.
     */
    private int fragmentType = 0;
    /**
     * Price in fen sent to the server, set to productPrice * 100; for example, a productPrice of
     * 10 gives 1000.
     */
    private int price = 0;

    /**
     * Cached so that repeated onCreateDialog calls reuse the same inflated view and ButterKnife
     * bindings instead of building a new dialog.
     */
    private Dialog dialog;
    /**
     * Set in onAttach and used for preferences, toasts and HTTP calls, so the click handlers
     * depend on the fragment having been attached.
     */
    private Activity context;

    AppModel appModel;
    String appName, appKey, appSecret, appChannel;

    String productID;
    String productShowName;
    String productShowPrice;
    String productName;    //产品名称
    /**
     * Unscaled price handed to the payment SDK as a Double, unlike price, which is in fen.
     */
    int productPrice;       //产品用于充值的价格
    /**
     * 0 means per-use; any other value is treated as monthly. The default of 1 stays in place when
     * no product argument is given.
     */
    int productType = 1;        //用于区分产品是按次还是包月

    ProductModel productModel;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call, and they must come before
        // switchChange, which writes to the bound views.
        if (dialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_woread_month_tips, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }

        // Arguments are read again on every call, so the product fields always reflect the current
        // arguments.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentType = bundle.getInt("fragmentType", 0);

            productModel = (ProductModel) bundle.getSerializable("dataProduct");
            if (productModel != null) {
                price = productModel.getProductPrice() * 100;//转换为分
                productType = productModel.getProductType();
                productShowName = productModel.getProductShowName();
                productShowPrice = productModel.getProductShowPrice();
                productName = productModel.getProductName();
                productPrice = productModel.getProductPrice();
                productID = productModel.getProductID();

                // Runs only when a product is present, because the messages it builds dereference
                // productShowName.
                switchChange();
            }

        }

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        Log.i("BaseActivity", "onAttach:onAttach绑定activity ");
    }

    /**
     * Builds the tip from the part of productShowName before the first "(", so "100金币(月)" shows as
     * "100金币". The name must contain "(": otherwise indexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException. The "/次" or "/月" suffix is chosen by productType, and an
     * unmatched fragmentType leaves the views unchanged.
     */
    private void switchChange() {
        switch (fragmentType) {// 1：确认订购	2：确认退订
            case Constant.PAY_ORDER:
                if (productModel != null) {
                    String tipsOrder = "";
                    if (productType == 0) { //按次计费
                        tipsOrder = "你正在购买秀场宝" + productShowName.substring(0, productShowName.indexOf("(")) + "道具，" + "资费：" + productShowPrice + "/次，支付业务名称为“" + productName + "”，该道具将折算成你账号所属秀场的金币，如有问题请联系客服电话：000-00000000，继续请按下方确认购买按钮。";
                    } else {//包月产品
                        tipsOrder = "你正在购买秀场宝" + productShowName.substring(0, productShowName.indexOf("(")) + "道具，" + "资费：" + productShowPrice + "/月，支付业务名称为“" + productName + "”，该道具将折算成你账号所属秀场的金币，如有问题请联系客服电话：000-00000000，继续请按下方确认购买按钮。";
                    }
                    tvMonthTipsName.setText(tipsOrder);
                    btnMonthTips.setText("确认订购");
                }
                break;
            case Constant.PAY_UNSUB:
                if (productModel != null) {
                    String tipsUnsub = "";
                    if (productType == 0) {//按次计费
                        tipsUnsub = "你正在退订秀场宝" + productShowName.substring(0, productShowName.indexOf("(")) + "道具，" + "资费：" + productShowPrice + "/次，" + "业务名称为“" + productName + "”，如有问题请联系客服电话：000-00000000，继续请按下方确认退订按钮。";
                    } else {//包月产品退订
                        tipsUnsub = "你正在退订秀场宝" + productShowName.substring(0, productShowName.indexOf("(")) + "道具，" + "资费：" + productShowPrice + "/月，" + "业务名称为“" + productName + "”，如有问题请联系客服电话：000-00000000，继续请按下方确认退订按钮。";
                    }
                    tvMonthTipsName.setText(tipsUnsub);
                    btnMonthTips.setText("确认退订");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The button acts only when the tip text is non-empty, which ties it to switchChange having
     * filled the text (or to the layout's default). It then branches on the operation type:
     * per-use ordering pays through the SDK, monthly ordering goes through the server URL flow,
     * and cancellation calls the server. Clicks on the root layout match no case and are ignored.
     */
    @OnClick({R.id.btnMonthTips, R.id.ivMonthTipsClose, R.id.rlMonthTipsLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnMonthTips:
                String tips = tvMonthTipsName.getText().toString();
                if (!ValueUtil.StringEmpty(tips)) {
                    switch (fragmentType) {// 1：确认订购	2：确认退订
                        case Constant.PAY_ORDER:
                            if (productType == 0) {//按次计费
                                payByTime();
                            } else {
                                getOrderUrl();                          //支付EM包月，获取url并打开H5
                            }
                            break;
                        case Constant.PAY_UNSUB:
                            unSubProductNoToken();  //退订秀场宝Em包月产品
                            break;
                    }
                }
                break;
            case R.id.ivMonthTipsClose:
                dismiss();
                break;
        }
    }

    //退订EM包月产品
    private void unSubProductNoToken() {
        // Reads the phone saved under "user_phone"; the empty default makes a missing phone stop
        // the request with only a console print.
        SharedPreferences preferences = context.getSharedPreferences("com.draveno.xcb.user", Context.MODE_PRIVATE);
        String userPhone = preferences.getString("user_phone", "");//电话号码

        if (ValueUtil.StringEmpty(userPhone)) {
            System.out.println("手机号码为空");
        } else {
            // The base address can be overridden through the "xcb.month.url" system property;
            // otherwise the built-in default is used.
            String urlHead = System.getProperty("xcb.month.url", "http://203.0.113.1:1210") + "/requestApi" + "/v143/authzy/" + "month";    //网络环境
            String cpid = "1041";
            // The cancellation request carries the method name, a fixed cpid, the phone and the
            // price in fen.
            String param = "?method=unSubProductNoToken&cpid=" + cpid + "&phone=" + userPhone + "&price=" + price;

            String url = urlHead + param;
            HttpUtil.get(context, url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Toast.makeText(context, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // An empty body is reported as a timeout. Status "000000" means cancelled, and
                    // "803022" means there was no monthly subscription to cancel; any other status
                    // gives a generic failure toast.
                    if (responseString != null && !TextUtils.isEmpty(responseString)) {
                        Log.i("退订产品", "onSuccess: " + responseString);
                        OrderUrlModel orderUrlModel = JSON.parseObject(responseString, OrderUrlModel.class);
                        if (orderUrlModel != null && orderUrlModel.getStatus().equalsIgnoreCase("000000")) {
                            Toast.makeText(context, "退订成功", Toast.LENGTH_SHORT).show();
                        } else if (orderUrlModel != null && orderUrlModel.getStatus().equalsIgnoreCase("803022")) {          //未订购包月产品，无需退订
                            Toast.makeText(context, "未订购包月产品，无需退订", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请求失败：请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请求超时，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                    // Every successful HTTP reply closes the dialog, whatever the status.
                    // onFailure only shows a toast, so the dialog stays open for another try.
                    dismiss();
                }
            });
        }
    }

    //获取中音二次确认订购URL
    private void getOrderUrl() {
        // Uses the same preferences file and key as the cancellation path, with the same
        // empty-phone check.
        SharedPreferences preferences = context.getSharedPreferences("com.draveno.xcb.user", Context.MODE_PRIVATE);
        String userPhone = preferences.getString("user_phone", "");//电话号码
        if (ValueUtil.StringEmpty(userPhone)) {
            System.out.println("手机号码为空");
        } else {
            String urlHead = System.getProperty("xcb.month.url", "http://203.0.113.1:1210") + "/" + "/requestApi" + "/v143/authzy/" + "month";  //网络环境
            String cpid = "1041";
            //xcb+时间戳+随机字符串2位
            String exData = "xcb" + new SimpleDateFormat("yyMMddHHmmssSSS").format(new Date()) + ValueUtil.getRandomString(2);

            // The phone number is sent both as phone and as imsi, together with the price in fen
            // and the exData tag.
            String param = "?method=orderUrl&cpid=" + cpid + "&price=" + price + "&phone=" + userPhone + "&imsi=" + userPhone
                    + "&exData=" + exData;

            String url = urlHead + param;

            HttpUtil.get(context, url, new TextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    Toast.makeText(context, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    if (responseString != null && !TextUtils.isEmpty(responseString)) {
                        Log.i("获取中音二次确认订购Url", "onSuccess: " + responseString);
                        OrderUrlModel orderUrlModel = JSON.parseObject(responseString, OrderUrlModel.class);
                        // On status "000000", the aid field holds the confirmation page URL, which
                        // is opened in OpenVipH5Activity under the "url" extra. An empty URL shows
                        // the server's message instead.
                        if (orderUrlModel != null && orderUrlModel.getStatus().equalsIgnoreCase("000000")) {
                            String confirmUrl = orderUrlModel.getAid();
                            if (!ValueUtil.StringEmpty(confirmUrl)) {
                                Intent intent = new Intent(context, OpenVipH5Activity.class);
                                intent.putExtra("url", confirmUrl);
                                startActivity(intent);
                                dismiss();          //关闭弹窗
                            } else {
                                Toast.makeText(context, "请求失败，url地址为空：" + orderUrlModel.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "请求失败：请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请求超时，请稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                    // Every onSuccess outcome ends here, including after the page has been opened,
                    // so the dialog closes on any HTTP reply.
                    dismiss();
                }
            });
        }
    }

    /**
     * 按次计费
     */
    private void payByTime() {
        // Content ID is appChannel followed by a 15-digit time stamp formatted in the China
        // locale.
        String contentID = appChannel + new SimpleDateFormat("yyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        // 60 minutes of accumulated time, which the inline note equates to 3600 seconds, is passed
        // straight to the SDK.
        int accumulate = 60;//累积时长60min-1h，3600s
        // Charges per use with ChargeType.BY_TIMES, passing productPrice as a Double rather than
        // the fen value. The callbacks take no action, so the result does not change the dialog.
        BalancePaymentSDK.payWithCode(getActivity(), productID, productName, contentID, Double.valueOf(productPrice), accumulate, ChargeType.BY_TIMES, new IPaymentCallback<PaymentResponse<String>>() {
            @Override
            public void onSuccess(PaymentResponse<String> stringPaymentResponse) {

            }

            @Override
            public void onFailed(String code, String msg) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * 按月订购
     */
    private void payByMonth() {
        // Same content ID scheme as the per-use path, with a 15-digit time stamp in the China
        // locale.
        String contentID = appChannel + new SimpleDateFormat("yyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        int accumulate = 60;//累积时长60min-1h，3600s
        // Same SDK call as the per-use path, but with ChargeType.BY_MONTH.
        BalancePaymentSDK.payWithCode(getActivity(), productID, productName, contentID, Double.valueOf(productPrice), accumulate, ChargeType.BY_MONTH, new IPaymentCallback<PaymentResponse<String>>() {
            @Override
            public void onSuccess(PaymentResponse<String> stringPaymentResponse) {

            }

            @Override
            public void onFailed(String code, String msg) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * 退订
     */
    private void payByUnsub() {
        // Same content ID scheme as the purchase paths.
        String contentID = appChannel + new SimpleDateFormat("yyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        int accumulate = 60;//累积时长60min-1h，3600s
        // Cancels through the SDK with ChargeType.UNSUB; no price is passed, and the argument
        // order differs from payWithCode, with the charge type before the accumulate value.
        BalancePaymentSDK.unSubWithCode(getActivity(), productID, productName, contentID, ChargeType.UNSUB, accumulate, new IPaymentCallback<PaymentResponse<String>>() {
            @Override
            public void onSuccess(PaymentResponse<String> stringPaymentResponse) {

            }

            @Override
            public void onFailed(String code, String msg) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }
}
