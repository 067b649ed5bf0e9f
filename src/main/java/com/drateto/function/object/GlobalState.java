package com.drateto.function.object;

/**
 * Another name for {@link AppState}, used by some callers: its static state is AppState's own.
 */
public class GlobalState extends AppState {
}
