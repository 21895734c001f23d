/*
 * Drives the login and register screen against an AccountServer that is started once for the class
 * and stopped after all of its tests. Each test builds a fresh activity through open(), and
 * tearDown takes that controller through pause, stop and destroy. submit fills the same three
 * fields and presses the same button in both modes, so the mode is chosen by clicking
 * top_layout_regis before submitting. Server answers come back asynchronously, so the tests wait
 * on a condition with Waiting.until instead of asserting at once.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.HttpUtils;
import com.quarono.appmanager.net.common.CommonApiService;
import com.quarono.appmanager.net.common.dto.LoginDto;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AccountServer;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity322Test {
    private static AccountServer server;
    /**
     * Set only by open(), so every test must call open() or tearDown throws a
     * NullPointerException.
     */
    private ActivityController<LoginActivity322> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AccountServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private LoginActivity322 open() {
        controller = Robolectric.buildActivity(LoginActivity322.class).setup();
        return controller.get();
    }

    /**
     * phone takes the account name, et_name the password and et_name2 the confirmation; login
     * calls pass an empty confirmation.
     */
    private static void submit(LoginActivity322 a, String name, String password, String confirm) {
        ((EditText) a.findViewById(R.id.phone)).setText(name);
        ((EditText) a.findViewById(R.id.et_name)).setText(password);
        ((EditText) a.findViewById(R.id.et_name2)).setText(confirm);
        a.findViewById(R.id.tv_alterPasswordYes).performClick();
    }

    @Test
    public void registerSignsTheNewUserInAndCloses() throws Exception {
        LoginActivity322 a = open();
        a.findViewById(R.id.top_layout_regis).performClick();
        // Ticks the consent box; without it the register attempt stops at the consent toast
        // checked further down.
        a.findViewById(R.id.checkbox).performClick();
        submit(a, "alice", "pw1", "pw1");

        // The activity finishing is the sign of success, and it happens only after the
        // asynchronous reply, hence the wait.
        Waiting.until(a::isFinishing);
        assertEquals("alice", CacheUtils.getUserPassword().getUserName());
        // A non-empty user id shows that the server's login data was cached, not only the typed
        // name.
        assertFalse(CacheUtils.getLoginData().getUserId().isEmpty());
    }

    @Test
    public void registerMistakesShowTheirToastAndSendNothing() {
        LoginActivity322 a = open();
        a.findViewById(R.id.top_layout_regis).performClick();
        // Each later call fixes one more mistake, so the toasts show the order of the checks:
        // account, password, confirmation, match, then consent.
        submit(a, "", "pw", "pw");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit(a, "bob", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(a, "bob", "pw", "");
        assertEquals("请再次输入密码", ShadowToast.getTextOfLatestToast());
        submit(a, "bob", "pw", "pw2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        submit(a, "bob", "pw", "pw");
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        // no progress shown, so no request went out
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginShowsTheServersRefusalThenCachesTheUser() throws Exception {
        CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
        // Carol is registered straight through the API, so the screen only has to log her in.
        assertTrue(api.register(new LoginDto("carol", "test", "secret")).success());
        LoginActivity322 a = open();
        // In login mode consent is given through tvcheckbox, not the register-mode checkbox.
        a.findViewById(R.id.tvcheckbox).performClick();

        submit(a, "carol", "wrong", "");
        // The server's refusal text is shown as a toast, and the screen stays open for another
        // try.
        Waiting.until(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        submit(a, "carol", "secret", "");
        Waiting.until(a::isFinishing);

        // a restart reads the login back from the preferences
        CacheUtils.init(RuntimeEnvironment.getApplication());
        assertEquals("carol", CacheUtils.getUserPassword().getUserName());
        assertEquals("secret", CacheUtils.getUserPassword().getPassword());
        // The config map saved with the login is read back too; its value is compared as a string.
        assertEquals("3", CacheUtils.getLoginData().getConfig("numbers", ""));
    }
}
