/*
 * Package-private supplier of a single view, used as a tab's indicator.
 */
package com.drateto.widget;

import android.view.View;

interface ViewSource {
    View getView();
}
