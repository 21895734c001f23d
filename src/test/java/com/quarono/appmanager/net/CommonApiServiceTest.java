/*
 * Calls CommonApiService over HTTP against a local AccountServer and checks the account, product,
 * order and feature flow from end to end, along with how failures come back. Before each test the
 * server starts, CacheUtils is initialised and HttpUtils builds the service; after each test the
 * server stops. Every answer is a DataResponse, and the tests check its success flag, message and
 * data. A paid order's features are copied into the cached login so that CacheUtils.canUse can see
 * them.
 */
package com.quarono.appmanager.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarono.appmanager.net.common.CommonApiService;
import com.quarono.appmanager.net.common.dto.LoginDto;
import com.quarono.appmanager.net.common.dto.OrderStatusDto;
import com.quarono.appmanager.net.common.dto.ProductListDto;
import com.quarono.appmanager.net.common.dto.CreateOrderDto;
import com.quarono.appmanager.net.common.vo.ConfirmOrderVO;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.common.vo.ProductVO;
import com.quarono.appmanager.net.common.vo.UserFeatureVO;
import com.quarono.appmanager.net.constants.FeatureEnum;
import com.quarono.appmanager.net.constants.PayStatusEnum;
import com.quarono.appmanager.net.constants.PayTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class CommonApiServiceTest {
    private AccountServer server;
    private CommonApiService api;

    @Before
    public void start() throws Exception {
        server = AccountServer.start();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        api = HttpUtils.getInstance().getService(CommonApiService.class);
    }

    @After
    public void stop() {
        // The second test already stops the server itself, so this call must cope with a server
        // that is already stopped.
        server.stop();
    }

    @Test
    public void registerLoginBuyAndOnlyAPaidOrderGivesTheFeature() {
        // The middle argument of LoginDto is left empty in every call in this class.
        assertTrue(api.register(new LoginDto("anna", "", "pw1")).success());
        // Registering a name that is taken fails with a "user name already exists" message, and a
        // wrong password fails with "user name or password wrong".
        assertEquals("用户名已存在", api.register(new LoginDto("anna", "", "x")).getMsg());
        assertEquals("用户名或密码错误", api.login(new LoginDto("anna", "", "bad")).getMsg());
        DataResponse<LoginVO> login = api.login(new LoginDto("anna", "", "pw1"));
        assertTrue(login.success());
        // The login answer carries the server's config, and the wxappId key is read here with an
        // empty default.
        assertEquals("wx0000000000000000", login.getData().getConfig("wxappId", ""));
        // The calls after this one run as anna. The second test shows that the user-bound calls
        // fail when no login is cached.
        CacheUtils.setLoginData(login.getData());

        List<ProductVO> products = api.productList(new ProductListDto(FeatureEnum.MAP_VR)).getData();
        // The server offers three products for MAP_VR, and the test buys the first one.
        assertEquals(3, products.size());
        ConfirmOrderVO order = api.createOrder(new CreateOrderDto(products.get(0).getId(), PayTypeEnum.ALIPAY_APP, "", "")).getData();
        OrderStatusDto status = new OrderStatusDto(order.getOrderNo());
        // An order that has not been paid stays PENDING and grants no feature yet.
        assertEquals(PayStatusEnum.PENDING, api.orderStatus(status).getData().getPayStatus());
        assertTrue(api.userFeatures(new BaseDto()).getData().isEmpty());

        // markPaid marks the order as paid directly on the test server, with no payment provider
        // involved.
        server.markPaid(order.getOrderNo());
        assertEquals(PayStatusEnum.PAID, api.orderStatus(status).getData().getPayStatus());
        DataResponse<List<UserFeatureVO>> features = api.userFeatures(new BaseDto());
        assertEquals(FeatureEnum.MAP_VR, features.getData().get(0).getFeature());
        // The test copies the fetched feature list into the cached LoginVO and stores it back, and
        // canUse then reads it from that cache.
        LoginVO cached = CacheUtils.getLoginData();
        cached.setUserFeatures(features.getData());
        CacheUtils.setLoginData(cached);
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void callsWithoutAUserOrAServerFailWithAMessage() {
        // No login is cached in this test, so these calls report failure through success() instead
        // of throwing.
        assertFalse(api.userFeatures(new BaseDto()).success());
        assertFalse(api.createOrder(new CreateOrderDto(1, PayTypeEnum.WXPAY_APP, "", "")).success());
        // With the server gone, a failed transport still comes back as a DataResponse: no data,
        // and a message that starts with "network request failed".
        server.stop();
        DataResponse<?> response = api.orderStatus(new OrderStatusDto("NO1"));
        assertFalse(response.success());
        assertNull(response.getData());
        assertTrue(response.getMsg().startsWith("网络请求失败"));
    }
}
