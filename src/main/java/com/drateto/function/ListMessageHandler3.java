/*
 * Runs on the fragment's handler and turns posted message codes into screen updates. Codes 0, 1, 3
 * and 4 replace the alert bundle, merge into it, clear it or remove one key from it, then refresh
 * both adapters and the views. Code 0 also starts a cloud sync when cloud is enabled and
 * connection "E" is up. Code 5 ends a save or a rename, and code 8 applies the current editMode to
 * the title, buttons and icon.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.util.CustomListManager;
import com.drateto.function.util.CustomStockUtility;
import com.drateto.network.NetworkManager;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.CustomListType;
import com.drateto.variable.utility.DimensionTextUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class ListMessageHandler3 implements Handler.Callback {
    final FunctionActivity fragment;

    ListMessageHandler3(FunctionActivity functionActivity) {
        this.fragment = functionActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        switch (message.what) {
            case 0:
                // Code 0 replaces the bundle outright. TelegramUpdateCallback and
                // TelegramAppendCallback post this code with a freshly parsed Bundle.
                this.fragment.alertBundle = (Bundle) message.obj;
                // Adapters are refreshed only when both exist; refreshViews runs either way.
                if (!(this.fragment.listAdapter == null || this.fragment.gridAdapter == null)) {
                    this.fragment.listAdapter.notifyDataSetChanged();
                    this.fragment.gridAdapter.notifyDataSetChanged();
                }
                this.fragment.refreshViews();
                // This is the same condition under which TelegramUpdateCallback keeps the host
                // data instead of clearing it.
                if (this.fragment.cloudEnabled && NetworkManager.getInstance().isConnected("E")) {
                    this.fragment.syncCloud();
                }
                break;
            case 1:
                // Code 1 merges. A null or empty bundle is replaced by the new one; otherwise
                // putAll adds the new keys and overwrites existing ones. For example, existing
                // {A,B} plus new {B,C} gives {A,B,C}, with B taken from the new bundle.
                if (this.fragment.alertBundle == null || this.fragment.alertBundle.size() == 0) {
                    this.fragment.alertBundle = (Bundle) message.obj;
                } else {
                    this.fragment.alertBundle.putAll((Bundle) message.obj);
                }
                if (!(this.fragment.listAdapter == null || this.fragment.gridAdapter == null)) {
                    this.fragment.listAdapter.notifyDataSetChanged();
                    this.fragment.gridAdapter.notifyDataSetChanged();
                }
                this.fragment.refreshViews();
                break;
            case 3:
                // Code 3 clears the bundle. alertBundle is used without a null check, so a code 0
                // or 1 must have set it first.
                this.fragment.alertBundle.clear();
                if (!(this.fragment.listAdapter == null || this.fragment.gridAdapter == null)) {
                    this.fragment.listAdapter.notifyDataSetChanged();
                    this.fragment.gridAdapter.notifyDataSetChanged();
                }
                this.fragment.refreshViews();
                break;
            case 4:
                // Code 4 carries the key to drop as a String in obj. The same non-null
                // precondition on alertBundle holds.
                this.fragment.alertBundle.remove((String) message.obj);
                if (!(this.fragment.listAdapter == null || this.fragment.gridAdapter == null)) {
                    this.fragment.listAdapter.notifyDataSetChanged();
                    this.fragment.gridAdapter.notifyDataSetChanged();
                }
                this.fragment.refreshViews();
                break;
            case 5:
                // Code 5 does nothing while busy is set. Outside a rename it clears the host data
                // and leaves the screen. During a rename it only ends the rename and re-fits the
                // title.
                if (!this.fragment.busy) {
                    if (!this.fragment.renaming) {
                        this.fragment.host.clearData();
                        // With no FragmentManager, or with a non-empty back stack, the activity's
                        // back press is used. With an empty back stack, a Menu event with
                        // Back=false goes to the manager instead.
                        if (this.fragment.getFragmentManager() == null || this.fragment.getFragmentManager().getBackStackEntryCount() != 0) {
                            this.fragment.activity.onBackPressed();
                            break;
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("Back", false);
                            this.fragment.sendManagerEvent("Menu", bundle);
                            break;
                        }
                    }
                    // This point is reached only when renaming was true. Resetting it here lets
                    // the next code 5 leave the screen.
                    this.fragment.renaming = false;
                    // The title is re-fitted within half the screen width using scaleDp of 20, but
                    // only when a title view exists and titleText is not empty.
                    if (this.fragment.titleView != null && !this.fragment.titleText.equals("")) {
                        DimensionTextUtility.setFittedText((TextView) this.fragment.titleView, this.fragment.titleText, ( int ) DimensionTextUtility.getScreenWidth(this.fragment.activity) / 2, DimensionTextUtility.scaleDp(this.fragment.activity, 20));
                    }
                    this.fragment.host.clearData();
                    break;
                }
                break;
            case 8:
                // The edit button is VISIBLE only in editMode 1 and INVISIBLE otherwise,
                // so it keeps its space.
                this.fragment.editButton.setVisibility(this.fragment.editMode == 1 ? View.VISIBLE : View.INVISIBLE);
                // The imageView1 toggle applies only when CUSTOM_LIST_EDITABLE is "Y" (default
                // "N") and editing is set. The view is VISIBLE in editMode 0 and GONE otherwise,
                // so unlike the edit button it gives up its space.
                if (this.fragment.configProps.getProperty("CUSTOM_LIST_EDITABLE", "N").equals("Y") && this.fragment.editing) {
                    ((ImageView) this.fragment.rootView.findViewById(ViewIds.imageView1)).setVisibility(this.fragment.editMode == 0 ? View.VISIBLE : View.GONE);
                }
                // In showMode 3 the title text is set as is; other modes fit it within half the
                // screen width. In both, editMode 0 shows the group's name and any other mode
                // shows the FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION text.
                if (AppState.showMode == 3) {
                    // When the group name need not be edited, or editing is on, the name comes
                    // straight from the ALL name bundle keyed by groupId.
                    if (!CustomStockUtility.shouldEditGroupName(this.fragment.activity) || this.fragment.editing) {
                        String title;
                        TextView textView = ( TextView ) this.fragment.titleView;
                        if (this.fragment.editMode == 0) {
                            title = CustomListManager.buildNameBundle(this.fragment.activity, CustomListType.ALL).getString(this.fragment.groupId);
                        } else {
                            title = this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", "");
                        }
                        textView.setText(title);
                    } else {
                        // Otherwise nameEntries is searched for an entry containing
                        // "name<groupId>:". The text after its first colon is URL-decoded as
                        // UTF-8, so for groupId 3 the entry "name3:My%20List" yields "My List".
                        // The loop does not stop at a match, so the last matching entry wins.
                        for (int i = 0; i < this.fragment.nameEntries.length; i++) {
                            if (this.fragment.nameEntries[i].indexOf("name" + this.fragment.groupId + ":") != -1) {
                                int indexOf = this.fragment.nameEntries[i].indexOf(":");
                                this.fragment.displayText = CustomListManager.buildNameBundle(this.fragment.activity, CustomListType.ALL).getString(this.fragment.groupId);
                                try {
                                    // If decoding throws, displayText keeps the bundle name set on
                                    // the line above. If no entry matches at all, displayText
                                    // keeps whatever it held before.
                                    this.fragment.displayText = URLDecoder.decode(this.fragment.nameEntries[i].substring(indexOf + 1, this.fragment.nameEntries[i].length()), "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        ((TextView) this.fragment.titleView).setText(this.fragment.editMode == 0 ? this.fragment.displayText : this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", ""));
                    }
                } else if (!CustomStockUtility.shouldEditGroupName(this.fragment.activity) || this.fragment.editing) {
                    DimensionTextUtility.setFittedText((TextView) this.fragment.titleView, this.fragment.editMode == 0 ? CustomListManager.buildNameBundle(this.fragment.activity, CustomListType.ALL).getString(this.fragment.groupId) : this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", ""), ( int ) DimensionTextUtility.getScreenWidth(this.fragment.activity) / 2, DimensionTextUtility.scaleDp(this.fragment.activity, 20));
                } else {
                    // This is the same lookup as in the showMode 3 branch, but the result is
                    // fitted within half the screen width.
                    for (int i = 0; i < this.fragment.nameEntries.length; i++) {
                        if (this.fragment.nameEntries[i].indexOf("name" + this.fragment.groupId + ":") != -1) {
                            int indexOf = this.fragment.nameEntries[i].indexOf(":");
                            this.fragment.displayText = CustomListManager.buildNameBundle(this.fragment.activity, CustomListType.ALL).getString(this.fragment.groupId);
                            try {
                                this.fragment.displayText = URLDecoder.decode(this.fragment.nameEntries[i].substring(indexOf + 1, this.fragment.nameEntries[i].length()), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    DimensionTextUtility.setFittedText((TextView) this.fragment.titleView, this.fragment.editMode == 0 ? this.fragment.displayText : this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_ALERT_NOTIFICATION", ""), ( int ) DimensionTextUtility.getScreenWidth(this.fragment.activity) / 2, DimensionTextUtility.scaleDp(this.fragment.activity, 20));
                }
                // The icon is shown only when showIcon is set and editMode is 0. It is GONE
                // otherwise. A null iconView is skipped.
                if (!this.fragment.showIcon || this.fragment.editMode != 0) {
                    if (this.fragment.iconView != null) {
                        ((ImageView) this.fragment.iconView).setVisibility(View.GONE);
                    }
                } else if (this.fragment.iconView != null) {
                    ((ImageView) this.fragment.iconView).setVisibility(View.VISIBLE);
                }
                // configEditMode runs last, after the title, buttons and icon already reflect
                // editMode.
                this.fragment.configEditMode(this.fragment.editMode);
                break;
            default:
                // Returning false lets the Handler fall through to its own handleMessage for
                // unknown codes.
                handled = false;
                break;
        }
        return handled;
    }
}
