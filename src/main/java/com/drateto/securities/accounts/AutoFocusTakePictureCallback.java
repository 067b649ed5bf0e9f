/*
 * Once autofocus succeeds, takes a picture whose JPEG bytes go to the shared picture callback; a
 * failed focus takes nothing.
 */
package com.drateto.securities.accounts;

import android.hardware.Camera;

class AutoFocusTakePictureCallback implements Camera.AutoFocusCallback {
   final AccountDialogs outer;

   AutoFocusTakePictureCallback(AccountDialogs outer) { this.outer = outer; }

    @Override public void onAutoFocus(boolean success, Camera camera) { if (success) { camera.takePicture(null, null, outer.pictureCallback); } }
}
