/*
 * Receives a typed notification carrying a header bundle and a body bundle.
 */
package com.drateto.function.object;

import android.os.Bundle;

import com.drateto.variable.object.EnumSet;

public interface ObserverListener {
    void onNotify(EnumSet.ObserverType type, Bundle header, Bundle body);
}
