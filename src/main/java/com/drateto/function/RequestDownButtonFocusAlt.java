/*
 * Makes the host's down page button focusable and focused. FocusPageController posts it on down
 * moves when there are 100 or more items.
 */
package com.drateto.function;

class RequestDownButtonFocusAlt implements Runnable {

    final FocusPageController controller;

    RequestDownButtonFocusAlt(FocusPageController controller) {
        this.controller = controller;
    }

   @Override
   public void run() {
      this.controller.host.downButton.setFocusable(true);
      this.controller.host.downButton.requestFocus();
   }
}
