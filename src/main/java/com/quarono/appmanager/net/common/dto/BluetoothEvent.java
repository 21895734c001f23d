/*
 * Carries one open flag, false by default; setOpen returns the event so it can be built and set in
 * one expression.
 */
package com.quarono.appmanager.net.common.dto;

public class BluetoothEvent {
    public boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }

    public BluetoothEvent setOpen(boolean open) {
        isOpen = open;

        return this;
    }
}
