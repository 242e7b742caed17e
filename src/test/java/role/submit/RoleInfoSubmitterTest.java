/*
 * Checks RoleInfoSubmitter's cache-and-retry path. A submit made while GameServer is down leaves
 * the role in RoleCache. A later submit with a null role either delivers the cached role once the
 * server is back, or drops it if the server is still down. The server is stopped after each test.
 */
package role.submit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.game.platform.data.cache.RoleCache;
import app.game.platform.net.HttpClient;
import sdk.facade.GameSdkTest;
import server.FacadeRoutes;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RoleInfoSubmitterTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtTheServerStandIn() {
        // Set before each test so HttpClient sends to GameServer.URL.
        System.setProperty(HttpClient.SERVER_PROPERTY, GameServer.URL);
    }

    @After
    public void stopServer() {
        GameServer.stop();
    }

    /**
     * Stops the server, submits role r7 named Mage for the given uid, and waits until the failed
     * send has left it in RoleCache. The failure lands asynchronously, so the cache is polled
     * rather than read at once.
     */
    private void submitWhileTheServerIsDown(String uid) throws InterruptedException {
        GameServer.stop();
        Bundle role = new Bundle();
        role.putString("uid", uid);
        role.putString("roleId", "r7");
        role.putString("roleName", "Mage");
        RoleInfoSubmitter.submit(context, role);
        GameSdkTest.await(() -> !RoleCache.load(context).isEmpty());
        assertEquals("Mage", RoleCache.load(context).get("roleName"));
    }

    @Test
    public void aFailedSubmitKeepsTheRoleAndARetrySendsIt() throws InterruptedException {
        submitWhileTheServerIsDown("2001");
        GameServer.start();
        // A null role makes submit resend what RoleCache holds. The test waits both for the server
        // to record uid 2001 and for the cache to empty.
        RoleInfoSubmitter.submit(context, null);
        GameSdkTest.await(() -> FacadeRoutes.ROLES.containsKey("2001"));
        GameSdkTest.await(() -> RoleCache.load(context).isEmpty());
        // ROLES is keyed by uid and then by roleId.
        Map<String, String> sent = FacadeRoutes.ROLES.get("2001").get("r7");
        assertEquals("Mage", sent.get("roleName"));
        assertEquals(Map.of(), RoleCache.load(context));
    }

    @Test
    public void aFailedRetryDropsTheCachedRole() throws InterruptedException {
        submitWhileTheServerIsDown("2002");
        // The server is still down, so this retry fails and the cache is expected to end up empty
        // rather than keep the role.
        RoleInfoSubmitter.submit(context, null);
        GameSdkTest.await(() -> RoleCache.load(context).isEmpty());
        assertEquals(Map.of(), RoleCache.load(context));
    }
}
