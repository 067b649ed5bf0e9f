/*
 * Handles UI messages for the custom-list fragment, keyed by msg.what. Each message first picks a
 * stock limit from the group id. Message 0 stores the chosen group index, relabels the group
 * button, refreshes the grid and queues message 1 when one more item would pass the limit. Message
 * 1 shows the limit toast. Messages 2, 3, 4 and 6 refresh the grid, show msg.obj as a toast and/or
 * clear host data, depending on the case. Only message 6 reports itself as handled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.regex.Pattern;

class GroupMessageCallback implements Handler.Callback
{
	final AddCustomListFragment fragment;

	GroupMessageCallback(AddCustomListFragment addCustomListFragment)
	{
		fragment = addCustomListFragment;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// 可新增股票數量
		int limit;

		// A group id made only of uppercase ASCII letters, such as "ABC", uses secListCount.
		// Anything else uses customerListCount, including "A1", lowercase ids and the empty
		// string.
		if (Pattern.compile("^[A-Z]+$").matcher(
				fragment.groupId).matches())
		{

			limit = AppState.secListCount;
		}
		else
		{

			limit = AppState.customerListCount;
		}

		switch (msg.what)
		{

			case 0:
				// The selected index is kept in encrypted preferences so it survives beyond this
				// fragment.
				EncryptedPreferences ep = new EncryptedPreferences(
						fragment.activity);
				ep.openDefault();
				ep.putInt("AddCustonListSelectedGroup",
						fragment.pendingCount);

				// pendingCount indexes groupLabels, so it must be a valid index into that array.
				fragment.groupButton
						.setText(fragment.groupLabels[fragment.pendingCount]);

				// The fitted text is limited to a third of the screen width at a 14 dp size. For
				// example, a 1080-pixel-wide screen gives 360.
				DimensionTextUtility.setFittedText(
						fragment.groupButton,
						fragment.currentGroupName,
						((int) (DimensionTextUtility
								.getScreenWidth(fragment.activity) / 3)),
						DimensionTextUtility.scaleDp(
								fragment.activity, 14));

				fragment.gridAdapter.notifyDataSetChanged();

				// Example: with currentGroupSize 30 and limit 30, 31 > 30 queues message 1. That
				// toast appears after this message returns.
				if (fragment.currentGroupSize + 1 > limit)
				{
					fragment.uiHandler.sendEmptyMessage(1);
				}

				break;

			case 1:
				try{
					// The property is a format string that takes the limit as its only argument.
					// Any exception, such as a missing property passed to String.format, is
					// printed and swallowed, and the grid refresh after it is then skipped.
					ToastUtility.showToast(
							fragment.activity,
							String.format(
									fragment.props
									.getProperty("CUSTOM_GROUP_SIZE_EXCEED_MAX"),
									new Object[] { Integer.valueOf(limit)}));
		
					fragment.gridAdapter.notifyDataSetChanged();
				}catch(Exception ex){
					ex.printStackTrace();
				}
	
				break;

			case 2:
				Toast.makeText(
						fragment.activity,
						msg.obj != null ? msg.obj.toString() : "",
						Toast.LENGTH_SHORT)
						.show();
				fragment.host.clearData();

				break;

			case 3:
				fragment.gridAdapter.notifyDataSetChanged();

				fragment.host.clearData();
				break;

			case 4:
				fragment.gridAdapter.notifyDataSetChanged();
				break;

			case 6:
				fragment.host.clearData();

				Toast.makeText(
						fragment.activity,
						msg.obj != null ? msg.obj.toString() : "",
						Toast.LENGTH_SHORT)
						.show();
				return true;
		}
		// Every case except 6 returns false, so the Handler also passes the message to its own
		// handleMessage.
		return false;
	}
}
