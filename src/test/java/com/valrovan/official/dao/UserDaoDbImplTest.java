/*
 * Checks the database-backed user DAO: saving accounts in turn, saving one again, and deleting
 * one. Throughout, getAutoLoginUser is expected to return the account saved most recently. The
 * singleton is reset by reflection first, so the DAO is built on the Robolectric application.
 */
package com.valrovan.official.dao;

import com.valrovan.official.vo.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The saved accounts in valrovan.db: one row per account, the latest saved first. */
@RunWith(RobolectricTestRunner.class)
public class UserDaoDbImplTest {

    /**
     * Uses a fixed password and type 11; only the account, token and account type vary, and
     * last_time is the save time.
     */
    private static UserBean user(String account, String token, int accountType) {
        UserBean user = new UserBean();
        user.setAccount(account);
        user.setPassword("cHc=");
        user.setLogin_token(token);
        user.setType(11);
        user.setAccount_type(accountType);
        user.setLast_time(System.currentTimeMillis());
        return user;
    }

    @Test
    public void savingAnAccountAgainReplacesItAndMakesItTheLast() throws Exception {
        Field instance = UserDaoDbImpl.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        IUserDao dao = UserDaoDbImpl.getInstance(RuntimeEnvironment.getApplication());
        dao.saveOrUpdateUser(user("alice01", "t1", 1));
        dao.saveOrUpdateUser(user("bob0001", "t2", 1));
        assertEquals("bob0001", dao.getAutoLoginUser().getAccount());

        // Saving alice01 again updates its row: there are still two accounts, alice01 has the new
        // token and account type, and it becomes the auto-login user.
        dao.saveOrUpdateUser(user("alice01", "t3", 6));
        assertEquals(2, dao.findUserInfos().size());
        assertEquals("alice01", dao.getAutoLoginUser().getAccount());
        assertEquals("t3", dao.getUserByUserName("alice01").getLogin_token());
        assertEquals(6, dao.getUserByUserName("alice01").getAccount_type());

        // Deleting the latest account makes the auto-login fall back to bob0001.
        dao.delUserByUserName("alice01");
        assertNull(dao.getUserByUserName("alice01"));
        assertEquals("bob0001", dao.getAutoLoginUser().getAccount());
    }
}
