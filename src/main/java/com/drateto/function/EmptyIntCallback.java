/*
 * Receives integer values as a ValueListener and ignores each one, since onValue does nothing.
 */
package com.drateto.function;

import com.drateto.widget.ValueListener;

class EmptyIntCallback implements ValueListener
{
    final BuySellAbilityFragment owner;

    EmptyIntCallback(BuySellAbilityFragment noteFragment)
    {
        owner = noteFragment;
    }

    @Override
    public void onValue(int i){}
}
