/*
 * Extends DiagramNC and overrides three boolean queries, isShowPrice, getIsShowTime and
 * getIsNormalDiagramNC, to return the constant false held in enabled. The constructors only pass
 * their arguments to the parent.
 */
package com.drateto.widget;

import android.content.Context;
import android.util.AttributeSet;

public class DiagramSmallNC extends DiagramNC {
	private final String tag = "DiagramSmallNC";
	private final boolean enabled = false;
	
	public DiagramSmallNC(Context context) {
		super(context);
	}
	
	public DiagramSmallNC(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DiagramSmallNC(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean isShowPrice() {
		return enabled;
	}
	
	@Override
	public boolean getIsShowTime() {
		return enabled;
	}

	@Override
	public boolean getIsNormalDiagramNC() {
		return enabled;
	}
}
