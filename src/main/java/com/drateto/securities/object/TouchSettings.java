package com.drateto.securities.object;

/**
 * The kinds of futures/options touch (conditional) orders offered to the user: price touch,
 * volume touch and time split. A kind is offered when its setting is not null; the touch order
 * page itself is only reached when the login enables touch orders (FO_TOUCH), so all three kinds
 * are offered.
 */
public class TouchSettings {
    private final Boolean priceTouch = Boolean.TRUE;
    private final Boolean volumeTouch = Boolean.TRUE;
    private final Boolean timeSplit = Boolean.TRUE;

    public Boolean getPriceTouch() {
        return priceTouch;
    }

    public Boolean getVolumeTouch() {
        return volumeTouch;
    }

    public Boolean getTimeSplit() {
        return timeSplit;
    }
}
