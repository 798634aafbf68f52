package com.draveno.zyxiucb.mine;

import static com.draveno.zyxiucb.Support.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Before
    public void loggedIn() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.draveno.xcb.setting", Context.MODE_PRIVATE).edit().putBoolean("is_login", true).commit();
        app.getSharedPreferences("com.draveno.xcb.user", Context.MODE_PRIVATE).edit().putString("user_id", "13812345678").commit();
    }

    private MineActivity open() {
        return Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    private Intent tap(MineActivity mine, int row) {
        click(mine.findViewById(row));
        return shadowOf(mine).getNextStartedActivity();
    }

    @Test
    public void showsTheMaskedUserAndItsRowsOpenTheirScreens() {
        MineActivity mine = open();
        assertEquals("138****5678", mine.tvMineName.getText().toString());
        assertEquals(RechargeRecordActivity.class.getName(), tap(mine, R.id.llMineRechargeRecord).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), tap(mine, R.id.llAboutUs).getComponent().getClassName());
        Intent dial = tap(mine, R.id.llMineCustomer);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
        click(mine.llTitleBarLeft);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void signOutWipesBothFilesOpensLoginAndFinishesTheOthers() {
        AboutUsActivity other = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        MineActivity mine = open();
        assertEquals(LoginActivity.class.getName(), tap(mine, R.id.llMineSignOut).getComponent().getClassName());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app.getSharedPreferences("com.draveno.xcb.setting", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("com.draveno.xcb.user", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(other.isFinishing());
        assertTrue(mine.isFinishing());
    }
}
