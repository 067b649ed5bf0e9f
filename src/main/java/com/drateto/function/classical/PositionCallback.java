/*
 * Single-method callback through which an implementer receives an index.
 */
package com.drateto.function.classical;

public interface PositionCallback {
    void selectIndex(int index);
}
