/*
 * Runs on the UI thread after isListIcon has been flipped. When the flag is true it shows the list
 * icon, and when false the diagram icon; then it calls all four hide-tab methods with the current
 * isFullScreen flag.
 */
package com.drateto.function;

class ViewToggleRunnable implements Runnable {
    final ViewToggleClickListener host;

    ViewToggleRunnable(ViewToggleClickListener listener) {
        this.host = listener;
    }

    @Override
    public void run() {
        if (this.host.host.isListIcon) {
            this.host.host.listSwitchIcon.setImageResource(DrawableIds.icon_list);
        } else {
            this.host.host.listSwitchIcon.setImageResource(DrawableIds.icon_diagram);
        }

        this.host.host.hideATab(this.host.host.isFullScreen);
        this.host.host.hideBTab(this.host.host.isFullScreen);
        this.host.host.hideCTab(this.host.host.isFullScreen);
        this.host.host.hideDTab(this.host.host.isFullScreen);
    }
}
