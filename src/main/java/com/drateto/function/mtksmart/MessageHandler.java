/*
 * Runs on the add-group screen's handler and acts on the owner's state by message code. Code 1
 * packs the selected items for the last checked tab into an intent and hands it to that tab's
 * fragment through onActivityResult. Code 2 recounts selected stocks and redraws the selected and
 * confirmed counters. Code 3 reloads the selected faces, and code 4 pokes the current tab's
 * fragment with result code 100. Any other code leaves the message unhandled by returning false.
 */
package com.drateto.function.mtksmart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.drateto.variable.utility.DimensionTextUtility;

// 回傳選取的強勢指標/飆股指標項目
class MessageHandler implements Handler.Callback {
    final SmartAddGroupFragment owner;

    MessageHandler(final SmartAddGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        boolean result = false;
        switch (msg.what) {
        case 1:
            // lastCheckedFeature is both the tab index and the pager index passed to getFragment.
            // Request code 10 is shared by every branch; result codes 1000, 2000 and 3 carry data
            // or state, and 100 means nothing to apply.
            switch (owner.lastCheckedFeature) {
                case 0:
                    if (owner.featureFaces != null && owner.featureFaces.size() > 0) {
                        if (SmartAddGroupFragment.DEBUG_LOG) {
                            Log.d(SmartAddGroupFragment.LOG_TAG, " featureSet.size() = " + owner.featureFaces.size());
                        }

                        final Intent resultIntent = new Intent();
                        final Bundle setBundle = new Bundle();
                        // All extras go inside one bundle stored under "CheckIDBundle", which the
                        // receiving fragment is expected to unpack.
                        setBundle.putParcelableArrayList("ChangeData", owner.featureFaces);
                        // The initial chosen ids are passed only when the screen was entered from
                        // another page.
                        if (owner.otherPageFlag) {
                            setBundle.putString("matchCanNotClick", owner.initialChosenIds);
                        }

                        if (SmartAddGroupFragment.DEBUG_LOG) {
                            Log.d(SmartAddGroupFragment.LOG_TAG, "alreadyChooseCount = " + owner.selectedCount);
                            Log.d(SmartAddGroupFragment.LOG_TAG, " featureCount = " + owner.featureCount);
                            Log.d(SmartAddGroupFragment.LOG_TAG, " indexFlagCount = " + owner.indexFlagCount);
                        }
                        setBundle.putInt("alreadyChooseCount", owner.selectedCount);

                        resultIntent.putExtra("CheckIDBundle", setBundle);
                        final Fragment smartFragment = owner.pagerAdapter.getFragment(0);
                        smartFragment.onActivityResult(10, 1000, resultIntent);
                    } else {
                        final Fragment smartFragment = owner.pagerAdapter.getFragment(0);
                        smartFragment.onActivityResult(10, 100, null);
                    }
                    result = true;
                    break;
                case 1:
                    if (owner.indexFlagFaces != null && owner.indexFlagFaces.size() > 0) {
                        for (int i = 0; i < owner.indexFlagFaces.size(); i++) {
                            if (SmartAddGroupFragment.DEBUG_LOG) {
                                Log.d(SmartAddGroupFragment.LOG_TAG,
                                        " indexFlagSet.size() = " + owner.indexFlagFaces.get(i).size());
                            }
                        }

                        final Intent resultIntent = new Intent();
                        final Bundle setBundle = new Bundle();
                        // indexFlagFaces must hold at least four lists here, one each for type,
                        // chips, tech and finance, or get() throws.
                        setBundle.putParcelableArrayList("ChangeData_type", (owner.indexFlagFaces.get(0)));
                        setBundle.putParcelableArrayList("ChangeData_chips", (owner.indexFlagFaces.get(1)));
                        setBundle.putParcelableArrayList("ChangeData_tech", (owner.indexFlagFaces.get(2)));
                        setBundle.putParcelableArrayList("ChangeData_finance", (owner.indexFlagFaces.get(3)));
                        setBundle.putBoolean("isOtherPageClick", owner.jumpedToTab);
                        if (owner.otherPageFlag) {
                            setBundle.putString("matchCanNotClick", owner.initialChosenIds);
                        }
                        // The jump flag has already been copied into the bundle, so clearing it
                        // now makes it ride along with this one delivery only.
                        if (owner.jumpedToTab) {
                            owner.jumpedToTab = false;
                        }

                        if (SmartAddGroupFragment.DEBUG_LOG) {
                            Log.d(SmartAddGroupFragment.LOG_TAG, "alreadyChooseCount = " + owner.selectedCount);
                            Log.d(SmartAddGroupFragment.LOG_TAG, " featureCount = " + owner.featureCount);
                            Log.d(SmartAddGroupFragment.LOG_TAG, " indexFlagCount = " + owner.indexFlagCount);
                        }
                        setBundle.putInt("alreadyChooseCount", owner.selectedCount);

                        resultIntent.putExtra("CheckIDBundle", setBundle);
                        final Fragment smartFragment = owner.pagerAdapter.getFragment(1);
                        smartFragment.onActivityResult(10, 2000, resultIntent);

                    } else {
                        final Fragment smartFragment = owner.pagerAdapter.getFragment(1);
                        smartFragment.onActivityResult(10, 100, null);
                    }
                    result = true;
                    break;
                case 2:
                    // The favorites tab gets no payload, only result code 3.
                    final Fragment favorFragment = owner.pagerAdapter.getFragment(2);
                    favorFragment.onActivityResult(10, 3, null);
                    result = true;
                    break;
                default:
                    // An unknown tab index falls back to telling the first fragment there is
                    // nothing to apply.
                    final Fragment defaultFragment = owner.pagerAdapter.getFragment(0);
                    defaultFragment.onActivityResult(10, 100, null);
                    result = true;
                    break;
            }
            break;

            // 更新Group裡面自選股和其他pageFragment已選股數
        case 2:
            // After a result, the count is the sum of both tabs' counts; otherwise it is the
            // number of comma-separated ids in chosenIds.
            if (owner.fromResult) {
                owner.selectedCount = owner.featureCount + owner.indexFlagCount;
            } else {
                String temp = null;
                // A trailing comma is stripped first, so "12,34," becomes "12,34" and counts as 2.
                if (owner.chosenIds.endsWith(",")) {
                    temp = owner.chosenIds.substring(0, owner.chosenIds.length() - 1);
                } else {
                    temp = owner.chosenIds.toString();
                }
                final String[] chosenIdsArr = temp.split(",");
                // Splitting an empty string still yields one element, so an empty id list is
                // checked by length to give 0.
                owner.selectedCount = temp.length() == 0 ? 0 : chosenIdsArr.length;
            }

            // Each counter is fitted into half a unit width, so both fit side by side.
            DimensionTextUtility.setFittedTextColor(owner.selectedCountText, Integer.toString(owner.selectedCount),
                    owner.unitWidth / 2, (int) DimensionTextUtility.scaleDp(owner.activity, 26), owner.tintColor);
            DimensionTextUtility.setFittedTextColor(owner.confirmedCountText, Integer.toString(owner.confirmedCount),
                    owner.unitWidth / 2, (int) DimensionTextUtility.scaleDp(owner.activity, 26), owner.tintColor);

            result = true;
            break;

        case 3:
            owner.loadSelectedFaces();
            result = true;
            break;

            // 通知目前頁籤的 fragment
        case 4:
            final Fragment temp = owner.pagerAdapter.getFragment(owner.lastCheckedFeature);
            temp.onActivityResult(10, 100, null);
            result = true;
            break;
        }
        return result;
    }
}
