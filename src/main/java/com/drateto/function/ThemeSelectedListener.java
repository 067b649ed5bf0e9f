/*
 * Keeps the adapter's selected index in step with the list selection, so key moves recolor the
 * rows. It also clears tvFocusCurrentWhere on every selection change.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;

/**
 * 左選單清單變動後
 */
class ThemeSelectedListener implements AdapterView.OnItemSelectedListener {

    private final LeftMainFragment fragment;

    ThemeSelectedListener(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 清除記住程式移動到的位置
        AppState.tvFocusCurrentWhere = 0;

        // The redraw is needed because getView reads selectedPosition only when rows are bound
        // again.
        fragment.themeAdapter.setSelectedPosition(position);
        fragment.themeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
