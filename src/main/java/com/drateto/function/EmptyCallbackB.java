/*
 * Like EmptyCallbackA, this is a DataMarker with no methods of its own that holds only its
 * FrameMenuFragment.
 */
package com.drateto.function;

import com.drateto.function.object.DataMarker;

class EmptyCallbackB implements DataMarker {
    final FrameMenuFragment owner;

    EmptyCallbackB(FrameMenuFragment fragment) {
        owner = fragment;
    }
}
