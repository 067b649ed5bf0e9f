/*
 * Receives the pager's left-menu dismiss events for ClassicFinanceFragment, which registers it in
 * initViewPager.
 */
package com.drateto.function.classical;

import com.drateto.widget.OnDismissListener;

class LeftMenuClickListener implements OnDismissListener {
    
    final ClassicFinanceFragment owner;
    
    LeftMenuClickListener(ClassicFinanceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        //TODO 需要實作方法
    }
}
