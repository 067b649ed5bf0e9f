/*
 * Runs one fragment switch in a given FragmentManager. It stamps the event type into the arguments
 * and, for MENU, empties the back stack. It then sets a target fragment only when the target is in
 * the same manager, and adds or replaces the fragment in the container with the event name as its
 * tag. Finally it decides whether the switch is recorded on the back stack and commits allowing
 * state loss. Any exception is printed and swallowed, so run never throws.
 */
package com.drateto.function;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drateto.function.util.DebugLog;
import com.drateto.variable.object.EnumSet;

final class FragmentSwitchTask implements Runnable {
    final EnumSet.EventType eventType;
    final FragmentManager manager;
    final Bundle arguments;
    final Fragment fragment;
    final Fragment targetFragment;
    final int requestCode;
    final int containerId;

    FragmentSwitchTask(EnumSet.EventType eventType, FragmentManager manager, Bundle arguments, Fragment fragment, Fragment targetFragment, int requestCode, int containerId) {
        this.eventType = eventType;
        this.manager = manager;
        this.arguments = arguments;
        this.fragment = fragment;
        this.targetFragment = targetFragment;
        this.requestCode = requestCode;
        this.containerId = containerId;
    }

    public void run() {
        try {
            String name = this.eventType.name();
            FragmentTransaction transaction = this.manager.beginTransaction();
            // Writes into the caller's bundle; the ordinal depends on the order in which
            // EventType's constants are declared.
            this.arguments.putInt("EventType", this.eventType.ordinal());
            this.arguments.putString("EventTypeName", this.eventType.name());
            this.fragment.setArguments(this.arguments);
            if (name.equals(EnumSet.EventType.MENU.name()) && this.manager.getBackStackEntryCount() > 0) {
                // Flag 1 is POP_BACK_STACK_INCLUSIVE; with a null name this pops every entry at
                // once, before the new transaction is built.
                this.manager.popBackStackImmediate(null, 1);
            }

            // The support library refuses a target held by another fragment manager (a child page's
            // list opening its detail in the parent's container): such a page opens without one.
            if (this.targetFragment != null && this.targetFragment.getFragmentManager() == this.manager) {
                this.fragment.setTargetFragment(this.targetFragment, this.requestCode);
            }

            // AddFragment true stacks the page over the current one; by default it replaces it.
            if (this.arguments.getBoolean("AddFragment", false)) {
                transaction.add(this.containerId, this.fragment, this.eventType.name());
            } else {
                transaction.replace(this.containerId, this.fragment, this.eventType.name());
            }

            // When Back is false, or the event is MENU, the new page takes the place of the top
            // entry. With 0 entries nothing is recorded or popped, as is always true for MENU
            // after the clear above. With a single "MENU" entry, that entry is popped and the new
            // page is not recorded. Otherwise the page is recorded and the previous top is popped;
            // that pop is queued before the commit, so it runs first.
            if (!this.arguments.getBoolean("Back", true) || name.equals(EnumSet.EventType.MENU.name())) {
                int entryCount = this.manager.getBackStackEntryCount();
                if (entryCount > 0) {
                    if (entryCount != 1 || !this.manager.getBackStackEntryAt(0).getName().equals("MENU")) {
                        transaction.addToBackStack(this.eventType.name());
                    }

                    this.manager.popBackStack();
                }
            } else {
                DebugLog.logNetwork("BackStack=" + this.eventType.name());
                transaction.addToBackStack(this.eventType.name());
            }

            // State loss is allowed, so a commit made after the activity saved its state goes
            // through but may be missing when the activity is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
