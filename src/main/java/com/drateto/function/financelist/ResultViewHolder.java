/*
 * Caches one search row's add icon, code and name texts and interrelated button; the holder is
 * stored as the row's tag so recycled rows can reuse it.
 */
package com.drateto.function.financelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.widget.DratetoButton;

class ResultViewHolder {
    ImageView addIcon;
    TextView codeText, nameText;
    DratetoButton interrelatedButton;

    final CommonSearchView searchView;

    ResultViewHolder(CommonSearchView searchView) {
        this.searchView = searchView;
    }
}
