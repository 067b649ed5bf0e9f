/*
 * Keeps one list row's two text views so JornalAdapter can rebind recycled rows.
 */
package com.drateto.function.financelist;

import android.widget.TextView;

public class JornalViewHolder
{
    TextView keyView;
    TextView contentView;

    final AdJornalView owner;

    public JornalViewHolder(AdJornalView owner)
    {
        this.owner = owner;
    }
}
