/*
 * Toggles the delete mark of one edit-list row in the fragment's deleteSet and flags the list as
 * changed.
 */
package com.drateto.function.mtkeasy;

import android.view.View;

class DeleteCheckListener implements View.OnClickListener
{
	final EditListAdapter adapter;
	final int position;

	DeleteCheckListener(EditListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		this.adapter.fragment.changed = true;

		// The mark is keyed by name, not index, so two rows with the same name share one mark. A
		// missing key reads as false, so the first click stores true.
		this.adapter.fragment.deleteSet.putBoolean(this.adapter.fragment.names[this.position], !this.adapter.fragment.deleteSet.getBoolean(this.adapter.fragment.names[this.position], false));
	}
}
