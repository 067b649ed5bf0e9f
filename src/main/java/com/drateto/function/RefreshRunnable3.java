/*
 * Runnable that calls refreshStockInfo on the diagram fragment when run.
 */
package com.drateto.function;

class RefreshRunnable3 implements Runnable {
	final RtDiagramFragment owner;

	RefreshRunnable3(RtDiagramFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() { owner.refreshStockInfo(); }
}
