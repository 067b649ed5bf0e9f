/*
 * Flips the page's isListIcon flag, posts the matching icon update to the UI thread, then lays out
 * both sides again with the current full-screen flag.
 */
package com.drateto.function;

import android.view.View;

class ToggleViewClickListener implements View.OnClickListener
{
    final LegalPersonFragment page;

    ToggleViewClickListener(LegalPersonFragment fragment)
    {
        page = fragment;
    }

    @Override
    public void onClick(View v)
    {
        page.isListIcon = !page.isListIcon;

        page.activity.runOnUiThread(new ToggleIconUpdater(ToggleViewClickListener.this));

        page.layoutLeft(page.isFullScreen);
        page.layoutRight(page.isFullScreen);
    }
}
