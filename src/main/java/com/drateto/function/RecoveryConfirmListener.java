/*
 * Confirm action of the restore dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class RecoveryConfirmListener implements DialogInterface.OnClickListener {
	final RecoveryClickListener2 owner;

	RecoveryConfirmListener(final RecoveryClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();

		// columnOrder gets a new array split from the default-column property, and it is saved at
		// once. The adapter reads the new array on the refresh inside saveColumnOrder.
		this.owner.owner.columnOrder = null;
		this.owner.owner.columnOrder = this.owner.owner.props.getProperty(
				"INVEST_CALCULATING_REALIZE_DEFAULT_COLUMN", "").split(",");
		this.owner.owner.saveColumnOrder();
	}
}
