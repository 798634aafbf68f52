package com.draveno.zyxiucb.service;

import static com.draveno.zyxiucb.Support.click;
import static com.draveno.zyxiucb.Support.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;

import com.draveno.zyxiucb.IndexActivity;
import com.draveno.zyxiucb.R;
import com.draveno.zyxiucb.Support;
import com.draveno.zyxiucb.dialog.CheckUpdateDialogFragment;
import com.draveno.zyxiucb.tools.Constant;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standins.StandIns;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<CheckUpdateService> service;
    private IndexActivity index;

    @Before
    public void openIndex() throws Exception {
        StandIns.start();
        service = Support.hostUpdateService();
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nextStarted(CheckUpdateService.class));
    }

    /** The next started service of that class, passing over the others; null when there is none. */
    private Intent nextStarted(Class<?> serviceClass) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null && !intent.getComponent().getClassName().equals(serviceClass.getName())) {
        }
        return intent;
    }

    private DialogFragment updateDialog() {
        return (DialogFragment) index.getFragmentManager().findFragmentByTag(CheckUpdateDialogFragment.class.getName());
    }

    private DialogFragment checkAndWaitForDialog() throws InterruptedException {
        service.startCommand(0, 1);
        until(() -> updateDialog() != null && updateDialog().getDialog().isShowing());
        return updateDialog();
    }

    @Test
    public void newerBuildShowsTheDialogAndConfirmDownloadsAndInstalls() throws Exception {
        DialogFragment dialog = checkAndWaitForDialog();
        click(dialog.getDialog().findViewById(R.id.tvTipsConfirm));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        Intent download = nextStarted(DowmloadUpdateService.class);
        ServiceController<DowmloadUpdateService> downloader = Robolectric.buildService(DowmloadUpdateService.class, download).create();
        downloader.startCommand(0, 1);

        Intent[] install = new Intent[1];
        until(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertEquals(new File(Constant.appPath, "zyxiucb-1.1.0.apk").getAbsolutePath(), apk.getAbsolutePath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("\"versionCode\":2"));
        assertTrue(shadowOf(downloader.get()).isStoppedBySelf());
    }

    @Test
    public void closingTheIndexScreenUnbindsTheService() {
        Robolectric.buildActivity(IndexActivity.class).setup().destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void cancelOrATapOutsideClosesTheDialog() throws Exception {
        DialogFragment dialog = checkAndWaitForDialog();
        click(dialog.getDialog().findViewById(R.id.tvTipsCancel));
        assertNull(updateDialog());

        dialog = checkAndWaitForDialog();
        click(dialog.getDialog().findViewById(R.id.rlTipsLayout));
        assertNull(updateDialog());
        assertNull(nextStarted(DowmloadUpdateService.class));
    }

    @Test
    public void theSameBuildOrAnotherPackageShowsNoDialog() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        service.startCommand(0, 1);
        until(() -> shadowOf(service.get()).isStoppedBySelf());
        assertNull(updateDialog());

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
        try (AutoCloseable answer = Support.answer("/apps/app/update",
                "{\"code\":\"000000\",\"data\":{\"packName\":\"com.other.app\",\"downloadUrl\":\"x\"}}")) {
            service = Support.hostUpdateService();
            service.startCommand(0, 1);
            until(() -> shadowOf(service.get()).isStoppedBySelf());
        }
        assertNull(updateDialog());
    }
}
