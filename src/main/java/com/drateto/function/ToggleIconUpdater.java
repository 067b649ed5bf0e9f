/*
 * Shows the list image on the page's switch icon when isListIcon is true and the diagram image
 * otherwise; the toggle listener posts it through runOnUiThread.
 */
package com.drateto.function;

class ToggleIconUpdater implements Runnable
{
    final ToggleViewClickListener owner;

    ToggleIconUpdater(ToggleViewClickListener listener)
    {
        owner = listener;
    }

    @Override
    public void run()
    {
        if (true == owner.page.isListIcon)
        {
            owner.page.listSwitchIcon.setImageResource(DrawableRes.icon_list);
        }
        else
        {
            owner.page.listSwitchIcon.setImageResource(DrawableRes.icon_diagram);
        }
    }
}
