/*
 * Hooks the end of each page load in a news detail fragment's WebView so the host can resync its
 * scroll state and settle focus.
 */
package com.drateto.function;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drateto.function.object.AppState;

class ContentWebViewClient extends WebViewClient {
    final NewsDetailFragment4 host;

    ContentWebViewClient(NewsDetailFragment4 fragment) {
        this.host = fragment;
    }

   @Override
   public void onScaleChanged(WebView view, float oldScale, float newScale) {
      super.onScaleChanged(view, oldScale, newScale);
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      this.host.syncScrollState();
      // The scroll bar image takes focus only after an item click, which sets this flag. Otherwise
      // it is made unfocusable.
      if(AppState.tvCenterItemClick) {
         this.host.scrollBarImage.setFocusable(true);
         this.host.scrollBarImage.requestFocus();
      } else {
         this.host.scrollBarImage.setFocusable(false);
      }

   }
}
