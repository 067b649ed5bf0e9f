/*
 * Click listener whose onClick does nothing; the fragment argument is ignored.
 */
package com.drateto.function;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(PersonalMessageListFragment fragment) {
        super();
    }

    @Override
    public void onClick(View view) {
    }
}
