/*
 * Builds a tab's content view on demand and receives the tab's label as a string.
 */
package com.drateto.widget;

import android.view.View;

public interface TabContentFactory {

    public View createContent(String tab);

}
