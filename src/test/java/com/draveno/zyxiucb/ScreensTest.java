package com.draveno.zyxiucb;

import static com.draveno.zyxiucb.Support.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.draveno.zyxiucb.dialog.DownloadTipsFragment;
import com.draveno.zyxiucb.find.FindActivity;
import com.draveno.zyxiucb.mine.AboutUsActivity;
import com.draveno.zyxiucb.mine.RechargeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private void assertTitleAndBackCloses(Class<? extends Activity> screen, String title) {
        Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        assertTrue(activity.findViewById(R.id.rlTitleBar).isShown());
        if (title != null) {
            assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitleBar)).getText().toString());
            click(activity.findViewById(R.id.llTitleBarLeft));
        } else {
            activity.onBackPressed();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutUsRechargeRecordsAndFindOpenWithTheirTitleBarAndClose() {
        assertTitleAndBackCloses(AboutUsActivity.class, "关于我们");
        assertTitleAndBackCloses(RechargeRecordActivity.class, null);
        assertTitleAndBackCloses(FindActivity.class, "发现");
    }

    @Test
    public void downloadTipsCloseIconClosesIt() {
        Activity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        DownloadTipsFragment tips = new DownloadTipsFragment();
        tips.show(activity.getFragmentManager(), "tips");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tips.getDialog().isShowing());
        View close = tips.getDialog().findViewById(R.id.ivDownloadTipsClose);
        click(close);
        assertFalse(tips.isAdded());
    }

    @Test
    public void h5ScreenLoadsItsUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenVipH5Activity.class).putExtra("url", "http://localhost/confirm");
        OpenVipH5Activity h5 = Robolectric.buildActivity(OpenVipH5Activity.class, intent).setup().get();
        WebView web = (WebView) ((android.view.ViewGroup) h5.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/confirm", shadowOf(web).getLastLoadedUrl());
    }
}
