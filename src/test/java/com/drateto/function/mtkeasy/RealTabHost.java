package com.drateto.function.mtkeasy;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-only shadows for TabHost and its TabSpec that shadow nothing, so the framework's own code
 * runs: Robolectric's default ShadowTabHost keeps the added tabs in a list of its own and never
 * puts their indicator views into the TabWidget, where the easy mode's tab row reads them back.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
