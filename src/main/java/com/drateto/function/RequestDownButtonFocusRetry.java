/*
 * Makes the host's down page button focusable and focused. FocusPageController posts it on down
 * moves when there are fewer than 100 items.
 */
package com.drateto.function;

class RequestDownButtonFocusRetry implements Runnable {
    final FocusPageController controller;

    RequestDownButtonFocusRetry(FocusPageController controller) {
        this.controller = controller;
    }

   @Override
   public void run() {
      this.controller.host.downButton.setFocusable(true);
      this.controller.host.downButton.requestFocus();
   }
}
