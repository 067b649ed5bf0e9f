package com.drateto.trade.order;

class OrderResetRunnable implements Runnable
{
	final FuturesOrderFragment owner;

	OrderResetRunnable(FuturesOrderFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		this.owner.selectProduct(0);
	}
}
