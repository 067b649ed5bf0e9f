/*
 * Makes the fragment's page-up button focusable and focuses it; moveFocus posts this from delete
 * after page 1.
 */
package com.drateto.function;

class FocusPageUpRunnable
        implements Runnable
{
    final FinanceListEditFragment fragment;

    FocusPageUpRunnable(FinanceListEditFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.pageUpButton.setFocusable(true);
        fragment.pageUpButton.requestFocus();
    }
}
