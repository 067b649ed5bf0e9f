/*
 * Applies FrameMenuFragment view changes selected by Message.what: tech-diagram, main and complex
 * pane layouts, loading and auto-scrolling the news list, back-button focus, keyboard visibility,
 * and the exit popup. Its codes match the ones that BackNavigationListener, NewsLoadCallback and
 * the completion listeners post to the owner's handler. Unknown codes return false.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.drateto.function.object.UiState;
import com.drateto.variable.utility.DimensionTextUtility;

class ViewUpdateHandler implements Handler.Callback {
    final FrameMenuFragment owner;

    ViewUpdateHandler(FrameMenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 1:
                // Code 1 shows the full right pane while a tech diagram is open. Otherwise it
                // restores the center pane and drops the right handler, the same as code 9.
                if (owner.isTechDiagram) {
                    UiState.isEditToCenter = false;
                    owner.fullRightLayout.setVisibility(View.VISIBLE);
                    owner.centerLayout.setVisibility(View.GONE);
                } else {
                    owner.fullRightLayout.setVisibility(View.GONE);
                    owner.centerLayout.setVisibility(View.VISIBLE);
                    FrameMenuFragment.setRightHandler(null);
                    UiState.tvIsInTech = false;
                }
                break;
            case 2:
                UiState.isAtMain = false;
                owner.leftLayout.setVisibility(View.GONE);
                owner.centerLayout.setVisibility(View.GONE);
                owner.centerComplexLayout.setVisibility(View.VISIBLE);
                owner.rightComplexLayout.setVisibility(View.VISIBLE);
                owner.isComplexMode = true;
                ViewGroup.LayoutParams params = owner.bottomLayout.getLayoutParams();
                // The width is multiplied before dividing, with integer math. With a screenWidth
                // of 1280, the bottom bar is 1280*765/1000 = 979 px here and 1280*585/1000 = 748
                // px for code 3.
                params.width = (owner.screenWidth * 765) / 1000;
                params.height = owner.itemHeight;
                owner.bottomLayout.setLayoutParams(params);
                break;
            case 3:
                UiState.isAtMain = true;
                owner.leftLayout.setVisibility(View.VISIBLE);
                owner.centerLayout.setVisibility(View.VISIBLE);
                owner.centerComplexLayout.setVisibility(View.GONE);
                owner.rightComplexLayout.setVisibility(View.GONE);
                owner.isComplexMode = false;
                ViewGroup.LayoutParams contentParams = owner.bottomLayout.getLayoutParams();
                contentParams.width = (owner.screenWidth * 585) / 1000;
                contentParams.height = owner.itemHeight;
                owner.bottomLayout.setLayoutParams(contentParams);
                break;
            case 4:
                owner.adapter.setItems(owner.nameValuePairs);
                owner.adapter.notifyDataSetInvalidated();
                owner.listView.invalidate();
                // Code 4 starts the auto-scroll chain, and code 5 then reschedules itself every
                // 5000 ms.
                owner.handler.sendEmptyMessageDelayed(5, 5000);
                break;
            case 5:
                // Steps the selection through rows below selectedIndex and then wraps to row 0.
                // With 3 rows and currentPage at 1, it selects 1, then 2, then 0, and resets
                // currentPage to 1.
                if (owner.currentPage < owner.selectedIndex) {
                    owner.listView.setSelection(owner.currentPage);
                    owner.currentPage++;
                } else {
                    owner.listView.setSelection(0);
                    owner.currentPage = 1;
                }
                owner.handler.sendEmptyMessageDelayed(5, 5000);
                break;
            case 6:
                // The back button is made focusable only while UiState asks for it, and in that
                // case it also takes focus.
                if (UiState.tvBackButtonFocused) {
                    owner.backButton.setFocusable(true);
                    owner.backButton.requestFocus();
                    break;
                }
                owner.backButton.setFocusable(false);
                break;
            case 7:
                owner.keyboardLayout.setVisibility(View.VISIBLE);
                break;
            case 8:
                owner.keyboardLayout.setVisibility(View.GONE);
                break;
            case 9:
                owner.fullRightLayout.setVisibility(View.GONE);
                owner.centerLayout.setVisibility(View.VISIBLE);
                FrameMenuFragment.setRightHandler(null);
                UiState.tvIsInTech = false;
                break;
            case 10:
                if (owner.exitPopup != null) {
                    // The popup is sized to 3/8 of the screen width and 2/7 of the screen height,
                    // for example 405 x 548 px on a 1080 x 1920 screen; nothing happens while
                    // exitPopup is null.
                    owner.exitPopup.showAtLocation(owner.rootView, 17, 0, 0);
                    owner.exitPopup.update((int) ((DimensionTextUtility.getScreenWidth(owner.activity) * 3.0f) / 8.0f), (int) ((DimensionTextUtility.getScreenHeight(owner.activity) * 2.0f) / 7.0f));
                }
                break;
            default:
                // Returning false lets the Handler fall back to its own handleMessage.
                handled = false;
                break;
        }
        return handled;
    }
}
