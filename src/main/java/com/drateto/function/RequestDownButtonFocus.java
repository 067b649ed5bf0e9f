/*
 * Makes the host's down page button focusable and focused; FocusPageController posts it on a right
 * move from position 0.
 */
package com.drateto.function;

class RequestDownButtonFocus implements Runnable {
    final FocusPageController controller;

    RequestDownButtonFocus(FocusPageController controller) {
        this.controller = controller;
    }

   @Override
   public void run() {
      this.controller.host.downButton.setFocusable(true);
      this.controller.host.downButton.requestFocus();
   }
}
