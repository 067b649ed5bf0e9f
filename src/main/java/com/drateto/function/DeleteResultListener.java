/*
 * Tab listener used by the settings fragment's delete flow. When selected, it empties the whole
 * back stack and asks the host to open the EventManager Menu function with Back set to false.
 * Unselection does nothing.
 */
package com.drateto.function;

import android.app.FragmentManager;
import android.os.Bundle;

import com.drateto.variable.object.TabEventListener;

class DeleteResultListener implements TabEventListener {
    final MobileAuthorizeSettingFragment parent;

    DeleteResultListener(MobileAuthorizeSettingFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onTabSelected(int position, Bundle config) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the menu opens on an
        // empty stack.
        parent.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        Bundle function = new Bundle();
        Bundle c = new Bundle();
        c.putBoolean("Back", false);
        function.putBundle("Config", c);
        function.putString("FunctionType", "EventManager");
        function.putString("FunctionEvent", "Menu");

        parent.host.restoreState(function);
    }

    @Override
    public void onTabUnselected(int position, Bundle config) {
    }
}
