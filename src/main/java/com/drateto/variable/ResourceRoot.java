/*
 * Declares an empty final class with no fields or methods.
 */
package com.drateto.variable;

public final class ResourceRoot {
}
