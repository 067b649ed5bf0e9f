/*
 * A Runnable that calls refreshBestFive; onItemPairSelected posts it after storing the item.
 */
package com.drateto.function;

class BestFiveRefreshTask2 implements Runnable
{
	final BestFiveFragment owner;

	BestFiveRefreshTask2(BestFiveFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
    public void run()
    {
        owner.refreshBestFive();
    }
}
