package com.quarono.appmanager.net;

import android.app.Activity;
import android.os.Build;

import com.quarono.appmanager.net.common.CommonApiService;
import com.quarono.appmanager.net.common.dto.ApplicationDto;
import com.quarono.appmanager.net.common.dto.CreateOrderDto;
import com.quarono.appmanager.net.common.dto.DeleteUserBySelfDto;
import com.quarono.appmanager.net.common.dto.LoginDto;
import com.quarono.appmanager.net.common.dto.ProductListDto;
import com.quarono.appmanager.net.common.vo.ConfirmOrderVO;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.common.vo.ProductVO;
import com.quarono.appmanager.net.constants.FeatureEnum;
import com.quarono.appmanager.net.constants.PayTypeEnum;
import com.quarono.appmanager.net.event.AutoLoginEvent;
import com.quarono.appmanager.net.event.DeleteUserEvent;
import com.quarono.appmanager.net.event.PayEvent;
import com.quarono.appmanager.net.event.RegisterLogiE;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The server calls of the account and the purchase. Each runs on a network thread, keeps its
 * result in CacheUtils and posts an event with the outcome.
 */
public class InterfaceManager {

    private static CommonApiService api() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    public static class LoginInterface {

        /**
         * Loads the app config into the cached login, for use before anyone logs in.
         */
        public static void loadConfigs() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<Map<String, String>> response = api().getConfigs(new ApplicationDto());
                if (response.success()) {
                    LoginVO login = CacheUtils.getLoginData();
                    login.setConfig(response.getData());
                    CacheUtils.setLoginData(login);
                }
            });
        }

        /**
         * On success the account and the login (config, user, features) are cached.
         */
        public static void Login(String name, String password) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<LoginVO> response = api().login(new LoginDto(name, Build.MODEL, password));
                if (response.success()) {
                    CacheUtils.setUserPassword(name, password);
                    CacheUtils.setLoginData(response.getData());
                }
                EventBus.getDefault().post(new AutoLoginEvent(response.success(), response.getMsg()));
            });
        }

        public static void registerLogin2(String name, String password) {
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = api().register(new LoginDto(name, Build.MODEL, password));
                EventBus.getDefault().post(response.success()
                        ? new RegisterLogiE(name, password, null)
                        : new RegisterLogiE(null, null, response.getMsg()));
            });
        }

        /**
         * Deletes the logged-in account, confirmed by its password; on success the login is
         * forgotten.
         */
        public static void logoutAccount(String password) {
            AppExecutors.runNetworkIO(() -> {
                ApiResponse response = api().deleteUser(new DeleteUserBySelfDto(password));
                if (response.success()) {
                    CacheUtils.exitLogin();
                }
                EventBus.getDefault().post(new DeleteUserEvent(response.success(), response.getMsg()));
            });
        }

        /**
         * Logs in again with the saved account, so the cached login is up to date.
         */
        public static void resetLoginDate() {
            LoginDto user = CacheUtils.getUserPassword();
            Login(user.getUserName(), user.getPassword());
        }
    }

    public static class PayInterface {

        /**
         * Posts the VIP products as an ArrayList, empty when they could not be loaded.
         */
        public static void getProductList() {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<List<ProductVO>> response = api().productList(new ProductListDto(FeatureEnum.MAP_VR));
                ArrayList<ProductVO> products = new ArrayList<>();
                if (response.success() && response.getData() != null) {
                    products.addAll(response.getData());
                }
                EventBus.getDefault().post(products);
            });
        }

        /**
         * Creates the order, hands it to PayDao's pay app and posts a PayEvent with its number.
         */
        public static void pay(Activity activity, ProductVO product, PayTypeEnum payType, String nickName, String remark) {
            AppExecutors.runNetworkIO(() -> {
                DataResponse<ConfirmOrderVO> response = api().createOrder(new CreateOrderDto(product.getId(), payType, nickName, remark));
                if (response.success()) {
                    PayDao.getInstance().pay(response.getData());
                    EventBus.getDefault().post(new PayEvent(true, response.getData().getOrderNo(), null));
                } else {
                    EventBus.getDefault().post(new PayEvent(false, null, response.getMsg()));
                }
            });
        }
    }
}
