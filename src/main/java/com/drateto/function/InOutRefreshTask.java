/*
 * A Runnable that recomputes InOutFragment's volume bar and texts when run.
 */
package com.drateto.function;

class InOutRefreshTask implements Runnable
{
	final InOutFragment owner;

	InOutRefreshTask(InOutFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
    public void run()
    {
		owner.refreshProgress();
    }
}
