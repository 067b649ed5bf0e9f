/*
 * Starts a drag when a group cell in the editor's right layout is long-pressed. The cell is tinted
 * during startDrag and then restored to the keyA09 colour that the group cells are built with.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.CellLayout;
import com.drateto.widget.ViewHolder2;

class RightLongClickListener implements View.OnLongClickListener {

    final ShortCutEditFragment owner;

    RightLongClickListener(ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        View view;
        // Unless the pressed view is the CellLayout itself, the holder is read from its
        // grandparent. That is one level higher than in the left layout's listener.
        view = (v instanceof CellLayout ? v : (View) v
                .getParent().getParent());
        ViewHolder2 viewHolder = (ViewHolder2) view.getTag();

        // With no holder the press is consumed. A holder with no view returns false.
        if (viewHolder == null) {
            return true;
        } else if (viewHolder.view == null) {
            return false;
        } else {
            viewHolder.view
                    .setBackgroundColor(0xA010A010);
            // The drag is started through leftCellLayout, even though the press came from the
            // right layout.
            owner.leftCellLayout.startDrag(viewHolder);
            viewHolder.view
                    .setBackgroundColor(SkinUtility
                            .getSkinColor(ThemeKeys.keyA09));
            return true;
        }
    }
}
