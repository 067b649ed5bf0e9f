/*
 * An empty package-private class with only a no-argument constructor and no state.
 */
package com.drateto.function.financelist;

class EmptyStub {
    EmptyStub() {
    }
}
