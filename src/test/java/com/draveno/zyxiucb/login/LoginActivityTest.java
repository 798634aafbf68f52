package com.draveno.zyxiucb.login;

import static com.draveno.zyxiucb.Support.click;
import static com.draveno.zyxiucb.Support.until;
import static com.draveno.zyxiucb.Support.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.draveno.zyxiucb.IndexActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void requestCode(LoginActivity login, String phone) throws InterruptedException {
        login.etLoginPhone.setText(phone);
        click(login.tvLoginGetCode);
        untilToast("已发送验证码，请注意查收");
    }

    @Test
    public void opensOnTheLoginScreenOrGoesOnWhenLoggedIn() {
        LoginActivity login = open();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());

        prefs("com.draveno.xcb.setting").edit().putBoolean("is_login", true).commit();
        login = open();
        assertEquals(IndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void getCodeChecksThePhoneFirst() {
        LoginActivity login = open();
        for (String phone : new String[]{"", "1381234567", "14412345678"}) {
            ShadowToast.reset();
            login.etLoginPhone.setText(phone);
            click(login.tvLoginGetCode);
            assertEquals("请输入手机号和验证码！", ShadowToast.getTextOfLatestToast());
            assertFalse(StandIns.outbox.containsKey(phone));
        }
    }

    @Test
    public void getCodeCountsDownAndBlocksAnotherRequest() throws Exception {
        LoginActivity login = open();
        requestCode(login, "13800000001");
        String sent = StandIns.outbox.get("13800000001");

        assertEquals("119s后重新发送", login.tvLoginGetCode.getText().toString());
        click(login.tvLoginGetCode);
        assertEquals("请输入手机号和验证码！", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        assertEquals("重新获取验证码", login.tvLoginGetCode.getText().toString());
        assertEquals(sent, StandIns.outbox.get("13800000001"));

        requestCode(login, "13800000001");
        assertEquals("119s后重新发送", login.tvLoginGetCode.getText().toString());
    }

    @Test
    public void logInStoresTheProfileAndOpensIndex() throws Exception {
        LoginActivity login = open();
        requestCode(login, "13800000002");
        String sms = StandIns.outbox.get("13800000002");
        login.etLoginCode.setText(sms.substring(sms.length() - 6));
        click(login.btnLogin);
        until(login::isFinishing);

        assertEquals(IndexActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences user = prefs("com.draveno.xcb.user");
        assertEquals("13800000002", user.getString("user_phone", null));
        assertEquals("13800000002", user.getString("user_id", null));
        assertEquals(1, user.getInt("user_level", 0));
        assertTrue(prefs("com.draveno.xcb.setting").getBoolean("is_login", false));
    }

    @Test
    public void logInRefusesAShortOrWrongCode() throws Exception {
        LoginActivity login = open();
        login.etLoginPhone.setText("13800000003");
        login.etLoginCode.setText("12345");
        click(login.btnLogin);
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());

        requestCode(login, "13800000003");
        login.etLoginCode.setText("1234567");
        click(login.btnLogin);
        untilToast("服务器异常，请稍候再试！");
        assertFalse(login.isFinishing());
        assertFalse(prefs("com.draveno.xcb.setting").getBoolean("is_login", false));
    }
}
