/*
 * Sets the owner's switch icon to the list or diagram image. It reads isListIcon when run, after
 * ListViewToggleListener has flipped it and queued this on the UI thread.
 */
package com.drateto.function;

class ToggleIconUpdater2 implements Runnable
{
    final ListViewToggleListener parent;

    ToggleIconUpdater2(ListViewToggleListener listViewToggleListener)
    {
        parent = listViewToggleListener;
    }

    @Override
    public void run()
    {
        if(parent.owner.isListIcon)
            parent.owner.diagramSwitchIcon.setImageResource(DrawableIds.icon_list);
        else
            parent.owner.diagramSwitchIcon.setImageResource(DrawableIds.icon_diagram);
    }
}
