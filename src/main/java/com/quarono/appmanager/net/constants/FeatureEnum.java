package com.quarono.appmanager.net.constants;

/**
 * Paid features a product grants. MAP_VR is the VIP membership the app checks.
 */
public enum FeatureEnum {
    MAP_VR
}
