package com.valrovan.official;

import com.valrovan.official.activity.OverSeaAccountRegisterActivity;
import com.valrovan.official.activity.OverSeaLoginActivity;
import com.valrovan.official.activity.ProtocalDialogActivity;
import com.valrovan.official.common.ValroVanContext;
import com.valrovan.official.open.Api;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

import static com.valrovan.official.Official.click;
import static com.valrovan.official.Official.open;
import static com.valrovan.official.Official.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiLoginTest {

    private Official sdk;

    @Before
    public void setUp() {
        sdk = Official.start();
    }

    @AfterClass
    public static void stopServer() {
        GameServer.stop();
    }

    @Test
    public void initThenRegisterAnAccountAndLogInWithIt() {
        sdk.init();
        assertEquals("init", sdk.last());
        assertTrue(ValroVanContext.isInitSucc());

        Api.getInstance().valroVanLogin(sdk.game);
        OverSeaLoginActivity login = open(OverSeaLoginActivity.class);
        click(login, "ln_ovs_account_register_btn");
        OverSeaAccountRegisterActivity register = open(OverSeaAccountRegisterActivity.class);
        type(register, "ln_ovs_account_register_edt", "player01");
        type(register, "ln_ovs_account_register_psw_edt", "secret123");
        click(register, "ln_ovs_account_register_submit_btn");
        Official.await(() -> Official.started(ProtocalDialogActivity.class));
        click(open(ProtocalDialogActivity.class), "ln_protocal_agree_btn");
        assertEquals("login player01", sdk.last());
        assertTrue(ValroVanContext.isLogin);
    }
}
