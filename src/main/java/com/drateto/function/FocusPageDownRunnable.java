/*
 * Makes the fragment's page-down button focusable and focuses it; moveFocus posts this from delete
 * on page 1.
 */
package com.drateto.function;

class FocusPageDownRunnable
        implements Runnable
{
    final FinanceListEditFragment fragment;

    FocusPageDownRunnable(FinanceListEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.pageDownButton.setFocusable(true);
        fragment.pageDownButton.requestFocus();
    }
}
