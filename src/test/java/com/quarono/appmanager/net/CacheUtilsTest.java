/*
 * Checks under Robolectric how CacheUtils decides from a cached login whether a feature may be
 * used, and how it reads the pay flag and the free-use count from the cached config. Every test
 * first calls init with the application. The helper cache then turns a JSON text into a LoginVO
 * with Gson, which accepts the unquoted names and single quotes used here, and stores it as the
 * login data.
 */
package com.quarono.appmanager.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.constants.FeatureEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    /**
     * Runs before each test, so every test starts from init with the application that Robolectric
     * provides.
     */
    @Before
    public void init() {
        CacheUtils.init(RuntimeEnvironment.getApplication());
    }

    private static void cache(String json) {
        CacheUtils.setLoginData(new Gson().fromJson(json, LoginVO.class));
    }

    @Test
    public void canUseOnlyAnOwnedUnexpiredFeatureOfALoggedInUser() {
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // Both values are epoch milliseconds, in the same form as the expireTime values below: one
        // second ago, and one minute ahead.
        long past = System.currentTimeMillis() - 1000, future = System.currentTimeMillis() + 60_000;
        cache("{userId:'7',userFeatures:[]}");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // The user owns the feature, but an expireTime that has already passed still denies it.
        cache("{userId:'7',userFeatures:[{feature:'MAP_VR',expireTime:" + past + "}]}");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        cache("{userId:'7',userFeatures:[{feature:'MAP_VR',expireTime:" + future + "}]}");
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // With no expireTime at all, the owned feature is expected to be usable, as if it never
        // expires.
        cache("{userId:'7',userFeatures:[{feature:'MAP_VR'}]}");
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // the cached login outlives a restart; logging out drops the user and keeps the config
        cache("{userId:'7',config:{numbers:'2'},userFeatures:[{feature:'MAP_VR'}]}");
        // A second init here acts as an app restart.
        CacheUtils.init(RuntimeEnvironment.getApplication());
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        CacheUtils.exitLogin();
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        // The config holds the number as the string '2', and getNumbers reads it as the int 2.
        assertEquals(2, CacheUtils.getNumbers());
    }

    @Test
    public void payAndFreeUsesComeFromTheConfig() {
        // These are the defaults before this test caches any config: payment is needed and there
        // are no free uses.
        assertTrue(CacheUtils.isNeedPay());
        assertEquals(0, CacheUtils.getNumbers());
        cache("{config:{isNeedPay:'false',numbers:'3'}}");
        assertFalse(CacheUtils.isNeedPay());
        assertEquals(3, CacheUtils.getNumbers());
        // A numbers value that is not a number gives 0 instead of an error.
        cache("{config:{isNeedPay:'true',numbers:'many'}}");
        assertTrue(CacheUtils.isNeedPay());
        assertEquals(0, CacheUtils.getNumbers());
    }
}
