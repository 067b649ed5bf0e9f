/*
 * Runnable posted to the UI thread after a successful query. It marks the controller as having
 * received data, sets the popup and data flags and refreshes the header. It then labels the header
 * title and title bar from the current item before refreshing the content.
 */
package com.drateto.function;

class QueryResultUpdater implements Runnable {

	final QueryResponseListener listener;

	QueryResultUpdater(QueryResponseListener ref) {
		listener = ref;
	}

	@Override
	public void run() {
		listener.host.setReceived(true);

		listener.host.popupReady = true;
		listener.host.dataReady = true;

		listener.host.refreshHeader();

		// market types 11, 12 and 13 show the code instead of the name
		if (listener.host.headerTitle != null) {
			try {
				if (!listener.host.items.get(listener.host.currentIndex).marketType.equals("11")
						&& !listener.host.items.get(listener.host.currentIndex).marketType.equals("12")
						&& !listener.host.items.get(listener.host.currentIndex).marketType.equals("13")) {
					listener.host.headerTitle.setTextName(listener.host.items.get(listener.host.currentIndex).name);
				} else {
					listener.host.headerTitle.setTextName(listener.host.items.get(listener.host.currentIndex).code);
				}
			} catch (Exception e) {
				listener.host.headerTitle.setTextName(listener.host.items.get(listener.host.currentIndex).name);
				e.printStackTrace();
			}
		}
		// The title bar follows the same name-or-code rule as the header title.
		if (listener.host.titleBar != null) {
			try {
				if (!listener.host.items.get(listener.host.currentIndex).marketType.equals("11")
						&& !listener.host.items.get(listener.host.currentIndex).marketType.equals("12")
						&& !listener.host.items.get(listener.host.currentIndex).marketType.equals("13")) {
					listener.host.titleBar.setTextName(listener.host.items.get(listener.host.currentIndex).name);
				} else {
					listener.host.titleBar.setTextName(listener.host.items.get(listener.host.currentIndex).code);
				}
			} catch (Exception e) {
				listener.host.titleBar.setTextName(listener.host.items.get(listener.host.currentIndex).name);
				e.printStackTrace();
			}
		}

		// Content is refreshed last, after both labels are set.
		listener.host.refreshContent();
	}
}// end of class
