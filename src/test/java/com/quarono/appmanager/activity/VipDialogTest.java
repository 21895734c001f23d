/*
 * Tests the VIP purchase dialog that BaseActivity322.showVipDialog offers, hosted here in
 * LoginActivity322 and run against a local AccountServer. openVipHint builds the activity and
 * confirms the first hint. tearDown destroys the controller that openVipHint creates, so every
 * test calls openVipHint first. The paying test logs in through the app's own API service. It then
 * picks a tier and Alipay, agrees in the tip, and waits on the dialog's polling flag until the
 * server marks the order paid.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quarono.appmanager.R;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.HttpUtils;
import com.quarono.appmanager.net.common.CommonApiService;
import com.quarono.appmanager.net.common.dto.LoginDto;
import com.quarono.appmanager.net.common.dto.OrderStatusDto;
import com.quarono.appmanager.net.constants.FeatureEnum;
import com.quarono.appmanager.net.common.vo.ProductVO;
import com.quarono.appmanager.net.constants.PayStatusEnum;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.dialog.VipDialog;
import server.AccountServer;
import testing.Waiting;

@RunWith(RobolectricTestRunner.class)
public class VipDialogTest {
    private static AccountServer server;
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
        // controller is assigned only in openVipHint, which both tests call before this runs.
        controller.pause().stop().destroy();
    }

    /** Any screen of the app offers the VIP dialog through BaseActivity322. */
    private BaseActivity322<?> openVipHint() {
        controller = Robolectric.buildActivity(LoginActivity322.class).setup();
        controller.get().showVipDialog(1);
        confirm("DialogVipHint");
        return controller.get();
    }

    private void confirm(String tag) {
        // Idling before the lookup commits the dialog fragment. Idling after the click runs
        // whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(VipDialog vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutLoginTheHintLeadsToTheLoginScreen() {
        BaseActivity322<?> host = openVipHint();
        // No login was cached in this test, so confirming the hint leads to a login prompt whose
        // confirm starts the login screen.
        confirm("DialogLogHintNew");
        assertEquals(LoginActivity322.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingLeavesTheOrderPendingUntilItIsMarkedPaid() throws Exception {
        CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
        // Registers and then logs in with the same credentials. The password and login data are
        // cached so the dialog treats the user as logged in.
        assertTrue(api.register(new LoginDto("dave", "test", "pw")).success());
        CacheUtils.setUserPassword("dave", "pw");
        CacheUtils.setLoginData(api.login(new LoginDto("dave", "test", "pw")).getData());

        BaseActivity322<?> host = openVipHint();
        VipDialog vip = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VipDialog) vip = (VipDialog) d;
        }
        // Copied into an effectively final local so the lambdas below can use it. It holds the
        // last VipDialog among the shown dialogs.
        VipDialog dialog = vip;
        // The third card becomes visible once the product list has loaded.
        Waiting.until(() -> dialog.tier3Card.getVisibility() == View.VISIBLE);
        assertEquals("1个月VIP", text(dialog, R.id.tier1_title));
        assertEquals("1年VIP", text(dialog, R.id.tier2_title));
        assertEquals("终身VIP", text(dialog, R.id.tier3_title));
        assertEquals("68.00", text(dialog, R.id.tier3_price));
        // a shorter list leaves no card of the longer one to tap
        ArrayList<ProductVO> all = dialog.products;
        // The dialog reacts to product lists posted on the default EventBus. A one-item list hides
        // tiers 2 and 3, and reposting the full list brings them back.
        EventBus.getDefault().post(new ArrayList<>(all.subList(0, 1)));
        assertEquals(View.GONE, dialog.tier2Card.getVisibility());
        assertEquals(View.GONE, dialog.tier3Card.getVisibility());
        EventBus.getDefault().post(all);
        // WeChat is not installed here: only Alipay is offered, with its tick
        assertEquals(View.GONE, dialog.findViewById(R.id.wechat_pay_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.alipay_check_icon).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.wechat_check_icon).getVisibility());

        // Selects the second tier and Alipay, then presses pay.
        dialog.findViewById(R.id.tier2_card).performClick();
        dialog.findViewById(R.id.alipay_layout).performClick();
        dialog.findViewById(R.id.btn_pay).performClick();
        // the agreement is not ticked yet: the tip asks, and agreeing there pays
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tip_layout).getVisibility());
        dialog.findViewById(R.id.tab_two_text).performClick();

        // The flag turns true once the order is placed and the dialog is polling its status. The
        // test's only order is the server's first.
        Waiting.until(() -> dialog.polling.get());
        String orderNo = server.orderNumbers().get(0);
        // Before the server marks the order paid, it stays PENDING and MAP_VR stays locked.
        assertEquals(PayStatusEnum.PENDING, api.orderStatus(new OrderStatusDto(orderNo)).getData().getPayStatus());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        server.markPaid(orderNo);
        // the spinner is an AlertDialog too: wait for the success prompt
        Waiting.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Once paid, polling stops and the feature unlocks.
        assertFalse(dialog.polling.get());
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        // The old reference is kept so the re-login can be detected by a change of identity.
        Object paidLogin = CacheUtils.getLoginData();
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // confirming logs in again; it must land before the next test replaces the preferences
        Waiting.until(() -> CacheUtils.getLoginData() != paidLogin);
        // Success gives the host RESULT_OK and dismisses the dialog.
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        assertFalse(dialog.isShowing());
    }
}
