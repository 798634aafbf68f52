package com.jalnovia.android.wo.bp;

import static com.draveno.zyxiucb.Support.click;
import static com.draveno.zyxiucb.Support.until;
import static com.draveno.zyxiucb.Support.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import com.draveno.zyxiucb.Support;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.constant.ChargeType;
import com.jalnovia.android.wo.bp.init.PaymentPrefs;
import com.jalnovia.android.wo.bp.model.PaymentResponse;
import com.jalnovia.android.wo.bp.ui.PayWithCodeActivity;
import com.jalnovia.android.wo.bp.ui.PayWithoutCodeActivity;
import com.jalnovia.android.wo.bp.ui.UnSubWithCodeActivity;
import com.jalnovia.android.wo.bp.ui.widget.UIHelper;
import com.valvalio.openplatform.entitys.OpenConsumer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class BalancePaymentSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String base;
    private Activity host;
    private final Result<PaymentResponse<String>> result = new Result<>();

    /** Records what the SDK hands to the caller's callback. */
    static class Result<T> implements IPaymentCallback<T> {
        T success;
        String code;
        String message;

        public void onSuccess(T value) { success = value; }
        public void onFailed(String returnCode, String errorMsg) { code = returnCode; message = errorMsg; }
        public void onException(Throwable e) { message = String.valueOf(e); }
        boolean done() { return success != null || message != null; }
    }

    /** The device's SMS inbox, as the test sets it: one reply from the payment number at most. */
    public static class Inbox extends ContentProvider {
        static String reply;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (reply != null && "1065515899".equals(args[0])) {
                cursor.addRow(new Object[]{1, "1065515899", reply});
            }
            return cursor;
        }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    }

    @Before
    public void init() throws Exception {
        base = StandIns.start();
        BalancePaymentSDK.init(app, new OpenConsumer("xcbLiveKey", "xcbLiveSecret", "http://localhost/sync/live", "秀场宝直播"),
                base + "/wopay", "秀场宝", "秀场宝直播平台", "000-00000000");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <A extends Activity> A started(Class<A> screen) throws InterruptedException {
        Intent[] intent = new Intent[1];
        until(() -> (intent[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    private void tap(Activity screen, String text) {
        click(Support.withText(screen.getWindow().getDecorView(), text));
    }

    private EditText field(Activity screen, String tag) {
        return (EditText) screen.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static String sign(String content) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest((content + "#xcbLiveSecret").getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, md5)).substring(0, 8).toUpperCase();
    }

    @Test
    public void initRefusesAMissingArgumentAndKeepsTheRest() {
        try {
            BalancePaymentSDK.init(app, null, base, "秀场宝", "秀场宝直播平台", "000-00000000");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("xcbLiveKey", BalancePaymentSDK.openConsumer.getAppId());
        assertEquals(base + "/wopay", UrlHolder.baseUrl);
        assertEquals("秀场宝", PaymentPrefs.getInstance().getAppName(app));
        assertEquals("秀场宝直播平台", PaymentPrefs.getInstance().getPartnerName(app));
        assertEquals("000-00000000", PaymentPrefs.getInstance().getServerPhone(app));
        assertTrue(BalancePaymentSDK.density > 0);
    }

    @Test
    public void payWithCodePerUseSendsACodeAndIsRefusedUnpaid() throws Exception {
        BalancePaymentSDK.payWithCode(host, "100101", "秀场金币", "c1", 1.0, 60, ChargeType.BY_TIMES, result);
        PayWithCodeActivity pay = started(PayWithCodeActivity.class);
        assertEquals("", field(pay, "phone").getText().toString());
        field(pay, "phone").setText("13812345678");
        tap(pay, "获取验证码");
        untilToast("短信验证码发送成功");
        field(pay, "verifyCode").setText("123456");
        tap(pay, "确认支付");
        until(result::done);
        assertEquals("600003", result.code);
        assertEquals("支付未完成", result.message);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void payWithCodeMonthlyHandsSuccessToTheCallerWhenPaid() throws Exception {
        try (AutoCloseable paid = Support.answer("/wopay/v1/pay/payPerMonthWithVCode", "{\"returnCode\":\"0\"}")) {
            BalancePaymentSDK.payWithCode(host, "100102", "秀场会员", "c2", 10.0, 60, ChargeType.BY_MONTH, result);
            PayWithCodeActivity pay = started(PayWithCodeActivity.class);
            field(pay, "phone").setText("13812345678");
            field(pay, "verifyCode").setText("123456");
            tap(pay, "确认支付");
            until(result::done);
        }
        assertEquals("c2", result.success.getBody());
        assertEquals("0", result.success.getReturnCode());
    }

    @Test
    public void payScreenNeedsPhoneAndCodeAndCloseCancels() throws Exception {
        BalancePaymentSDK.payWithCode(host, "100101", "秀场金币", "c3", 1.0, 60, ChargeType.BY_TIMES, result);
        PayWithCodeActivity pay = started(PayWithCodeActivity.class);
        tap(pay, "确认支付");
        untilToast("请输入手机号");
        field(pay, "phone").setText("13812345678");
        tap(pay, "确认支付");
        untilToast("请输入验证码");
        tap(pay, "关闭");
        until(result::done);
        assertEquals("600001", result.code);
    }

    @Test
    public void unSubWithCodeSendsACodeAndIsRefusedUnsubscribed() throws Exception {
        BalancePaymentSDK.unSubWithCode(host, "100102", "秀场会员", "c4", ChargeType.UNSUB, 60, result);
        UnSubWithCodeActivity unsub = started(UnSubWithCodeActivity.class);
        field(unsub, "phone").setText("13812345678");
        tap(unsub, "获取验证码");
        untilToast("短信验证码发送成功");
        field(unsub, "verifyCode").setText("123456");
        tap(unsub, "退订确认");
        until(result::done);
        assertEquals("600003", result.code);
        assertEquals("未订购该产品", result.message);
    }

    @Test
    public void payWithoutCodeSendsTheSignedSmsAndASignedReplyPays() throws Exception {
        Robolectric.setupContentProvider(Inbox.class, "sms");
        BalancePaymentSDK.payWithoutCode(host, "100101", "秀场金币", "c5", 1.0, 60, result);
        PayWithoutCodeActivity pay = started(PayWithoutCodeActivity.class);
        tap(pay, "确认支付");

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("1065515899", sms.getDestinationAddress());
        String text = sms.getText();
        assertTrue(text.matches("xcbLiveKey#1#1#100101#\\d{6}#c5#[0-9A-F]{8}"));
        assertEquals(sign(text.substring(0, text.lastIndexOf('#'))), text.substring(text.lastIndexOf('#') + 1));
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());

        Inbox.reply = "支付结果(wopay:0#c5#成功#" + sign("0#c5#成功") + ")";
        app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
        until(result::done);
        assertEquals("c5", result.success.getBody());
        assertEquals("支付成功", result.success.getDescription());
    }

    @Test
    public void payWithoutCodeEndsOnTimeoutOrAFailedSend() throws Exception {
        BalancePaymentSDK.payWithoutCode(host, "100101", "秀场金币", "c6", 1.0, 60, result);
        tap(started(PayWithoutCodeActivity.class), "确认支付");
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        until(result::done);
        assertEquals("操作超时", result.message);

        Result<PaymentResponse<String>> failed = new Result<>();
        BalancePaymentSDK.payWithoutCode(host, "100101", "秀场金币", "c7", 1.0, 60, failed);
        tap(started(PayWithoutCodeActivity.class), "确认支付");
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        until(failed::done);
        assertEquals("发送支付信息失败", failed.message);

        tap(Robolectric.buildActivity(PayWithoutCodeActivity.class, new Intent(app, PayWithoutCodeActivity.class)).setup().get(), "确认支付");
        long wait = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 50000 && wait <= 60000);
    }

    @Test
    public void payInfoTableShowsEachValueOfOneColumn() {
        View table = new UIHelper().makePayInfoTableUI(host, new String[]{"需支付金额", "您将购买产品"}, Arrays.<Object>asList(1.5, "秀场金币"), 1);
        assertNotNull(Support.withText(table, "1.5"));
        assertNotNull(Support.withText(table, "秀场金币"));
    }

    @Test
    public void queryOrdersWithoutTokenGivesTheSubscribedProducts() throws Exception {
        Result<JSONObject> orders = new Result<>();
        BalancePaymentSDK.queryOrdersWithoutToken(host, "13812345678", orders);
        until(orders::done);
        assertEquals("0", orders.success.getString("returnCode"));
        assertEquals(0, orders.success.getJSONArray("products").length());
    }
}
