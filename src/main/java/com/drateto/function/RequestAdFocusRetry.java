/*
 * Like RequestAdFocus, makes the host's scroll bar image focusable and focused on the UI thread.
 */
package com.drateto.function;

class RequestAdFocusRetry implements Runnable {
    final FocusAdController controller;

    RequestAdFocusRetry(FocusAdController controller) {
        this.controller = controller;
    }

   @Override
   public void run() {
      this.controller.host.scrollBarImage.setFocusable(true);
      this.controller.host.scrollBarImage.requestFocus();
   }
}
