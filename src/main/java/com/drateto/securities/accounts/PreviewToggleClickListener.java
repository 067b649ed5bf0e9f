/*
 * Toggles the preview image between a fixed thumbnail and full size on each click; isLoading true
 * means it is currently full size.
 */
package com.drateto.securities.accounts;

import android.view.View;
import android.view.ViewGroup;

class PreviewToggleClickListener implements View.OnClickListener {
   final AccountDialogs outer;

   PreviewToggleClickListener(AccountDialogs outer) { this.outer = outer; }

    @Override
    public void onClick(View v) {
            boolean isLoading = outer.isLoading;

                if (isLoading) {
                    outer.isLoading = false;
                    // The 100 dp size is converted to pixels: at density 2.0 the image becomes 200
                    // by 200, and the cast drops fractions, so 1.33 gives 133.
                    int size = (int) (100.0f
                            * outer.activity.getResources().getDisplayMetrics().density);
                    ViewGroup.LayoutParams params = outer.previewImage.getLayoutParams();
                    params.height = size;
                    params.width = size;
                    // setLayoutParams requests a new layout pass, so the size change shows without
                    // further calls.
                    outer.previewImage.setLayoutParams(params);
                } else {
                    outer.isLoading = true;
                    ViewGroup.LayoutParams params = outer.previewImage.getLayoutParams();
                    // The preview fills its parent.
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    outer.previewImage.setLayoutParams(params);
                }

    }
}
