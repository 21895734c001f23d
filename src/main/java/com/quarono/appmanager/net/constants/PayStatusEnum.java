package com.quarono.appmanager.net.constants;

/**
 * An order stays PENDING until it is paid, refunded or closed.
 */
public enum PayStatusEnum {
    PENDING,
    PAID,
    REFUNDED,
    CLOSED
}
