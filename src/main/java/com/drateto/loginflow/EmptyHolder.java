/*
 * Final class with no fields or methods, so it holds nothing.
 */
package com.drateto.loginflow;

public final class EmptyHolder {

}
