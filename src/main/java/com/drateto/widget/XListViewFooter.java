/*
 * Footer view for a pull-to-load list that inflates a layout with a content area, a progress bar
 * and a hint text. setState switches between the hint and the progress bar, while the margin and
 * height methods work on the content view's LinearLayout params, so that view must sit inside a
 * LinearLayout.
 */
package com.drateto.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XListViewFooter extends LinearLayout {

	/**
	 * STATE_READY shows the ready hint and STATE_LOADING the progress bar; any other value,
	 * including STATE_NORMAL, shows the normal hint.
	 */
	public final static int		STATE_NORMAL			= 0;
	public final static int		STATE_READY				= 1;
	public final static int		STATE_LOADING			= 2;
	private Context			context;
	private View 			progressBar;
    private TextView		hintView;
    private View			contentView;
    
	public XListViewFooter(Context context) {
		super(context);
        init(context);
	}
	
	public void setState(int state) {
		
		// Both views are hidden first, so after each call exactly one of them is visible.
		hintView.setVisibility(INVISIBLE);
		progressBar.setVisibility(INVISIBLE);
		hintView.setVisibility(INVISIBLE);

        if (state == STATE_READY) {
        	hintView.setVisibility(VISIBLE);
        	hintView.setText(StringIds.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            progressBar.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(VISIBLE);
            hintView.setText(StringIds.xlistview_footer_hint_normal);
        }
	}
	
	public void setBottomMargin(int height) {
        // Negative heights are ignored, so this method never sets a margin below zero.
        if (height < 0) return ;
        LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 * collapses the footer content to zero height
	 */
	public void hide() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        // A zero height hides the content without removing the footer view.
        lp.height = 0;
        contentView.setLayoutParams(lp);
	}
	
	/**
	 * lets the footer content wrap its children again
	 */
	public void show() {
		LayoutParams lp = (LayoutParams)contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
	}
	
	private void init(Context context) {
		this.context = context;
		// Inflated without a parent, so its params are set explicitly after adding: full width,
		// height wrapping content.
		LinearLayout moreView = (LinearLayout)LayoutInflater.from(this.context).inflate(LayoutIds.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		
		contentView = moreView.findViewById(ViewIds.xlistview_footer_content);
		progressBar = moreView.findViewById(ViewIds.xlistview_footer_progressbar);
		hintView = (TextView)moreView.findViewById(ViewIds.xlistview_footer_hint_textview);
	}
}
