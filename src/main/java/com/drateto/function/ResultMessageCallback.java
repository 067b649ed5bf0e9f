/*
 * Drives the alert-condition list screen through handler message codes. Message 3 brings a loaded
 * Bundle, which is unpacked into four parallel lists on the host fragment; message 4 then builds a
 * ListView and adapter over those lists. Other codes remove one row, clear every row, change the
 * selected row, show the empty hint or refresh the adapter, and several end by sending message 1
 * or calling clearData on the host's own host. The four lists must stay index-aligned, since
 * loads, removals and clears touch the same position in all four.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drateto.variable.object.STKItem;

class ResultMessageCallback implements Handler.Callback {
    final AlertConditionSettingFragment host;

    ResultMessageCallback(AlertConditionSettingFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = false;
        switch(message.what) {
            case 1:
                this.host.host.clearData();
                handled = true;
                break;
            case 2:
                this.host.host.refreshContent();
                handled = true;
                break;
            case 3:

                // A null payload means nothing was loaded: deleting is disabled and message 1
                // clears the host data.
                if (message.obj == null) {
                    this.host.deleteAlertButton.setEnabled(false);
                    this.host.handler.sendEmptyMessage(1);
                } else {
                    Bundle data = (Bundle)message.obj;
                    this.host.savedState = data;
                    // Loading needs a CODE array whose first entry is non-null. The old lists are
                    // emptied first so that a repeated load does not append duplicates.
                    if (data.getStringArray("CODE") != null && data.getStringArray("CODE")[0] != null) {
                        if (this.host.conditionIds != null) {
                            this.host.conditionIds.clear();
                        }

                        if (this.host.conditionNames != null) {
                            this.host.conditionNames.clear();
                        }

                        if (this.host.conditionTypes != null) {
                            this.host.conditionTypes.clear();
                        }

                        if (this.host.conditionEnabled != null) {
                            this.host.conditionEnabled.clear();
                        }

                        // The row count comes from NAME, so CODE must hold at least as many
                        // entries. Each NAME entry goes into conditionIds, and the CODE entry at
                        // the same index goes into conditionNames.
                        int count = data.getStringArray("NAME").length;

                        int index;
                        for(index = 0; index < count; ++index) {
                            this.host.conditionIds.add(data.getStringArray("NAME")[index]);
                            this.host.conditionNames.add(data.getStringArray("CODE")[index]);
                        }

                        new Bundle();
                        // A code without conditions keeps the flag of the code before it
                        boolean hasType33 = false;

                        // Every code must have a list of Bundles stored under it. conditionTypes
                        // records that list's size, and conditionEnabled records whether the scan
                        // found ConditionType "33". For example, types 12, 33, 5 record 3 and
                        // true, while types 12, 5 record 2 and false.
                        for(index = 0; index < count; ++index) {
                            this.host.conditionTypes.add(data.getParcelableArrayList(this.host.conditionNames.get(index)).size());

                            // The scan breaks at the first "33", so a 33 anywhere in the list sets
                            // the flag. Every condition Bundle must carry a non-null
                            // ConditionType, because equals is called on it.
                            for(int conditionIndex = 0; conditionIndex < this.host.conditionTypes.get(index); ++conditionIndex) {
                                Bundle condition = (Bundle)data.getParcelableArrayList(this.host.conditionNames.get(index)).get(conditionIndex);
                                if (condition.getString("ConditionType").equals("33")) {
                                    hasType33 = true;
                                    break;
                                }
                                hasType33 = false;
                            }

                            this.host.conditionEnabled.add(hasType33);
                        }

                        this.host.handler.sendEmptyMessage(4);
                        handled = true;
                    } else {
                        // When no codes are present, the empty hint replaces the list. Message 7
                        // is sent only when an adapter exists, because case 7 calls into it.
                        this.host.listLayout = (LinearLayout)this.host.middleFrame.findViewById(ViewIds.listview_layout);
                        this.host.showEmptyHint();
                        this.host.deleteAlertButton.setEnabled(false);
                        if (this.host.conditionAdapter != null) {
                            this.host.handler.sendEmptyMessage(7);
                        }

                        this.host.handler.sendEmptyMessage(1);
                    }
                }
                break;
            case 4:
                // Each build creates a fresh ListView. The adapter is created once and afterwards
                // only handed the current lists.
                AbsListView.LayoutParams layoutParams = null;
                ListView listView = new ListView(this.host.activity);
                layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                listView.setBackgroundColor(Color.TRANSPARENT);
                if (this.host.conditionAdapter == null) {
                    this.host.conditionAdapter = new StockAlarmListAdapter( this.host,this.host.activity, this.host.conditionNames, this.host.conditionIds, this.host.conditionTypes, this.host.conditionEnabled);
                } else {
                    this.host.conditionAdapter.updateItems( this.host.conditionNames, this.host.conditionIds, this.host.conditionTypes, this.host.conditionEnabled);
                }

                listView.setAdapter(this.host.conditionAdapter);
                // A single existing child is removed before the new list goes in. listLayout must
                // already be set at this point, because addView is called on it either way.
                if (this.host.listLayout != null && this.host.listLayout.getChildCount() == 1) {
                    this.host.listLayout.removeAllViews();
                }

                this.host.listLayout.addView(listView, layoutParams);
                this.host.handler.sendEmptyMessage(1);
                handled = true;
                break;
            case 5:
                // The payload must be an STKItem; it is opened as an alert notification before the
                // host data is cleared.
                STKItem item = (STKItem)message.obj;
                this.host.openAlertNotification(item);
                this.host.host.clearData();
                handled = true;
                break;
            case 6:
                // The payload is unboxed to an int first, so each remove call deletes by index and
                // not by matching value.
                int position = (Integer)message.obj;
                this.host.conditionIds.remove(position);
                this.host.conditionNames.remove(position);
                this.host.conditionTypes.remove(position);
                this.host.conditionEnabled.remove(position);
                // When the last row is removed, the empty hint shows and deleting is disabled; the
                // adapter still receives the now-empty lists.
                if (this.host.conditionIds.size() == 0) {
                    this.host.showEmptyHint();
                    this.host.deleteAlertButton.setEnabled(false);
                }

                this.host.conditionAdapter.updateItems(this.host.conditionNames, this.host.conditionIds, this.host.conditionTypes, this.host.conditionEnabled);
                this.host.conditionAdapter.notifyDataSetChanged();
                this.host.host.clearData();
                handled = true;
                break;
            case 7:
                // Empties all four lists. Message 10 then shows the empty hint, and message 1
                // clears the host data.
                this.host.conditionIds.clear();
                this.host.conditionNames.clear();
                this.host.conditionTypes.clear();
                this.host.conditionEnabled.clear();
                this.host.deleteAlertButton.setEnabled(false);
                this.host.conditionAdapter.updateItems(this.host.conditionNames, this.host.conditionIds, this.host.conditionTypes, this.host.conditionEnabled);
                this.host.conditionAdapter.notifyDataSetChanged();
                this.host.handler.sendEmptyMessage(10);
                this.host.handler.sendEmptyMessage(1);
                handled = true;
                break;
            case 8:
                // For the row at selectedIndex, the count is incremented by one and the flag is
                // flipped; for example, 2 and false become 3 and true.
                this.host.conditionTypes.set(this.host.selectedIndex, this.host.conditionTypes.get(this.host.selectedIndex) + 1);
                this.host.conditionEnabled.set(this.host.selectedIndex, !this.host.conditionEnabled.get(this.host.selectedIndex));
                this.host.conditionAdapter.notifyDataSetChanged();
                this.host.host.clearData();
                handled = true;
                break;
            case 10:
                this.host.showEmptyHint();
                handled = true;
                break;
            case 11:
                this.host.conditionAdapter.notifyDataSetChanged();
                handled = true;
        }

        // Code 3 returns true only when conditions were loaded. Its null and no-code paths, and
        // any code with no case here, return false.
        return handled;
    }
}
