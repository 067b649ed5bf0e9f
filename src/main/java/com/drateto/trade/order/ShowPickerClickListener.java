/*
 * Opens the month picker, and does nothing until monthItems is loaded. A month already shown,
 * other than empty or "--", is first saved through updateMonthState. The dialog lists each item's
 * name in order, so PickerItemClickListener can index monthItems by the picked position.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ShowPickerClickListener implements View.OnClickListener {
	final FutureOrderFragment panel;

	ShowPickerClickListener(FutureOrderFragment panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.monthItems != null) {
			if (!panel.monthView.getText().toString().equals("")
					&& !panel.monthView.getText().toString().equals("--")) {
				panel.updateMonthState();
			}
			String[] its = new String[panel.monthItems.size()];
			for (int i = 0; i < panel.monthItems.size(); i++) {
				its[i] = panel.monthItems.get(i).name;
			}

			panel.alertDialog = DialogUtils.createMenuDialogFromItems(
					panel.activity, its, "", false, new PickerItemClickListener(
							ShowPickerClickListener.this));
			panel.alertDialog.show();
		}
	}
}
