/*
 * Pops the fragment manager's back stack when the back button in JiangBoDiagramFragment's action
 * bar is clicked, returning to the previous screen.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener15 implements View.OnClickListener {
    final JiangBoDiagramFragment fragment;

    BackClickListener15(JiangBoDiagramFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onClick (View view) {
    	this.fragment.getFragmentManager().popBackStack();
    }
 }
