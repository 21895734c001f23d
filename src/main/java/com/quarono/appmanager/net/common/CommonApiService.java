/*
 * Declares the server's POST endpoints. Each one sends its DTO as a Gson JSON body and returns the
 * parsed reply object directly rather than a Call. Paths are relative to the base URL HttpUtils
 * reads from the manifest. DataResponse is used where a payload is read; ApiResponse is used where
 * only the outcome and message are read.
 */
package com.quarono.appmanager.net.common;

import com.quarono.appmanager.net.ApiResponse;
import com.quarono.appmanager.net.BaseDto;
import com.quarono.appmanager.net.DataResponse;
import com.quarono.appmanager.net.common.dto.ApplicationDto;
import com.quarono.appmanager.net.common.dto.CreateOrderDto;
import com.quarono.appmanager.net.common.dto.DeleteUserBySelfDto;
import com.quarono.appmanager.net.common.dto.LoginDto;
import com.quarono.appmanager.net.common.dto.OrderStatusDto;
import com.quarono.appmanager.net.common.dto.ProductListDto;
import com.quarono.appmanager.net.common.vo.ConfirmOrderVO;
import com.quarono.appmanager.net.common.vo.LoginVO;
import com.quarono.appmanager.net.common.vo.OrderVO;
import com.quarono.appmanager.net.common.vo.ProductVO;
import com.quarono.appmanager.net.common.vo.UserFeatureVO;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The account, config and payment server. Every call blocks (CommonCallAdapterFactory), so run it
 * off the main thread.
 */
public interface CommonApiService {

    /**
     * Called by loadConfigs with an empty ApplicationDto; the map becomes the cached LoginVO
     * config.
     */
    @POST("common/config")
    DataResponse<Map<String, String>> getConfigs(@Body ApplicationDto dto);

    @POST("user/register")
    ApiResponse register(@Body LoginDto dto);

    /**
     * InterfaceManager fills the LoginDto info with Build.MODEL, for both login and register.
     */
    @POST("user/login")
    DataResponse<LoginVO> login(@Body LoginDto dto);

    @POST("user/deleteBySelf")
    ApiResponse deleteUser(@Body DeleteUserBySelfDto dto);

    @POST("user/features")
    DataResponse<List<UserFeatureVO>> userFeatures(@Body BaseDto dto);

    /**
     * InterfaceManager asks only for products of FeatureEnum.MAP_VR.
     */
    @POST("product/list")
    DataResponse<List<ProductVO>> productList(@Body ProductListDto dto);

    /**
     * The ConfirmOrderVO carries the pay type and payment data that PayDao.pay consumes, plus the
     * order number posted in PayEvent.
     */
    @POST("order/create")
    DataResponse<ConfirmOrderVO> createOrder(@Body CreateOrderDto dto);

    @POST("order/status")
    DataResponse<OrderVO> orderStatus(@Body OrderStatusDto dto);
}
