/*
 * Checks, under Robolectric, that the agreement screen picks its title and page from the int
 * "type" extra, that its WebView gets a JavaScript object named DuanZiObject, and that the login
 * screen's two links start it with the right type. Each build goes through setup(), so create,
 * start and resume have run before any view is read.
 */
package com.quarono.appmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quarono.appmanager.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HttpPrivacy2Activity322Test {

    /** Opens the page of the given type; answers its title and the URL its WebView loaded. */
    private static String[] open(int type) {
        // The screen is started by an explicit intent, and only the "type" extra changes from call
        // to call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HttpPrivacy2Activity322.class).putExtra("type", type);
        HttpPrivacy2Activity322 a = Robolectric.buildActivity(HttpPrivacy2Activity322.class, intent).setup().get();
        WebView web = a.findViewById(R.id.myWebView);
        // The shadow reports the URL given to the last loadUrl call, so nothing is fetched; index
        // 0 is the title and index 1 is that URL.
        return new String[]{((TextView) a.findViewById(R.id.base_title)).getText().toString(), shadowOf(web).getLastLoadedUrl()};
    }

    @Test
    public void eachTypeLoadsItsPage() throws Exception {
        assertEquals("用户协议", open(1)[0]);
        assertEquals("file:///android_asset/user_agreement.html", open(1)[1]);
        // Type 0 still loads a page, the combined agreement-and-privacy asset; its title is not
        // checked.
        assertEquals("file:///android_asset/user_agreement_and_privacy.html", open(0)[1]);
        String[] privacy = open(2);
        assertEquals("隐私政策", privacy[0]);
        // The privacy URL carries the app name, a short name and the QQ number as query
        // parameters, compared here unencoded.
        assertEquals("http://privacy.vendor-one.example/filemanager.html?n=手机清理管家&gs=Quarono&qq=800000000", privacy[1]);
        // A type other than 0, 1 or 2 gets the membership agreement; only the prefix up to n= is
        // fixed, so the rest of the query may vary.
        String[] vip = open(123123);
        assertEquals("会员服务协议", vip[0]);
        assertTrue(vip[1].startsWith("http://privacy.vendor-two.example/vip_agreement.html?n="));
        // Both local pages must exist as assets and contain the agreement title when read as
        // UTF-8; a missing asset makes open throw and fails the test.
        for (String page : new String[]{"user_agreement.html", "user_agreement_and_privacy.html"}) {
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page)) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
            }
        }
    }

    @Test
    public void pagesReachTheAppInfoThroughDuanZiObject() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HttpPrivacy2Activity322.class).putExtra("type", 1);
        WebView web = Robolectric.buildActivity(HttpPrivacy2Activity322.class, intent).setup().get().findViewById(R.id.myWebView);
        // The object registered under this name is cast to JsAppInfo, so a different type
        // registered there fails the test here.
        HttpPrivacy2Activity322.JsAppInfo info = (HttpPrivacy2Activity322.JsAppInfo) shadowOf(web).getJavascriptInterface("DuanZiObject");
        assertEquals("手机清理管家", info.getAppName());
        assertEquals("800000000", info.getKefuQQ());
    }

    @Test
    public void theLoginScreenOpensTheAgreementAndThePrivacyPolicy() {
        LoginActivity322 login = Robolectric.buildActivity(LoginActivity322.class).setup().get();
        login.findViewById(R.id.tv_user_agreement).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent; getIntExtra gives 0 when the extra is absent.
        assertEquals(HttpPrivacy2Activity322.USER_AGREEMENT, shadowOf(login).getNextStartedActivity().getIntExtra("type", 0));
        login.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(HttpPrivacy2Activity322.PRIVACY_POLICY, shadowOf(login).getNextStartedActivity().getIntExtra("type", 0));
    }
}
