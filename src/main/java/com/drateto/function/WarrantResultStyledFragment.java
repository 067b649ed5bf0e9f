package com.drateto.function;

import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.SkinUtility;

/** The warrant calculator's result in the skin's colours (show mode 3). */
public class WarrantResultStyledFragment extends WarrantResultFragment {

	public WarrantResultStyledFragment() {
		backgroundColor = SkinUtility.getSkinColor(ThemeKeys.LIST_ITEM_BACKGROUND);
	}
}
