/*
 * Makes the host's up page button focusable and focused. FocusPageController posts it on up moves
 * away from position 0.
 */
package com.drateto.function;

class RequestUpButtonFocusAlt implements Runnable {
    final FocusPageController controller;

    RequestUpButtonFocusAlt(FocusPageController controller) {
        this.controller = controller;
    }

   @Override
   public void run() {
      this.controller.host.upButton.setFocusable(true);
      this.controller.host.upButton.requestFocus();
   }
}
