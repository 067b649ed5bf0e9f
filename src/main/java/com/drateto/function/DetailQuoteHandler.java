/*
 * Dispatches UI messages for DetailQuoteFragment by their what code, reading and writing the
 * fragment's fields directly. Code 5 resets state for a new item, 4 takes in a full item, 11
 * applies pushed data, 9 switches to a timeout notice, 6 and 7 show or hide a layout, 0 shows a
 * pause dialog, and 12 and 13 start a load or refresh.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.text.DialogUtils;

class DetailQuoteHandler implements Handler.Callback {

	final DetailQuoteFragment owner;

	DetailQuoteHandler(DetailQuoteFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message message) {

		// Once the fragment is stopped nothing is handled; returning false lets the Handler's own
		// handleMessage run instead.
		if (owner.stopped)
			return false;

		switch (message.what) {
		case 12:
			owner.initData();
			return true;

		case 13:
			owner.refresh();
			return true;

		case 5:
			// Dropping queued pushes keeps updates meant for the previous item from being applied
			// after the reset.
			owner.uiHandler.removeMessages(11);
			owner.hasPushUpdate = false;

			// Bars and defaults are cleared only when the grid has rows and columns; otherwise
			// there is nothing to clear and only a debug log is written.
			if (owner.rowCount != 0 && owner.columnsPerRow != 0) {
				owner.clearInOutBars();
				owner.setDefaultValues();
			} else if (DetailQuoteFragment.debugEnabled)
				Log.d("DetailQuote",
						"Previous Item errorMessage:" + owner.notSupportText);

			owner.initData();

			return true;

		case 4:
			owner.stkItem24 = (STKItem) message.obj;

			StockItemUtils.mergeItemTracked(owner.prevStkItem,
					owner.stkItem24, true);

			owner.updateView();
			// Set after the view update, so later 11 messages keep this item instead of taking
			// their message object.
			owner.hasPushUpdate = true;

			return true;

		case 11:
			if (DetailQuoteFragment.debugEnabled)
				Log.d("DetailQuote", "HANDLER_PUSH_STOCK_DATA");
			// After a push has been taken in, the message object is ignored and the current item is
			// redrawn.
			if (!owner.hasPushUpdate) {
				// Before any full item has arrived, the merge runs on the old item and the pushed
				// object then becomes the current item.
				StockItemUtils.mergeItemTracked(owner.prevStkItem,
						owner.stkItem24, true);
				owner.stkItem24 = (STKItem) message.obj;
			}

			owner.updateData(owner.stkItem24);

			StockItemUtils.mergeItemTracked(owner.prevStkItem,
					owner.stkItem24, true);

			return true;

		case 9:
			owner.host.clearData();
			// Passing null removes every pending message and posted runnable on uiHandler, so no
			// queued update can redraw the hidden content.
			owner.uiHandler.removeCallbacksAndMessages(null);
			owner.notSupportText = owner.getProps(owner.activity).getProperty(
					"WITH_SERVER_EXCHANGE_DATA_TIMEOUT", "")
					+ "(詳細報價)";
			owner.contentLayout.setVisibility(View.GONE);
			((TextView) owner.notSupportView.findViewWithTag("Text"))
					.setText(owner.notSupportText);
			owner.notSupportView.setVisibility(View.VISIBLE);
			owner.notSupportView.findViewWithTag("Text").setVisibility(
					View.VISIBLE);
			return true;

			case 6:
				((LinearLayout)message.obj).setVisibility(View.VISIBLE);
				return true;
			case 7:
				((LinearLayout)message.obj).setVisibility(View.INVISIBLE);
				return true;


		case 0:
			// A new dialog is built only when none is showing, so repeated messages do not stack
			// dialogs; message.obj must be non-null for toString.
			if (owner.quoteView == null || !owner.quoteView.isShowing()) {
				owner.quoteView = DialogUtils.createTwoButtonDialog(
						owner.activity, android.R.drawable.ic_dialog_alert,
						owner.getProps(owner.activity).getProperty(
								"DETAIL_QUOTE_PAUSE_DEAL", "此商品暫停交易"),
						message.obj.toString(),
						owner.getProps(owner.activity).getProperty("CONFIRM",
								"確定"), new DetailQuoteDismissDialogListener(this),false);
				owner.quoteView.show();
			}
			return true;

		default:
			return false;
		}

	}

}
