/*
 * Runs the legacy update check by hand after init: the server's app_update carries is_update "2"
 * and a download url. The test records every state the callback reports and expects exactly one
 * FORCE_UPDATE, with UpdateDialogActivity on top.
 */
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
        // The callback is set before checkUpdate so the first state is not lost; settle then lets
        // the request answer and the dialog open.
        AppUpdateManager.getInstance().setUpdateCallback(states::add);
        AppUpdateManager.getInstance().checkUpdate(host.game());
        host.settle();
        assertEquals(List.of(AppUpdateManager.FORCE_UPDATE), states);
        assertTrue(host.top() instanceof UpdateDialogActivity);
    }
}
