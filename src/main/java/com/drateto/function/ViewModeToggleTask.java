/*
 * Applies the owner's current list/diagram flag on the UI thread: it sets the switch icon to
 * match, then redraws the D, C and A sections in the current simple or full mode.
 */
package com.drateto.function;

class ViewModeToggleTask implements Runnable {
    final ViewModeToggleListener listener;

    ViewModeToggleTask(ViewModeToggleListener viewModeToggleListener) {
        this.listener = viewModeToggleListener;
    }

    @Override
    public void run() {
        // The flag is read when the task runs, so it reflects the flip the listener made before
        // posting the task.
        if (this.listener.owner.isListIcon) {
            this.listener.owner.listSwitchIcon.setImageResource(DrawableRes.icon_list);
        } else {
            this.listener.owner.listSwitchIcon.setImageResource(DrawableRes.icon_diagram);
        }
        this.listener.owner.showDSection(this.listener.owner.isSimpleMode);
        this.listener.owner.showCSection(this.listener.owner.isSimpleMode);
        this.listener.owner.showASection(this.listener.owner.isSimpleMode);
    }
}
