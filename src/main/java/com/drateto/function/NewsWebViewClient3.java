/*
 * Web view client for a NewsDetailFragment3. After each page load it recomputes scrolling through
 * adjustScroll and then sets the scroll bar's focus.
 */
package com.drateto.function;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.function.object.TvFocusState;

class NewsWebViewClient3 extends WebViewClient {
	final NewsDetailFragment3 owner;

	NewsWebViewClient3(NewsDetailFragment3 owner) {
		this.owner = owner;
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		super.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.owner.adjustScroll();

		// NewsItemClickListener3 sets this flag on a list click, and then the scroll bar takes
		// focus; otherwise the bar is made unfocusable so focus stays elsewhere.
		if (TvFocusState.tvCenterItemClick) {
			this.owner.scrollBarButton.setFocusable(true);
			this.owner.scrollBarButton.requestFocus();
		} else {
			this.owner.scrollBarButton.setFocusable(false);
		}
	}

}
