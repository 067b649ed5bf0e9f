/*
 * Runs as the Handler callback for the stock detail fragment and turns numbered messages into work
 * on its child fragments. The messages relay zoom status, toggle scroll paging, restore the saved
 * scroll offset, build one of five child panels into a given container, refresh all six function
 * slots, or route a selected item pair to one slot. Codes 1 to 10 return true, so the Handler
 * treats them as consumed. Other codes return false, and so does every message once the host is
 * stopped. Cases that read msg.obj expect it to be a Bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.variable.object.STKItem;

class FragmentMessageHandler implements Handler.Callback {
    /**
     * Host whose child fragment manager, scroll view, stock data and stopped flag every case
     * reads.
     */
    final StockDetailFragment host;

    FragmentMessageHandler(StockDetailFragment fragment) {
        this.host = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The stopped check guards every case, so a message that arrives after the host stops
        // changes no views and commits no transactions.
        if (!host.stopped) {
            switch (msg.what) {
                case 1:
                    // The zoom button is refreshed even when no diagram child exists to receive
                    // the status.
                    host.updateZoomButton();
                    // A Bundle without AFTER_STATUS yields 0.
                    int status = ((Bundle) msg.obj).getInt("AFTER_STATUS");
                    // The lookup by class-name tag works because case 4 adds the diagram with its
                    // class name as the tag. If no diagram was added, only the button changes.
                    BaseFragment fragment = (BaseFragment) host.getChildFragmentManager().findFragmentByTag(RtDiagramFragment.class.getName());
                    if (fragment != null) {
                        fragment.onActivityResult(101, status, null);
                    }
                    return true;
                case 2://ChildFragmentScroll
                    Bundle b = (Bundle) msg.obj;
                    // IsScroll defaults to true, so a Bundle without the key re-enables paging.
                    host.scrollView.setPagingEnabled(b.getBoolean("IsScroll", true));
                    return true;
                case 3://ScrollToPosition
                    // Reads the offset from the shared AppState bundle, with 0 if none was saved.
                    // scrollPosition is set before scrollTo, so ScrollPositionListener finds y
                    // unchanged and skips its save and its report to the parent.
                    host.scrollView.scrollPosition = AppState.stateBundle.getInt(ConfigKeys.scrollValue,0);
                    host.scrollView.scrollTo(0, host.scrollView.scrollPosition);
                    return true;
                case 4:
                    // Cases 4 to 8 share one pattern. Each reads containerViewId, builds a new
                    // child with flags in its arguments, then replaces the fragment already in
                    // that container or adds the child if the container is empty. The child is
                    // tagged with its class name.
                    int containerId = ((Bundle)msg.obj).getInt("containerViewId");
                    // Each message builds a fresh instance, so a repeated message for the same
                    // container swaps out the earlier child.
                    RtDiagramFragment rtf = new RtDiagramFragment();
                    Bundle rtfb = new Bundle();
                    rtfb.putBoolean("NewStockDetail", true);
                    rtfb.putBoolean("Composite", true);
                    rtfb.putBoolean("CompositeChild", true);
                    // Only the diagram child gets the FRAME argument.
                    rtfb.putString("FRAME", "NewStockDetail");
                    rtfb.putSerializable("stkItem", host.stockList);
                    rtfb.putParcelable("stkItem", host.stock);
                    rtfb.putBoolean("IsFirst", true);
                    rtf.setArguments(rtfb);
                    // commitAllowingStateLoss lets the transaction run even after the host's state
                    // is saved. The change may then be lost if the fragment is later restored from
                    // that state.
                    if (host.getChildFragmentManager().findFragmentById(containerId) != null)
                        host.getChildFragmentManager().beginTransaction().replace(containerId, rtf,rtf.getClass().getName()).commitAllowingStateLoss();
                    else
                        host.getChildFragmentManager().beginTransaction().add(containerId, rtf,rtf.getClass().getName()).commitAllowingStateLoss();
                    return true;
                case 5:
                    int container1Id = ((Bundle)msg.obj).getInt("containerViewId");
                    // Gets the same argument set as the diagram in case 4, without FRAME.
                    TransactionDetailFragment tdf = new TransactionDetailFragment();
                    Bundle tdfb = new Bundle();
                    tdfb.putBoolean("NewStockDetail", true);
                    tdfb.putBoolean("Composite", true);
                    tdfb.putBoolean("CompositeChild", true);
                    tdfb.putSerializable("stkItem", host.stockList);
                    tdfb.putParcelable("stkItem", host.stock);
                    tdfb.putBoolean("IsFirst", true);
                    tdf.setArguments(tdfb);
                    if (host.getChildFragmentManager().findFragmentById(container1Id) != null)
                        host.getChildFragmentManager().beginTransaction().replace(container1Id, tdf,tdf.getClass().getName()).commitAllowingStateLoss();
                    else
                        host.getChildFragmentManager().beginTransaction().add(container1Id, tdf,tdf.getClass().getName()).commitAllowingStateLoss();
                    return true;
                case 6:
                    int container2Id = ((Bundle)msg.obj).getInt("containerViewId");
                    // Unlike cases 4, 5 and 7, this child receives only the single stock and no
                    // IsFirst flag.
                    BestFiveFragment bff = new BestFiveFragment();
                    Bundle bffb = new Bundle();
                    bffb.putBoolean("NewStockDetail", true);
                    bffb.putBoolean("Composite", true);
                    bffb.putBoolean("CompositeChild", true);
                    bffb.putParcelable("stkItem", host.stock);
                    bff.setArguments(bffb);
                    if (host.getChildFragmentManager().findFragmentById(container2Id) != null)
                        host.getChildFragmentManager().beginTransaction().replace(container2Id, bff,bff.getClass().getName()).commitAllowingStateLoss();
                    else
                        host.getChildFragmentManager().beginTransaction().add(container2Id, bff,bff.getClass().getName()).commitAllowingStateLoss();
                    return true;
                case 7:
                    int container3Id = ((Bundle)msg.obj).getInt("containerViewId");
                    // Receives the same arguments as the transaction detail child in case 5.
                    DetailQuoteFragment quf = new DetailQuoteFragment();
                    Bundle qufb = new Bundle();
                    qufb.putBoolean("NewStockDetail", true);
                    qufb.putBoolean("Composite", true);
                    qufb.putBoolean("CompositeChild", true);
                    qufb.putSerializable("stkItem", host.stockList);
                    qufb.putParcelable("stkItem", host.stock);
                    qufb.putBoolean("IsFirst", true);
                    quf.setArguments(qufb);
                    if (host.getChildFragmentManager().findFragmentById(container3Id) != null)
                        host.getChildFragmentManager().beginTransaction().replace(container3Id, quf,quf.getClass().getName()).commitAllowingStateLoss();
                    else
                        host.getChildFragmentManager().beginTransaction().add(container3Id, quf,quf.getClass().getName()).commitAllowingStateLoss();
                    return true;
                case 8:
                    int container4Id = ((Bundle)msg.obj).getInt("containerViewId");
                    // These arguments omit CompositeChild, unlike cases 4 to 7.
                    DealVolFragment bvf = new DealVolFragment();
                    Bundle bvfb = new Bundle();
                    bvfb.putBoolean("NewStockDetail", true);
                    bvfb.putBoolean("Composite", true);
                    bvfb.putSerializable("stkItem", host.stockList);
                    bvfb.putParcelable("stkItem", host.stock);
                    bvfb.putBoolean("IsFirst", true);
                    bvf.setArguments(bvfb);
                    if (host.getChildFragmentManager().findFragmentById(container4Id) != null)
                        host.getChildFragmentManager().beginTransaction().replace(container4Id, bvf,bvf.getClass().getName()).commitAllowingStateLoss();
                    else
                        host.getChildFragmentManager().beginTransaction().add(container4Id, bvf,bvf.getClass().getName()).commitAllowingStateLoss();
                    return true;
                case 9://RefreshSubFunc
                    // Case 9 asks each of the six function containers that holds a fragment to
                    // refresh and skips empty ones. Each fragment found must be a BaseFragment for
                    // the cast to succeed.
                    if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_1) != null)
                        ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_1)).refresh();
                    if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_2) != null)
                        ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_2)).refresh();
                    if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_3) != null)
                        ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_3)).refresh();
                    if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_4) != null)
                        ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_4)).refresh();
                    if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_5) != null)
                        ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_5)).refresh();
                    if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_6) != null)
                        ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_6)).refresh();
                    return true;
                case 10:
                    Bundle data = (Bundle) msg.obj;
                    // Func picks one slot, 1 to 6, matching ViewIds.Func_1 to Func_6. Any other
                    // value, including 0 when the key is missing, delivers nothing but still
                    // returns true.
                    int func = data.getInt("Func");
                    // item and update come from the stk and update keys. Either is null if its key
                    // is absent, and both are passed as-is to onItemPairSelected.
                    STKItem item = data.getParcelable("stk");
                    STKItem update = data.getParcelable("update");
                    if (func == 1) {
                        // If the matching slot is empty, the selection is dropped.
                        if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_1) != null) {
                            ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_1)).onItemPairSelected(item, update);
                        }
                    } else if (func == 2) {
                        if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_2) != null) {
                            ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_2)).onItemPairSelected(item, update);
                        }
                    } else if (func == 3) {
                        if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_3) != null) {
                            ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_3)).onItemPairSelected(item, update);
                        }
                    } else if (func == 4) {
                        if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_4) != null) {
                            ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_4)).onItemPairSelected(item, update);
                        }
                    } else if (func == 5) {
                        if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_5) != null) {
                            ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_5)).onItemPairSelected(item, update);
                        }
                    } else if (func == 6) {
                        if (host.getChildFragmentManager().findFragmentById(ViewIds.Func_6) != null) {
                            ((BaseFragment)host.getChildFragmentManager().findFragmentById(ViewIds.Func_6)).onItemPairSelected(item, update);
                        }
                    }
                    return true;
            }
        }
        // Reached for codes outside 1 to 10 and for every message while the host is stopped.
        return false;
    }
}
