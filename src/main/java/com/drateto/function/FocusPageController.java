/*
 * Moves focus between the host's up and down page buttons in response to directional events. Each
 * focus request is posted to the UI thread and is skipped when no item lies in that direction.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class FocusPageController implements PageEventListener {

    final NewsDetailFragment4 host;
    FocusPageController(NewsDetailFragment4 fragment) {
        this.host = fragment;
    }

   @Override
   public void moveLeft() {
   }

   @Override
   public void exitEdit() {
   }

   @Override
   public void moveRight() {
      // At position 0 there is no earlier item, so right goes to the down button.
      if(this.host.newsPosition == 0) {
         this.host.activity.runOnUiThread(new RequestDownButtonFocus(this));
      } else {
         this.host.activity.runOnUiThread(new RequestUpButtonFocus(this));
      }

   }

   @Override
   public void moveUp() {
      if(this.host.newsPosition != 0) {
         this.host.activity.runOnUiThread(new RequestUpButtonFocusAlt(this));
      }

   }

   @Override
   public void moveDown() {
      // With 100 or more items, down focus is withheld at position 98; otherwise it is withheld at
      // the last index, so with 7 items it is withheld at 6.
      if(this.host.newsData.length >= 100) {
         if(this.host.newsPosition != 98) {
            this.host.activity.runOnUiThread(new RequestDownButtonFocusAlt(this));
         }
      } else if(this.host.newsPosition != this.host.newsData.length - 1) {
         this.host.activity.runOnUiThread(new RequestDownButtonFocusRetry(this));
      }

   }

   @Override
   public void clearFocus() {
      this.host.upButton.setFocusable(false);
      this.host.downButton.setFocusable(false);
   }
}
