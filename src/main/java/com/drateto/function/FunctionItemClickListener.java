/*
 * Reacts to a tap in the detail adapter's function list. It decides whether the chosen function
 * opens in a new window, switches the pages inside the stock detail frame, or unwinds back to the
 * stock detail entry. The popup items give the event for each position, and the default items flag
 * with "1" the functions that open their own window. The top back stack entry name tells whether
 * the frame was reached from a page other than STOCK_DETAIL. New windows are added through the
 * host with a Config bundle holding the item list, position and current item. Page switches use
 * upFunctionIndex and downFunctionIndex. sendFunctionResult runs before any branch. Each path that
 * opens a window or unwinds the stack first clears the enabled flag, or closes the side menu when
 * the flag is already clear.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.GlobalState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.BehaviorUtility;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.EventType;
import com.drateto.widget.ActivityContainer;

import java.util.Arrays;
import java.util.HashSet;

class FunctionItemClickListener implements AdapterView.OnItemClickListener {
	 final BaseStockDetailFragment fragment;

	    FunctionItemClickListener(BaseStockDetailFragment fragment) {
	        this.fragment = fragment;
	    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     	// Copying keeps the events and flags fixed for the rest of the handler even if the
     	// adapter's arrays change.
     	String[] events = Arrays.copyOf(this.fragment.detailAdapter.getPopupItems(), this.fragment.detailAdapter.getPopupItems().length);
    
        BehaviorUtility.getInstance().addRightMenuClick(events[position]);
        String[] windowFlags = Arrays.copyOf(this.fragment.detailAdapter.getDefaultItems(), this.fragment.detailAdapter.getDefaultItems().length);
        String backStackName = null;

        try {
            // Reads the name of the top entry. On an empty stack the index is -1, the lookup
            // throws, and backStackName stays null.
            backStackName = this.fragment.getFragmentManager().getBackStackEntryAt(this.fragment.getFragmentManager().getBackStackEntryCount() - 1).getName();
        } catch (Exception e) {
            // no back stack entry, treated as not opened from another page
        }

        this.fragment.sendFunctionResult();
        // In the new one-mode layout, the event is matched against the V1 default functions to
        // find its page. A comma-separated configuration list decides which events open a new
        // window.
        if(AppState.showMode == 1 && AppState.isNewOneMode) {
            int pageIndex = -1;
            boolean openNewWindow = false;
            String[] newWindowEvents = this.fragment.configProps.getProperty("STOCK_DETAIL_FRAME_V1_NEW_OPEN_NEW_WINDOW").split(",");
            String[] frames = AppHelper.getRightMenuV1NewDefaultFunctions(this.fragment.activity, this.fragment.items.get(this.fragment.index));

            // Any event starting with BestFiveFrame matches either BestFiveFrame or
            // BestFiveFrame2, so both variants find one page. For example, frames {"RTDiagram",
            // "BestFiveFrame2"} with event "BestFiveFrame" give pageIndex 1. With no match,
            // pageIndex stays -1 and is passed on unchanged.
            for(int i = 0; i < frames.length; ++i) {
                if(events[position].startsWith("BestFiveFrame")) {
                    if(frames[i].equals("BestFiveFrame") || frames[i].equals("BestFiveFrame2")) {
                        pageIndex = i;
                        break;
                    }
                } else if(events[position].equals(frames[i])) {
                    pageIndex = i;
                    break;
                }
            }

            // Duplicate names in the property collapse into one set entry, and the membership test
            // is a single lookup.
            HashSet<String> newWindowSet = new HashSet<String>();

            for(int j = 0; j < newWindowEvents.length; ++j) {
                newWindowSet.add(newWindowEvents[j]);
            }

            if(newWindowSet.contains(events[position])) {
                openNewWindow = true;
            }

            if(openNewWindow) {
                if(this.fragment.enabled) {
                    this.fragment.enabled = false;
                } else {
                    ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
                }

                // IS_FULL_BACK is set in the shared stateBundle before the host adds the new
                // window, with this fragment as the last argument.
                GlobalState.stateBundle.putBoolean(ConfigKeys.IS_FULL_BACK, true);
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", events[position]);
                Bundle configBundle = new Bundle();
                configBundle.putParcelableArrayList("ItemSet", this.fragment.items);
                configBundle.putInt("ItemPosition", this.fragment.index);
                configBundle.putParcelable("stkItem", this.fragment.items.get(this.fragment.index));
                configBundle.putBoolean("IsStockDetailFrame", true);
                bundle.putBundle("Config", configBundle);
                this.fragment.host.addFragment(bundle, 100, this.fragment);
            } else if(backStackName != null && !backStackName.equalsIgnoreCase(EventType.STOCK_DETAIL.name())) {
                if(this.fragment.enabled) {
                    this.fragment.enabled = false;
                } else {
                    ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
                }

                Fragment contentFragment = this.fragment.getFragmentManager().findFragmentById(R.id.content_frame);
                Intent intent = new Intent();
                intent.putExtra("IsNeedChangePage", true);
                intent.putExtra("TempPage", pageIndex);
                if(contentFragment.getTargetFragment() != null) {
                    contentFragment.getTargetFragment().onActivityResult(contentFragment.getTargetRequestCode(), 0, intent);
                }

                this.fragment.showUpperPage(pageIndex);
                if(this.fragment.getFragmentManager().getBackStackEntryCount() == 1) {
                    this.fragment.getFragmentManager().popBackStack();
                } else {
                    this.fragment.getFragmentManager().popBackStack(EventType.STOCK_DETAIL.name(), 0);
                }

            } else {
                // When the frame was opened directly, only the upper page changes and the side
                // menu closes.
                this.fragment.showUpperPage(pageIndex);
                ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
            }
        } else if(backStackName != null && !backStackName.equalsIgnoreCase(EventType.STOCK_DETAIL.name())) {
            // In the standard layout reached from another page, choosing the page already on top
            // of the stack only closes the menu. That means TechniqueDiagram over
            // TECHNIQUE_DIAGRAM, or StockInfoMenu over STOCK_INFO_MENU.
            if((!backStackName.equals(EventType.TECHNIQUE_DIAGRAM.name()) || !events[position].equals("TechniqueDiagram")) && (!backStackName.equals(EventType.STOCK_INFO_MENU.name()) || !events[position].equals("StockInfoMenu"))) {
                if(this.fragment.enabled) {
                    this.fragment.enabled = false;
                } else {
                    ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
                }

                // With flag "1" the function opens as a new window aimed at this fragment's target
                // fragment, with Back false in its config. Any other flag stores the page choices
                // and returns to the stock detail entry.
                if(windowFlags[position].equals("1")) {
                    GlobalState.stateBundle.putBoolean(ConfigKeys.IS_FULL_BACK, true);
                    Bundle bundle = new Bundle();
                    bundle.putString("FunctionType", "EventManager");
                    bundle.putString("FunctionEvent", events[position]);
                    Bundle configBundle = new Bundle();
                    configBundle.putParcelableArrayList("ItemSet", this.fragment.items);
                    configBundle.putInt("ItemPosition", this.fragment.index);
                    configBundle.putParcelable("stkItem", this.fragment.items.get(this.fragment.index));
                    configBundle.putBoolean("IsStockDetailFrame", true);
                    configBundle.putBoolean("Back", false);
                    bundle.putBundle("Config", configBundle);
                    this.fragment.host.addFragment(bundle, 100, this.fragment.getTargetFragment());
                } else {
                    EncryptedPreferences prefs = new EncryptedPreferences(this.fragment.activity);
                    prefs.openDefault();
                    
                    boolean hasDown = false;
                    boolean hasUp = false;
                    // An event may sit in both maps. Each map that holds it sets its own flag and
                    // saves its page index in preferences.
                    if(this.fragment.upFunctionIndex.containsKey(events[position])) {
                        hasUp = true;
                        prefs.putInt("StockDetailFrameUpCurrentPage", this.fragment.upFunctionIndex.getInt(events[position]));
                    }

                    if(this.fragment.downFunctionIndex.containsKey(events[position])) {
                        hasDown = true;
                        prefs.putInt("StockDetailFrameDownCurrentPage", this.fragment.downFunctionIndex.getInt(events[position]));
                    }

                    // 0: upper window only, 1: lower window only, 2: both windows
                    int windowStatus = GlobalState.stateBundle.getInt(ConfigKeys.WINDOW_STATUS);
                    // The window status follows which panes hold the event: both give 2, upper
                    // only gives 0, and lower only gives 1. For example, a current status of 2 and
                    // an upper-only event store 0. The new status is written only when it differs
                    // from the current one. When neither pane holds the event, the status is left
                    // untouched.
                    if(hasUp || hasDown) {
                        int targetStatus = windowStatus;
                        new Bundle();

                        if(hasUp && hasDown) {
                            targetStatus = 2;
                            if(windowStatus != targetStatus) {
                                GlobalState.stateBundle.putInt(ConfigKeys.WINDOW_STATUS, 2);
                                prefs.putInt("StockDetailFrameWindowStatus", 2);
                            }
                        } else if(hasUp && !hasDown) {
                            targetStatus = 0;
                            if(windowStatus != targetStatus) {
                                GlobalState.stateBundle.putInt(ConfigKeys.WINDOW_STATUS, 0);
                                prefs.putInt("StockDetailFrameWindowStatus", 0);
                            }
                        } else if(!hasUp && hasDown) {
                            targetStatus = 1;
                            if(windowStatus != targetStatus) {
                                GlobalState.stateBundle.putInt(ConfigKeys.WINDOW_STATUS, 1);
                                prefs.putInt("StockDetailFrameWindowStatus", 1);
                            }
                        }
                    }

                    if(this.fragment.getFragmentManager().getBackStackEntryCount() == 1) {
                        this.fragment.getFragmentManager().popBackStack();
                    } else {
                        this.fragment.getFragmentManager().popBackStack(EventType.STOCK_DETAIL.name(), 0);
                    }

                }
            } else {
                ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
            }
        } else if(position < windowFlags.length && position < events.length && windowFlags[position].equals("1")) {
            // When the frame was opened directly and the flag is "1", the function opens as a new
            // window aimed at this fragment. The bounds checks keep a position beyond either array
            // out of this branch.
            if(this.fragment.enabled) {
                this.fragment.enabled = false;
            } else {
                ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
            }

            try {
                GlobalState.stateBundle.putBoolean(ConfigKeys.IS_FULL_BACK, true);
                Bundle bundle = new Bundle();
                bundle.putString("FunctionType", "EventManager");
                bundle.putString("FunctionEvent", events[position]);
                Bundle configBundle = new Bundle();
                configBundle.putParcelableArrayList("ItemSet", this.fragment.items);
                configBundle.putInt("ItemPosition", this.fragment.index);
                configBundle.putParcelable("stkItem", this.fragment.items.get(this.fragment.index));
                configBundle.putBoolean("IsStockDetailFrame", true);
                bundle.putBundle("Config", configBundle);
                this.fragment.host.addFragment(bundle, 100, this.fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
                // For a switch inside the frame, BestFiveDiagram and DiagramDetail show both
                // panes. The upper pane shows RTDiagram. The lower pane shows DetailQuoteFrame for
                // DiagramDetail, and otherwise BestFiveFrame, falling back to BestFiveFrame2.
                // Other events show only the panes whose map holds them.
                if(position < events.length) {
                    boolean showUp = false;
                    boolean showDown = false;
                    boolean isCombined = false;
                    if(!events[position].equalsIgnoreCase("BestFiveDiagram") && !events[position].equalsIgnoreCase("DiagramDetail")) {
                        if(this.fragment.upFunctionIndex.containsKey(events[position])) {
                            showUp = true;
                        }

                        if(this.fragment.downFunctionIndex.containsKey(events[position])) {
                            showDown = true;
                        }
                    } else {
                        isCombined = true;
                        showUp = true;
                        showDown = true;
                    }

                    // For example, an event found only in downFunctionIndex gives
                    // setPanesShown(false, true), and only the lower page changes.
                    this.fragment.setPanesShown(showUp, showDown);
                    if(showUp) {
                        if(isCombined) {
                            this.fragment.showUpperPage(this.fragment.upFunctionIndex.getInt("RTDiagram"));
                        } else {
                            this.fragment.showUpperPage(this.fragment.upFunctionIndex.getInt(events[position]));
                        }
                    }

                    if(showDown) {
                        if(isCombined) {
                            if(events[position].equalsIgnoreCase("DiagramDetail")) {
                                this.fragment.showLowerPage(this.fragment.downFunctionIndex.getInt("DetailQuoteFrame"));
                            } else if(this.fragment.downFunctionIndex.containsKey("BestFiveFrame")) {
                                this.fragment.showLowerPage(this.fragment.downFunctionIndex.getInt("BestFiveFrame"));
                            } else if(this.fragment.downFunctionIndex.containsKey("BestFiveFrame2")) {
                                this.fragment.showLowerPage(this.fragment.downFunctionIndex.getInt("BestFiveFrame2"));
                            }
                        } else {
                            this.fragment.showLowerPage(this.fragment.downFunctionIndex.getInt(events[position]));
                        }
                    }

                    ((ActivityContainer)this.fragment.host.getContentView()).closeMenu();
                }

                // The soft keyboard is hidden on this path even when the position lies outside the
                // events array.
                AppHelper.hideSoftKeyboard(this.fragment.activity, view);

        }
    }
}
