package com.drateto.variable.object;

/**
 * A component shared across the app's screens; AppState.sharedComponent holds it.
 */
public class SharedComponent {
}
