/*
 * Fragment whose only job is to show the topad_background_layout view.
 */
package com.drateto.function.mtkeasy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.BaseFragment;
import com.drateto.function.LayoutIds;

public class TopAdFragment extends BaseFragment{
	private static String TAG = TopAdFragment.class.getSimpleName();
	private final boolean enabled = false;

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(LayoutIds.topad_background_layout, container, false);
		
		return rootView;
	}
	

}
