/*
 * Posted by TypeListView after a page change to redraw the action bar title with the name at
 * selectedIndex, using half the screen width, a 16 dp size and the theme text color.
 */
package com.drateto.function.search;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;

class TitleUpdater implements Runnable {

    final TypeListView typeListView;

    TitleUpdater(TypeListView typeListView) {
        this.typeListView = typeListView;
    }


    @Override
    public void run() {
        DimensionTextUtility.setFittedTextColor(typeListView.titleView, typeListView.titleNames[typeListView.selectedIndex], (int) (DimensionTextUtility.getScreenWidth(typeListView.activity) / 2f), DimensionTextUtility.scaleDp(typeListView.activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
    }
}
