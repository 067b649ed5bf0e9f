/*
 * Runs UI work that SmartGroupFragment posts through its handler. Message 0 refreshes the popup
 * adapter and shows the group list under the action-bar view. Message 1 passes an onActivityResult
 * call, carrying the message's "onChangeGroup" flag, to the page fragment at currentPosition.
 * SlidingListener posts 0 when the sliding view opens; setCurrentGroup, nextGroup, previousGroup
 * and onResume post 1.
 */
package com.drateto.function.mtksmart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;

import com.drateto.variable.utility.DimensionTextUtility;

class GroupHandlerCallback implements Handler.Callback {

    final SmartGroupFragment owner;

    GroupHandlerCallback(SmartGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 0:
            {
                owner.popupAdapter.notifyDataSetChanged();
                if (owner.popupWindow != null && owner.anchorView != null) {
                    // Offset and width scale with the screen. On a 1080 px wide screen the popup
                    // is offset 720 px from the anchor and is (int)(1080 * 3 / 7.0) = 462 px wide.
                    owner.popupWindow.setHorizontalOffset((int) (DimensionTextUtility
                            .getScreenWidth(owner.activity) * 2 / 3.0f));
                    owner.popupWindow.setWidth(owner.popupWidth);
                    owner.popupWindow.setAnchorView(owner.anchorView);
                    owner.popupWindow.show();
                    // List styling comes after show() because ListPopupWindow has a list view only
                    // while it is showing.
                    owner.popupWindow.getListView().setSelection(owner.currentPosition);
                    owner.popupWindow.getListView().setDivider(new ColorDrawable(0xff000000));
                    owner.popupWindow.getListView().setDividerHeight(
                            (int) DimensionTextUtility.scaleDp(owner.activity, 1));
                    owner.popupWindow.getListView().setCacheColorHint(Color.TRANSPARENT);
                    owner.popupWindow.getListView().setPadding(
                            (int) DimensionTextUtility.scaleDp(owner.activity, 5), 0,
                            (int) DimensionTextUtility.scaleDp(owner.activity, 5), 0);
                }
            }
            break;

            case 1:
            {
                if(owner.pagerAdapter!=null){
                    boolean onChangeGroup = msg.getData().getBoolean("onChangeGroup", false);
                    if (owner.pagerAdapter.getFragment(owner.currentPosition) != null) {
                        Intent data = new Intent();
                        data.putExtra("isOnChangeGroup", onChangeGroup);
                        // Request and result codes of 0 serve as the reload signal.
                        // isOnChangeGroup is false when posted from onResume and true after a
                        // group switch.
                        owner.pagerAdapter.getFragment(owner.currentPosition).onActivityResult(0, 0, data);
                    }
                }
            }
            break;

            default:
                // Unknown codes return false, so Handler falls back to its own handleMessage.
                return false;
        }

        return true;
    }
}
