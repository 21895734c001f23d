/*
 * PayDao.pay handles WXPAY_APP through the WeChat API and treats any other value as a link.
 */
package com.quarono.appmanager.net.constants;

public enum PayTypeEnum {
    WXPAY_APP,
    ALIPAY_APP
}
