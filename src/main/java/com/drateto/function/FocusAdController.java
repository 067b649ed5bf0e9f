/*
 * Maps directional events on the news detail page onto the host's scroll bar image. Up and down
 * post handler messages 2 and 3, but only while that image has focus. Left and right give it focus
 * on the UI thread, clearFocus makes it unfocusable, and exitEdit does nothing.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class FocusAdController implements PageEventListener {
    final NewsDetailFragment4 host;

    FocusAdController(NewsDetailFragment4 fragment) {
        this.host = fragment;
    }

   @Override
   public void exitEdit() {
   }

   @Override
   public void moveUp() {
      if(this.host.scrollBarImage.isFocused()) {
         this.host.handler.sendEmptyMessage(2);
      }

   }

   @Override
   public void moveDown() {
      if(this.host.scrollBarImage.isFocused()) {
         this.host.handler.sendEmptyMessage(3);
      }

   }

   @Override
   public void clearFocus() {
      this.host.scrollBarImage.setFocusable(false);
   }

   @Override
   public void moveLeft() {
      this.host.activity.runOnUiThread(new RequestAdFocus(this));
   }

   @Override
   public void moveRight() {
      this.host.activity.runOnUiThread(new RequestAdFocusRetry(this));
   }
}
