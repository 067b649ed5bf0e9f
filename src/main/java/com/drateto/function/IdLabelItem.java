/*
 * Pairs a numeric id with a display label and exposes both through LayerItem; the ChartController
 * reference is stored but not read here.
 */
package com.drateto.function;

import com.drateto.function.chartsetup.LayerItem;

class IdLabelItem implements LayerItem
{
    final ChartController owner;
    public int id;
    public String label;

    public IdLabelItem(ChartController owner, int id, String label)
    {
        this.owner = owner;
        this.id = id;
        this.label = label;
    }

    @Override
    public int getId()
    {
        return id;
    }

    @Override
    public String getName()
    {
        return label;
    }
}
