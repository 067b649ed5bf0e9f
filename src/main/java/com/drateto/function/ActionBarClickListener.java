/*
 * Click handler that makes each tap on the action bar button toggle the menu of the fragment's
 * host.
 */
package com.drateto.function;

import android.view.View;

class ActionBarClickListener implements android.view.View.OnClickListener {

    final ExcludeCalculatorFragment fragment;
    
    ActionBarClickListener(ExcludeCalculatorFragment fragment){
        this.fragment=fragment;
    }
    
    @Override
    public void onClick(View view)
    {
        fragment.host.toggleMenu();
    }

}
