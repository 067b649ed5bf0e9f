/*
 * Starts a drag from the editor's left cell layout when a cell is long-pressed. The cell is tinted
 * while startDrag runs, and its skin colour is restored afterwards.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.CellLayout;
import com.drateto.widget.ViewHolder2;

class LeftLongClickListener implements View.OnLongClickListener {

    final ShortCutEditFragment owner;

    LeftLongClickListener(ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        View view;
        // A press on a child view is resolved to its parent, whose tag holds the ViewHolder2.
        view = (v instanceof CellLayout ? v : (View) v.getParent());
        ViewHolder2 viewHolder = (ViewHolder2) view.getTag();

        // With no holder the press is consumed without a drag. A holder with no view returns false
        // and leaves the press unhandled.
        if (viewHolder == null) {
            return true;
        } else if (viewHolder.view == null) {
            return false;
        } else {
            viewHolder.view
                    .setBackgroundColor(0xA010A010);
            // The tint is set before startDrag and the skin colour keyZ09 after it, so the
            // highlight lasts only for this call.
            owner.leftCellLayout.startDrag(viewHolder);
            viewHolder.view
                    .setBackgroundColor(SkinUtility
                            .getSkinColor(ThemeKeys.keyZ09));
            return true;
        }
    }
}
