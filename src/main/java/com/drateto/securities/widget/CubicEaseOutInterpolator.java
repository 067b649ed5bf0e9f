/*
 * Cubic ease-out curve, (t-1)^3 + 1, rising fast and then flattening; input 0.5 gives 0.875.
 */
package com.drateto.securities.widget;

import android.view.animation.Interpolator;

class CubicEaseOutInterpolator implements Interpolator {
    final ImagePagerView owner;

    CubicEaseOutInterpolator(final ImagePagerView owner) {
        this.owner = owner;
    }

    public float getInterpolation(final float input) {
        final float shifted = input - 1.0f;
        return shifted * (shifted * shifted) + 1.0f;
    }
}
