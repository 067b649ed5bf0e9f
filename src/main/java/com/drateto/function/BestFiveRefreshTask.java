/*
 * A Runnable that calls refreshBestFive; refresh posts it through runOnUiThread.
 */
package com.drateto.function;

class BestFiveRefreshTask implements Runnable
{
	final BestFiveFragment owner;

	BestFiveRefreshTask(BestFiveFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
    public void run()
    {
        owner.refreshBestFive();
    }
}
