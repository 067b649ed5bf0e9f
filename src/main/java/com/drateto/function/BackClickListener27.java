/*
 * Handles the back button of the stock detail screen by unwinding the owner's child fragment stack
 * one layer at a time: first the full-screen overlay, then the content-area fragment, then the
 * owner itself. Each fragment is offered the back key through onKey before anything is popped.
 * Leaving the last function resets currentFunctionCode, redraws the side menu, refreshes the area
 * fragments and swaps the content container for the scroll body.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

class BackClickListener27 implements View.OnClickListener {

    final StockDetailFragment3 owner;

    BackClickListener27(StockDetailFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getChildFragmentManager().getBackStackEntryCount() > 0) {// 如果fragment栈中还存在
            // fragment对象
            if (owner.fullContentView.getVisibility() == View.VISIBLE) {

                // The overlay fragment gets the first chance; when its onKey returns true it has
                // consumed back and nothing else changes.
                boolean bFore = ((BaseFragment) owner.getChildFragmentManager()
                        .findFragmentById(ViewIds.layout_full_content))
                        .onKey(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, 0));

                if (!bFore) {

                    BaseFragment fragment = (BaseFragment) owner.getChildFragmentManager()
                            .findFragmentById(ViewIds.layout_content);

                    // Only a present content fragment that declines the key takes this branch; a
                    // missing one, or one that consumes the key, takes the else path, which closes
                    // the overlay and returns to the body.
                    if (null != fragment && !fragment.onKey(
                            KeyEvent.KEYCODE_BACK, new KeyEvent(
                                    KeyEvent.ACTION_DOWN, 0))) {
                        owner.fullContentView.setVisibility(View.INVISIBLE);

                        fragment = (BaseFragment) owner.getChildFragmentManager()
                                .findFragmentById(ViewIds.layout_content);

                        // With no content fragment the body is restored; otherwise that fragment
                        // is re-bound to stockItems[currentIndex] and refreshed before the pop.
                        if (null == fragment) {

                            owner.currentFunctionCode = null;
                            owner.searchAdapter.notifyDataSetChanged();

                            owner.refreshCurrentFragments();

                            owner.contentContainer.setVisibility(View.INVISIBLE);

                            owner.bodyScrollView
                                    .setVisibility(View.VISIBLE);
                        } else {
                            fragment.onItemSelected(owner.stockItems.get(owner.currentIndex));
                            fragment.refresh();
                            owner.contentContainer.setVisibility(View.VISIBLE);
                        }

                        owner.getChildFragmentManager().popBackStack();

                    } else {
                        owner.fullContentView.setVisibility(View.INVISIBLE);

                        owner.currentFunctionCode = null;
                        owner.searchAdapter.notifyDataSetChanged();

                        owner.getChildFragmentManager().popBackStack();

                        owner.refreshCurrentFragments();

                        owner.contentContainer.setVisibility(View.INVISIBLE);

                        owner.bodyScrollView
                                .setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Overlay hidden: the top child entry is popped without asking any fragment, and
                // the screen returns to the body.
                owner.currentFunctionCode = null;
                owner.searchAdapter.notifyDataSetChanged();

                owner.getChildFragmentManager().popBackStack();

                owner.refreshCurrentFragments();

                owner.contentContainer.setVisibility(View.INVISIBLE);

                owner.bodyScrollView
                        .setVisibility(View.VISIBLE);
            }
        } else {// fragment栈中不存在，回到選單或上一頁
            // No child entries: pop the parent manager, or when it is empty too, send a Menu event
            // with Back set to false.
            if (owner.getFragmentManager().getBackStackEntryCount() == 0) {
                Bundle bundle = new Bundle();

                bundle.putBoolean("Back", false);

                owner.sendManagerEvent("Menu", bundle);
            } else {
                owner.getFragmentManager().popBackStack();
            }

        }
    }
}
