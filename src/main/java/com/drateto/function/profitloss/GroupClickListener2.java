/*
 * Click listener attached to each group row by DirectorQualityAdapter; its onClick takes no
 * action.
 */
package com.drateto.function.profitloss;

import android.view.View;

class GroupClickListener2 implements View.OnClickListener{

    final DirectorQualityAdapter owner;
    GroupClickListener2(DirectorQualityAdapter host)
    {
        this.owner = host;
    }
    @Override
    public void onClick(View view) {
    }
}
