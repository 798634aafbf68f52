package com.draveno.zyxiucb;

import static com.draveno.zyxiucb.Support.click;
import static com.draveno.zyxiucb.Support.until;
import static com.draveno.zyxiucb.Support.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.TextView;

import com.draveno.zyxiucb.dialog.PayMonthTipsFragment;
import com.draveno.zyxiucb.model.AppModel;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;
import com.jalnovia.android.wo.bp.ui.PayWithCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private String base;

    @Before
    public void loggedIn() throws Exception {
        base = StandIns.start();
        Support.hostUpdateService();
        RuntimeEnvironment.getApplication().getSharedPreferences("com.draveno.xcb.user", Context.MODE_PRIVATE)
                .edit().putString("user_phone", "13812345678").commit();
    }

    private IndexActivity open() throws InterruptedException {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        until(() -> index.gvProductList.getAdapter().getCount() > 0);
        return index;
    }

    private PayMonthTipsFragment dialog(IndexActivity index) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PayMonthTipsFragment) index.getFragmentManager().findFragmentByTag(PayMonthTipsFragment.class.getName());
    }

    private void pickProduct(IndexActivity index, int position) {
        index.gvProductList.performItemClick(null, position, position);
    }

    /** The next screen started, passing over the permission request. */
    private Intent nextStarted(IndexActivity index) throws InterruptedException {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(index).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return started[0];
    }

    @Test
    public void loadsAppsProductsAndTheStoredAccount() throws Exception {
        IndexActivity index = open();
        assertEquals(2, index.spIndexSelect.getAdapter().getCount());
        assertEquals("秀场宝直播", ((AppModel) index.spIndexSelect.getAdapter().getItem(0)).getAppName());
        assertEquals(2, index.gvProductList.getAdapter().getCount());
        assertEquals("13812345678", index.etRechargeAccount.getText().toString());
    }

    @Test
    public void toastsWhenTheServerAnswersNoData() throws Exception {
        try (AutoCloseable answer = Support.answer("/apps/query/queryApp", "{\"code\":\"100000\"}")) {
            Robolectric.buildActivity(IndexActivity.class).setup();
            untilToast("服务器异常，请稍候再试！");
        }
    }

    private TextView shown(IndexActivity index, int position) {
        return (TextView) index.gvProductList.getAdapter().getView(position, null, index.gvProductList).findViewById(R.id.tvItemProductName);
    }

    @Test
    public void picksAnAppAndHighlightsThePickedProduct() throws Exception {
        IndexActivity index = open();
        pickProduct(index, 1);
        index.spIndexSelect.setSelection(1);
        until(() -> "特权包月\n(15元)".equals(shown(index, 1).getText().toString()));
        assertFalse(shown(index, 1).getCurrentTextColor() == Color.WHITE);
        click(index.btnRechargeProduct);
        assertEquals("", ((TextView) dialog(index).getDialog().findViewById(R.id.tvMonthTipsName)).getText().toString());
        click(dialog(index).getDialog().findViewById(R.id.ivMonthTipsClose));
        pickProduct(index, 1);
        assertEquals(Color.WHITE, shown(index, 1).getCurrentTextColor());
        assertFalse(shown(index, 0).getCurrentTextColor() == Color.WHITE);

        pickProduct(index, 0);
        click(index.btnRechargeProduct);
        assertEquals("xcbGameKey", BalancePaymentSDK.openConsumer.getAppId());
        click(dialog(index).getDialog().findViewById(R.id.btnMonthTips));
        assertEquals("100201", nextStarted(index).getStringExtra("productId"));
    }

    @Test
    public void orderAndUnsubscribeNeedAnAccount() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.draveno.xcb.user", Context.MODE_PRIVATE).edit().clear().commit();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        click(index.btnRechargeProduct);
        assertEquals("请输入充值账号", ShadowToast.getTextOfLatestToast());
        click(index.btnRechargeUnsub);
        assertEquals("请输入退订账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderPerUsePaysThroughTheSdk() throws Exception {
        IndexActivity index = open();
        pickProduct(index, 0);
        click(index.btnRechargeProduct);
        PayMonthTipsFragment tips = dialog(index);
        assertTrue(((TextView) tips.getDialog().findViewById(R.id.tvMonthTipsName)).getText().toString().startsWith("你正在购买秀场宝100金币道具，资费：1元/次"));
        click(tips.getDialog().findViewById(R.id.btnMonthTips));

        Intent pay = nextStarted(index);
        assertEquals(PayWithCodeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("BY_TIMES", pay.getStringExtra("chargeType"));
        assertEquals("100101", pay.getStringExtra("productId"));
    }

    @Test
    public void orderMonthlyOpensTheConfirmPage() throws Exception {
        IndexActivity index = open();
        pickProduct(index, 1);
        click(index.btnRechargeProduct);
        PayMonthTipsFragment tips = dialog(index);
        assertTrue(((TextView) tips.getDialog().findViewById(R.id.tvMonthTipsName)).getText().toString().contains("资费：10元/月"));
        click(tips.getDialog().findViewById(R.id.btnMonthTips));

        Intent page = nextStarted(index);
        assertEquals(OpenVipH5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(base + "/month/confirm?exData=xcb"));
    }

    @Test
    public void unsubscribeAsksTheMonthServer() throws Exception {
        IndexActivity index = open();
        pickProduct(index, 1);
        click(index.btnRechargeUnsub);
        PayMonthTipsFragment tips = dialog(index);
        assertEquals("确认退订", ((TextView) tips.getDialog().findViewById(R.id.btnMonthTips)).getText().toString());
        click(tips.getDialog().findViewById(R.id.btnMonthTips));
        untilToast("未订购包月产品，无需退订");
        Dialog shown = tips.getDialog();
        assertTrue(shown == null || !shown.isShowing());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出程序！", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(index.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
