/*
 * Runs on the UI thread to make the news detail host's scroll bar image focusable and give it
 * focus.
 */
package com.drateto.function;

class RequestAdFocus implements Runnable {
    final FocusAdController controller;

    RequestAdFocus(FocusAdController controller) {
        this.controller = controller;
    }

   @Override
   public void run() {
      this.controller.host.scrollBarImage.setFocusable(true);
      this.controller.host.scrollBarImage.requestFocus();
   }
}
