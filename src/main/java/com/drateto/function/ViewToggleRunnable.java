package com.drateto.function;

/**
 * Applies the current isListIcon flag to the switch icon, then reapplies all four hide calls.
 */
class ViewToggleRunnable implements Runnable {
    final ViewToggleClickListener host;

    ViewToggleRunnable(ViewToggleClickListener listener) {
        this.host = listener;
    }

    @Override
    public void run() {
        // True shows icon_list and false shows icon_diagram.
        if (this.host.host.isListIcon) {
            this.host.host.listSwitchIcon.setImageResource(DrawableIds.icon_list);
        } else {
            this.host.host.listSwitchIcon.setImageResource(DrawableIds.icon_diagram);
        }

        // All four tabs are recomputed with the current isFullScreen value after each toggle.
        AfterMarketSecuritiesStockFragment.hideATab( this.host.host,this.host.host.isFullScreen);
        AfterMarketSecuritiesStockFragment.hideBTab(this.host.host, this.host.host.isFullScreen);
        AfterMarketSecuritiesStockFragment.hideCTab(this.host.host, this.host.host.isFullScreen);
        AfterMarketSecuritiesStockFragment.hideDTab(this.host.host, this.host.host.isFullScreen);
    }
}
