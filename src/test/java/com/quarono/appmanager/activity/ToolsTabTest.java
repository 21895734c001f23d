/*
 * Tests the tools tab by hosting MainFragment in a plain AppCompatActivity with storage
 * permissions granted. click() taps an entry, runs the looper and returns the class name of the
 * activity that was started, or null if none was. cacheLogin() places login data, including its
 * config, where the gated entries read it. The free-use counter and login state decide whether a
 * gated entry opens its tool, the login screen or the VIP dialog.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.VipDialog;
import app.util.ClickThrottle;

import com.google.gson.Gson;
import com.quarono.appmanager.databinding.FragmentMainBinding;
import com.quarono.appmanager.net.CacheUtils;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.util.SharePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    private AppCompatActivity host;
    private FragmentMainBinding binding;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainFragment fragment = MainFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        binding = fragment.viewBinding;
    }

    private String click(View entry) {
        // Reset before every tap so the throttle does not drop clicks made in quick succession.
        ClickThrottle.lastClickTime = 0;
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private static void cacheLogin(String json) {
        // Gson's fromJson(String) reads leniently, so the unquoted keys and single-quoted values
        // used below parse.
        CacheUtils.setLoginData(new Gson().fromJson(json, LoginVO.class));
    }

    @Test
    public void entriesOpenBatteryDecibelAndThePdfSite() {
        assertEquals(BatteryActivity.class.getName(), click(binding.secondLayout));
        assertEquals(DecibelMeterActivity.class.getName(), click(binding.firstContainer));
        // Tapped directly, because this view intent has no component and click() would call
        // getClassName on null.
        binding.secondContainer.performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.hipdf.cn/", web.getDataString());
    }

    @Test
    public void gatedEntriesOpenByTrialThenCounterThenAskForLoginOrVip() {
        // the account server's config: paid mode, three free uses
        cacheLogin("{config:{isNeedPay:'true',numbers:'3'}}");
        // Three gated taps across both entries use up the three free uses, so the shared counter
        // reads 3.
        assertEquals(WifiSpeedActivity.class.getName(), click(binding.fourthContainer));
        assertEquals(WIFIActivity.class.getName(), click(binding.thirdContainer));
        assertEquals(WifiSpeedActivity.class.getName(), click(binding.fourthContainer));
        assertEquals(3, SharePreferenceUtils.get("IS_FIRST_NAVIGATION_ADD", 0));
        // Past the limit, with no userId cached, both entries lead to the login screen.
        assertEquals(LoginActivity322.class.getName(), click(binding.thirdContainer));
        assertEquals(LoginActivity322.class.getName(), click(binding.fourthContainer));

        cacheLogin("{userId:'7',config:{isNeedPay:'true',numbers:'3'}}");
        // With a userId but no purchase, nothing starts and a VipDialog is shown instead.
        assertNull(click(binding.fourthContainer));
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
    }
}
