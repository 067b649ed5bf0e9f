/*
 * Implements DataMarker without defining any method and only holds the owning FrameMenuFragment.
 */
package com.drateto.function;

import com.drateto.function.object.DataMarker;

class EmptyCallbackA implements DataMarker {
    final FrameMenuFragment owner;

    EmptyCallbackA(FrameMenuFragment fragment) {
        owner = fragment;
    }
}
