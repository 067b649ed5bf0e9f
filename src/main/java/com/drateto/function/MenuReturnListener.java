/*
 * Tab listener on the number-change fragment. When selected, it pops every back-stack entry and
 * asks the host to open the EventManager Menu function with Back set to false. Unselection does
 * nothing.
 */
package com.drateto.function;

import android.app.FragmentManager;
import android.os.Bundle;

import com.drateto.variable.object.TabEventListener;

class MenuReturnListener implements TabEventListener {
    final MobileAuthorizeChangeFragment fragment;

    MenuReturnListener(MobileAuthorizeChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int position, Bundle config) {
        // Popping inclusively with a null name clears the entire stack before the menu is
        // restored.
        fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Bundle function = new Bundle();
        Bundle c = new Bundle();
        c.putBoolean("Back", false);
        function.putBundle("Config", c);
        function.putString("FunctionType", "EventManager");
        function.putString("FunctionEvent", "Menu");

        fragment.host.restoreState(function);
    }

    @Override
    public void onTabUnselected(int position, Bundle config) {
    }
}
