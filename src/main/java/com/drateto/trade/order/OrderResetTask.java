package com.drateto.trade.order;

class OrderResetTask implements Runnable
{
	final FuturesOrderFragment owner;

	OrderResetTask(FuturesOrderFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.selectProduct(0);
	}
}
