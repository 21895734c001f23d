package com.quarono.appmanager.net.common.vo;

/**
 * 景点
 */
public class ScenicSpotVO {
}
