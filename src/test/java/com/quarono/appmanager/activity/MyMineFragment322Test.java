/*
 * Hosts the me-tab fragment in a bare AppCompatActivity, added to android.R.id.content with
 * commitNow so its binding exists before each test starts. A class-wide AccountServer answers
 * registration, login, orders and deletion; tests register through CommonApiService, log in
 * through LoginInterface, and then wait for the header to change. Dialogs are DialogFragments in
 * the fragment's child manager, found by tag after idling the main looper, and clickText presses
 * their buttons by caption. ClickThrottle.lastClickTime is reset to 0 before each test so that
 * click timing from one test does not carry over into the next.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.quarono.appmanager.R;
import com.quarono.appmanager.databinding.FragmentMineBinding;
import com.quarono.appmanager.net.BaseDto;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.HttpUtils;
import com.quarono.appmanager.net.InterfaceManager.LoginInterface;
import com.quarono.appmanager.net.common.CommonApiService;
import com.quarono.appmanager.net.common.dto.CreateOrderDto;
import com.quarono.appmanager.net.common.dto.LoginDto;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.constants.PayTypeEnum;
import com.quarono.appmanager.net.event.PayEvent;
import com.quarono.appmanager.net.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.VipDialog;
import app.util.ClickThrottle;
import server.AccountServer;
import testing.Waiting;

/** The "me" tab, hosted as MainActivity hosts it, against the account stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MyMineFragment322Test {
    /**
     * Public and static so Robolectric can build it; it has no layout of its own, and the fragment
     * fills its content view.
     */
    public static class Host extends AppCompatActivity {
    }

    private static AccountServer server;
    private ActivityController<Host> controller;
    /**
     * Rebuilt in setUp for every test, so no fragment state carries over between tests.
     */
    private MyMineFragment322 fragment;
    private FragmentMineBinding views;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AccountServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        ClickThrottle.lastClickTime = 0;
        controller = Robolectric.buildActivity(Host.class).setup();
        fragment = MyMineFragment322.newInstance();
        // commitNow runs the transaction synchronously, so the fragment's viewBinding is set by
        // the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        views = fragment.viewBinding;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static CommonApiService api() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    /** Registers on the server, then logs in through the app; its AutoLoginEvent refreshes the header. */
    private void login(String name, String password) throws Exception {
        assertTrue(api().register(new LoginDto(name, "test", password)).success());
        LoginInterface.Login(name, password);
        // The header updates asynchronously after login, and "用户: " plus the name is the signal
        // that it is done.
        Waiting.until(() -> text(views.userName).equals("用户: " + name));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Idling first runs pending dialog transactions; null means no fragment has this tag, which
     * lets callers assert that a dialog never opened.
     */
    private View dialogView(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(tag);
        return dialog == null ? null : dialog.requireView();
    }

    /**
     * Clicks every TextView in the tree whose text matches, then idles so that the dismissal and
     * its effects run before the caller checks them.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text(((TextView) view)).equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLoggedOut() {
        assertEquals("登录/注册", text(views.userName));
        assertEquals("尚未登录，无法享受全部功能", text(views.vipStatus));
        assertEquals(View.GONE, views.closeAccount.getVisibility());
        assertEquals(View.GONE, views.exitLogin.getVisibility());
        assertEquals(View.VISIBLE, views.unlockVip.getVisibility());
    }

    @Test
    public void headerFollowsTheAccountAndItsEvents() throws Exception {
        assertLoggedOut();
        // While logged out, all three header entries open the login screen.
        for (View entry : new View[]{views.vipStatus, views.userName, views.loginEntry}) {
            entry.performClick();
            assertEquals(LoginActivity322.class.getName(), next().getComponent().getClassName());
        }

        login("amy", "pw1");
        assertEquals("尚未开通VIP，无法享受会员权益", text(views.vipStatus));
        assertEquals(View.VISIBLE, views.closeAccount.getVisibility());
        assertEquals(View.VISIBLE, views.exitLogin.getVisibility());
        assertEquals(View.VISIBLE, views.unlockVip.getVisibility());
        views.userName.performClick();
        // Once logged in, tapping the name starts nothing.
        assertNull(next());

        // a paid order gives the feature; a PayResultEvent shows it
        String orderNo = api().createOrder(new CreateOrderDto(1, PayTypeEnum.ALIPAY_APP, "", "")).getData().getOrderNo();
        server.markPaid(orderNo);
        LoginVO login = CacheUtils.getLoginData();
        login.setUserFeatures(api().userFeatures(new BaseDto()).getData());
        CacheUtils.setLoginData(login);
        EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
        assertEquals(View.VISIBLE, views.vipBadge.getVisibility());
        assertEquals(View.GONE, views.vipStatus.getVisibility());
        assertEquals(View.GONE, views.unlockVip.getVisibility());

        // only a successful PayEvent refreshes
        CacheUtils.exitLogin();
        // After exitLogin has cleared the cache, a failed PayEvent leaves the old name on screen,
        // which shows that it did not redraw.
        EventBus.getDefault().post(new PayEvent(false, null, "失败"));
        assertEquals("用户: amy", text(views.userName));
        EventBus.getDefault().post(new PayEvent(true, orderNo, null));
        assertLoggedOut();
    }

    @Test
    public void unlockVipAsksForALoginFirst() throws Exception {
        views.unlockVip.performClick();
        // While logged out, unlocking VIP shows a hint dialog whose "去登录" button leads to the
        // login screen.
        clickText(dialogView("DialogLogHintNew"), "去登录");
        assertEquals(LoginActivity322.class.getName(), next().getComponent().getClassName());

        login("ben", "pw2");
        views.unlockVip.performClick();
        // Once logged in, the VIP dialog appears as a plain Dialog, not a fragment, and is
        // dismissed before teardown.
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        ShadowDialog.getLatestDialog().dismiss();
    }

    /**
     * Deletion takes two dialogs: the password prompt, then a confirmation that exists only if the
     * password was accepted locally; an empty password never gets that far.
     */
    private void deleteWith(String password) {
        views.closeAccount.performClick();
        View input = dialogView("DialogLogin");
        ((EditText) input.findViewById(R.id.et_input)).setText(password);
        input.findViewById(R.id.tv_confirm).performClick();
        View confirm = dialogView("DialogLogoutOk");
        if (confirm != null) {
            confirm.findViewById(R.id.tv_confirm).performClick();
        }
    }

    @Test
    public void deleteAccountNeedsThePassword() throws Exception {
        login("cara", "pw3");
        deleteWith("");
        // An empty password gets a toast and no confirmation dialog, so no request is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(dialogView("DialogLogoutOk"));

        deleteWith("wrong");
        // A wrong password is refused by the server, and the account stays logged in.
        Waiting.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户: cara", text(views.userName));

        deleteWith("pw3");
        Waiting.until(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertLoggedOut();
        // After deletion the server refuses the old credentials, so the account was removed and
        // not only logged out.
        assertEquals("用户名或密码错误", api().login(new LoginDto("cara", "test", "pw3")).getMsg());
    }

    @Test
    public void logOutAsksFirst() throws Exception {
        login("dan", "pw4");
        views.exitLogin.performClick();
        // "暂不" dismisses the dialog and leaves the user cached; "退出" below clears the cached name
        // to the empty string and resets the header.
        clickText(dialogView("CircleDialog"), "暂不");
        assertEquals("dan", CacheUtils.getUserPassword().getUserName());

        views.exitLogin.performClick();
        clickText(dialogView("CircleDialog"), "退出");
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertLoggedOut();
    }

    @Test
    public void entriesOpenTheirScreensAndAgreements() {
        // Each entry is paired with the activity it should start; the loop takes one intent per
        // click.
        Object[][] entries = {{views.feedback, FeedYJActivity322.class}, {views.shareApp, ShareAppActivity322.class},
                {views.about, AbActivity322.class}, {views.userAgreement, HttpPrivacy2Activity322.class}};
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), next().getComponent().getClassName());
        }
        // The loop has already taken the agreement's intent, so it is clicked again to read its
        // type: 1 for the agreement, 2 for the privacy policy.
        views.userAgreement.performClick();
        assertEquals(1, next().getIntExtra("type", 0));
        views.privacyPolicy.performClick();
        assertEquals(2, next().getIntExtra("type", 0));
    }
}
