package com.valrovan.sdk.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.valrovan.activity.UpdateDialogActivity;
import com.valrovan.unityplugins.UnityHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.GameServer;
import server.SdkRoutes;

/** The legacy update check, when the game calls it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateManagerTest {

    @BeforeClass
    public static void startServer() throws InterruptedException {
        UnityHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Test
    public void aForcedUpdateIsReportedAndShown() throws Exception {
        UnityHost host = new UnityHost();
        JsonObject update = new JsonObject();
        update.addProperty("is_update", "2");
        update.addProperty("title", "新版本");
        update.addProperty("url", GameServer.URL + "/download");
        SdkRoutes.SETTINGS.add("app_update", update);
        host.run("init {\"appId\":\"1\",\"appSecret\":\"s\"}");
        List<Integer> states = new ArrayList<>();
        AppUpdateManager.getInstance().setUpdateCallback(states::add);
        AppUpdateManager.getInstance().checkUpdate(host.game());
        host.settle();
        assertEquals(List.of(AppUpdateManager.FORCE_UPDATE), states);
        assertTrue(host.top() instanceof UpdateDialogActivity);
    }

    @Test
    public void aFailedCheckIsToastedOnceAndReportedAsNoUpdate() throws Exception {
        for (String isUpdate : new String[]{"1", "2"}) {// the update check, then the diff update check
            UnityHost host = new UnityHost();
            SdkRoutes.SETTINGS.addProperty("is_update", isUpdate);
            host.run("init {\"appId\":\"1\",\"appSecret\":\"s\"}");
            GameServer.stop();
            try {
                List<Integer> states = new ArrayList<>();
                AppUpdateManager.getInstance().setUpdateCallback(states::add);
                int toasts = ShadowToast.shownToastCount();
                AppUpdateManager.getInstance().checkUpdate(host.game());
                host.run("wait 2500");
                assertEquals(List.of(AppUpdateManager.NO_UPDATE), states);
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
            } finally {
                UnityHost.startServer();
            }
        }
    }
}
