/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.drateto.variable.object;

public interface FragmentCallback {
}
