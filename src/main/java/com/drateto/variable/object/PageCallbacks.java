/*
 * Callbacks a page offers: selection of one item or a pair, refresh, dismiss, and access to its
 * Fragment.
 */
package com.drateto.variable.object;

import android.support.v4.app.Fragment;

public interface PageCallbacks {

    void onItemSelected(STKItem item);

    void onItemPairSelected(STKItem stockA, STKItem stockB);

    void refresh();

    void onDismiss();

    Fragment asFragment();
}
