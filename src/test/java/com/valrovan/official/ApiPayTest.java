package com.valrovan.official;

import android.app.Activity;
import android.webkit.WebView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.valrovan.official.activity.NoticeDialogActivity;
import com.valrovan.official.activity.PyWebViewActivity;
import com.valrovan.official.dto.OrderListResponse;
import com.valrovan.official.exception.ValroVanException;
import com.valrovan.official.google.GooglePayManager;
import com.valrovan.official.logic.PayManager;
import com.valrovan.official.open.Api;
import com.valrovan.official.rx.IResponse;
import com.valrovan.official.sdkp.APAssist;
import com.valrovan.official.vo.GameRoleBean;
import com.valrovan.official.vo.PayChannel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

import server.GameServer;
import server.OfficialRoutes;

import static com.valrovan.official.Official.click;
import static com.valrovan.official.Official.open;
import static com.valrovan.official.Official.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay jobs of the account SDK: the web pay page, Google Play, the pay lists and Alipay. */
@RunWith(RobolectricTestRunner.class)
public class ApiPayTest {

    private Official sdk;

    @Before
    public void setUp() {
        sdk = Official.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    private void loggedIn() {
        sdk.init().register("payer01", "secret123").login("payer01", "secret123");
        assertEquals("login payer01", sdk.last());
    }

    private void charge() {
        Api.getInstance().valroVanCharge(sdk.game, "CP-1", "60钻石", 600, "S1", "勇者", "12", false, "ext-1", sdk);
    }

    @Test
    public void webChargeMakesTheOrderAndEndsWhenThePageSaysItIsPaid() throws Exception {
        loggedIn();
        GameRoleBean role = new GameRoleBean();
        role.setRoleid("R-77");
        role.setRolename("勇者");
        Api.getInstance().setRoleData(sdk.game, role);
        charge();
        Official.await(() -> Official.started(PyWebViewActivity.class));
        PyWebViewActivity page = open(PyWebViewActivity.class);
        WebView web = (WebView) view(page, "ln_py_web");
        String url = shadowOf(web).getLastLoadedUrl();
        String order;
        try (InputStream in = new URL(url).openStream()) {
            order = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(order, order.contains("\"product_id\":\"CP-1\"") && order.contains("\"price\":\"600\"")
                && order.contains("\"server_id\":\"R-77\"") && order.contains("\"extra_info\":\"ext-1\""));

        ((PyWebViewActivity) shadowOf(web).getJavascriptInterface(PyWebViewActivity.JS_NAME)).paySuccess();
        Official.await(() -> sdk.last().startsWith("paid"));
        assertEquals("paid 600 web", sdk.last());
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingThePayPageFailsTheCharge() {
        loggedIn();
        charge();
        Official.await(() -> Official.started(PyWebViewActivity.class));
        click(open(PyWebViewActivity.class), "ln_py_close_btn");
        Official.await(() -> sdk.last().startsWith("failed"));
        assertEquals("failed -105 支付已取消", sdk.last());
    }

    @Test
    public void disabledPayShowsItsNoticeThenFails() {
        OfficialRoutes.settings.addProperty("is_pay", false);
        OfficialRoutes.settings.addProperty("pay_notice", "充值系统维护");
        loggedIn();
        charge();
        NoticeDialogActivity notice = open(NoticeDialogActivity.class);
        assertEquals("充值系统维护", Official.text(notice, "ln_notice_msg"));
        click(notice, "ln_notice_close_btn");
        assertEquals("failed -102 充值暂未开放", sdk.last());
    }

    @Test
    public void googlePlayPayIsUnpaidUnlessTheStoreApproves() {
        final List<String> results = new ArrayList<>();
        GooglePayManager pay = GooglePayManager.getInstance();
        pay.init(sdk.game, new GooglePayManager.GooglePayCallback() {
            public void paySuccess(Purchase purchase) {
                results.add("paid " + purchase.j());
            }

            public void payFailure(int code, String msg) {
                results.add("failed " + code);
            }
        });
        pay.pay(sdk.game, "gem_60");
        assertEquals("failed 5", results.get(0));

        BillingClient.approveNextPurchase();
        pay.pay(sdk.game, "gem_60");
        assertEquals("paid gem_60", results.get(1));
        pay.onResume();
        pay.pay(sdk.game, "gem_60");
        assertEquals("failed 5", results.get(2));
    }

    @Test
    public void payChannelAndOrderLists() {
        loggedIn();
        final Object[] got = new Object[2];
        PayManager.getInstance().getPayChannelList(sdk.game, 600, new Answer<PayChannel>(got, 0));
        Official.await(() -> got[0] != null);
        PayChannel channels = (PayChannel) got[0];
        assertEquals("web", channels.getChannelList().get(0).getIdentify());
        assertNotNull(channels.getChannelList().get(0).getIconResBmp());

        PayManager.getInstance().getOrderList(sdk.game, 1, new Answer<OrderListResponse>(got, 1));
        Official.await(() -> got[1] != null);
        assertTrue(got[1] instanceof OrderListResponse);
    }

    @Test
    public void alipayEndsInItsNotSupportedFailure() throws Exception {
        loggedIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
        keys.initialize(1024);
        String key = android.util.Base64.encodeToString(keys.generateKeyPair().getPrivate().getEncoded(), android.util.Base64.NO_WRAP);
        com.valrovan.official.open.CallbackHelper.setOnChargeListener(sdk);
        APAssist.newInstance(host, "partner", "seller@example.com", key, "", "").doPay("O-1", "60钻石", "60钻石", 600);
        Official.await(() -> sdk.last().startsWith("failed"));
        assertEquals("failed -106 暂不支持该支付方式", sdk.last());
        assertTrue(host.isFinishing());
    }

    /** Keeps what a request answered (or its error) in a slot. */
    static class Answer<T> implements IResponse<T> {
        private final Object[] slots;
        private final int slot;

        Answer(Object[] slots, int slot) {
            this.slots = slots;
            this.slot = slot;
        }

        public void onStart() {
        }

        public void onError(ValroVanException e) {
            slots[slot] = e;
        }

        public void onComplete(T t) {
            slots[slot] = t;
        }
    }
}
