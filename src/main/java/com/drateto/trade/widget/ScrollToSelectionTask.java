/*
 * Scrolls the price, call and put lists toward the selected row when run.
 */
package com.drateto.trade.widget;

class ScrollToSelectionTask implements Runnable {

	final PopOption popOption;
	
	ScrollToSelectionTask(final PopOption popOption) {
		super();
		this.popOption = popOption;
	}

	@Override
	public void run() {
		popOption.priceList.smoothScrollToPosition(popOption.state.selectedRow);
		
		int seq = popOption.state.selectedRow;
		// Selected row 10 selects row 6 in each list, while rows 0 to 4 are selected as they are.
		if (seq - 4 > 0) {
			seq -= 4;
		}
		popOption.priceList.setSelection(seq);	
		popOption.callList.setSelection(seq);	
		popOption.putList.setSelection(seq);
	}
	
}
