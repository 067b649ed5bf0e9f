/*
 * Handles offline push spinner selections. It compares the chosen index with the fragment's
 * switchState, flags and records any change, then asks the fragment to save, which it does only
 * when there is a change.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemListener implements AdapterView.OnItemSelectedListener
{
	final OfflinePushFragment fragment;
	
	SpinnerItemListener (OfflinePushFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected (AdapterView<?> parent, View view, int position, long id)
	{
        // Example: with switchState "0", picking position 1 sets changed, makes switchState "1"
        // and saves ON.
        if(fragment.switchState.equals(Integer.toString(position)))
        {
            fragment.changed = false;
        }
        else
        {
            fragment.changed = true;
            fragment.switchState = Integer.toString(position);
        }

        fragment.saveOfflinePushSetting();
	}

	@Override
	public void onNothingSelected (AdapterView<?> parent)
	{
		
	}
}
