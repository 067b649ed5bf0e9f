/*
 * Makes the host's up page button focusable and focused. FocusPageController posts it on right
 * moves from any position but 0.
 */
package com.drateto.function;

class RequestUpButtonFocus implements Runnable {
    final FocusPageController controller;

    RequestUpButtonFocus(FocusPageController controller) {
        this.controller = controller;
    }

   @Override
   public void run() {
      this.controller.host.upButton.setFocusable(true);
      this.controller.host.upButton.requestFocus();
   }
}
