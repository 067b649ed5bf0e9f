/*
 * Moves one edit row to the top of the list. A click on any row but the first rotates the
 * fragment's infoCodes array in place so that row's code comes first. It then marks the fragment
 * as reordered and asks the fragment's adapter to redraw.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

import java.util.ArrayList;

class MoveTopClickListener implements View.OnClickListener {
    final EasyEditAdapter adapter;
    final int position;
    MoveTopClickListener(EasyEditAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The first row is already on top, so nothing is changed and reordered is left as it was.
        if (position != 0) {
            adapter.fragment.reordered = true;
            moveItem(adapter.fragment.infoCodes, position, 0);
            adapter.fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the array order by copying into a list, removing the element at ori and inserting
     * it at aft, then writing back into the same array; for {A, B, C} with ori 2 and aft 0 the
     * result is {C, A, B}.
     */
    private void moveItem(Object[] objs, int ori, int aft) {
        ArrayList<Object> temp = new ArrayList<Object>();

        for (int j = 0; j < objs.length; j++) {
            temp.add(objs[j]);
        }
        Object element = temp.remove(ori);
        temp.add(aft, element);
        for (int j = 0; j < objs.length; j++) {
            objs[j] = temp.get(j);
        }
    }
}
