package com.drateto.securities.object;

/**
 * Represents an device type.
 */
public enum Device {

    /**
     * Phone device
     */
    phone(1),

    /**
     * Pad device
     */
    pad(2),

    /**
     * TV device
     */
    tv(3);

    private int value;

    private Device(int value) {
        this.value = value;
    }

    /**
     * Determines this instance is phone or not
     */
    public boolean isPhone() {
        return this.value == Device.phone.value;
    }

    /**
     * Determines this instance is pad or tv
     */
    public boolean isPadOrTv() {
        // Counts every constant whose value is above phone's, so any new constant above 1 is
        // treated as pad or TV.
        return this.value > Device.phone.value;
    }

}
