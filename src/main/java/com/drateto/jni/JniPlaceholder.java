/*
 * An empty final class with no members and no behavior.
 */
package com.drateto.jni;

public final class JniPlaceholder {
}
