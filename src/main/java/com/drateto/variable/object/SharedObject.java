package com.drateto.variable.object;

/**
 * An object shared across the app's screens; AppState.sharedObject holds it.
 */
public class SharedObject {
}
