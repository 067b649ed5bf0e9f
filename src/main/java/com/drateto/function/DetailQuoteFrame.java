/*
 * Holds two child panels, a chart above (RtDiagramFragment2) and a quote list below
 * (TvDetailQuoteFragment), and forwards every page callback to both, lower one first. The children
 * are created once and found again by their class-name tags after recreation. The handler runs
 * messages through DetailQuoteMessageCallback, which reads upLayout, rootView and quoteStatus from
 * here to show or hide the chart area or the whole frame.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drateto.network.StatusEvent;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.function.util.AppHelper;

public class DetailQuoteFrame extends BaseFragment {
    private final String frameTag = "TVDetailQuoteFrame";
    private final boolean volumeEnabled = false;
    private final int stateNone = 0;
    private final int stateShown = 1;
    View rootView;
    RelativeLayout upLayout;
    /**
     * Last window status read from AppState by the message callback; the value 2 hides the chart
     * area.
     */
    int quoteStatus;
    private boolean volumeTypeOut = false;
    private RelativeLayout downLayout;
    private Fragment upFragment;
    private Fragment downFragment;
    /**
     * Created with the fragment, so the handler is bound to the Looper of the thread that
     * constructs it.
     */
    private Handler uiHandler = new Handler(new DetailQuoteMessageCallback(this));

    public DetailQuoteFrame() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the base call, so the base setup runs with it already true.
        needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
        volumeTypeOut = config.getBoolean("VolumeTypeOut");
        props = ConfigLoader.loadMessageProperties(activity);

        rootView = inflater.inflate(LayoutIds.tv_fragment_detail_quote_frame, container, false);
        rootView.setBackgroundColor(Color.rgb(32, 32, 32));
        upLayout = (RelativeLayout) rootView.findViewById(ViewIds.detail_quote_up);
        downLayout = (RelativeLayout) rootView.findViewById(ViewIds.detail_quote_down);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One argument bundle is shared by both children; it marks them as composite children and
        // passes on the frame type from this fragment's own config.
        Bundle bundle = new Bundle();
        bundle.putBoolean("VolumeTypeOut", true);
        bundle.putBoolean("Composite", true);
        bundle.putBoolean("CompositeChild", true);
        bundle.putString("FRAME", config.getString("FRAME"));
        // The item is copied from the arguments only when the back-stack bundle is absent;
        // otherwise stkItem is left out of the children's arguments.
        if (AppHelper.peekBackStackBundle() == null) {
            bundle.putSerializable("stkItem", getArguments().getSerializable("stkItem"));
        }

        // Looking up by class name first means a child restored by the fragment manager is reused
        // instead of a second copy being added to the same container.
        upFragment = getChildFragmentManager()
                .findFragmentByTag(RtDiagramFragment2.class.getName());
        if (upFragment == null) {
            upFragment = new RtDiagramFragment2();
            upFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the add not being part of that saved state.
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.detail_quote_up, upFragment, upFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, upFragment.getClass().getName(), bundle);
        }

        downFragment = getChildFragmentManager()
                .findFragmentByTag(TvDetailQuoteFragment.class.getName());
        if (downFragment == null) {
            downFragment = new TvDetailQuoteFragment();
            downFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.detail_quote_down, downFragment, downFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, downFragment.getClass().getName(), bundle);
        }
    }


    @Override
    public void onItemSelected(STKItem item) {
        // Both children must implement PageCallbacks. A child is null until onActivityCreated has
        // run, and the call is then skipped.
        if (downFragment != null) {
            ((PageCallbacks) downFragment).onItemSelected(item);
        }
        if (upFragment != null) {
            ((PageCallbacks) upFragment).onItemSelected(item);
        }
    }

    @Override
    public void refresh() {
        if (downFragment != null) {
            ((PageCallbacks) downFragment).refresh();
        }
        if (upFragment != null) {
            ((PageCallbacks) upFragment).refresh();
        }
    }

    @Override
    public void onItemPairSelected(STKItem oldItem, STKItem newItem) {
        if (downFragment != null) {
            ((PageCallbacks) downFragment).onItemPairSelected(oldItem, newItem);
        }
        if (upFragment != null) {
            ((PageCallbacks) upFragment).onItemPairSelected(oldItem, newItem);
        }
    }

    @Override
    public void onDismiss() {
        if (downFragment != null) {
            ((PageCallbacks) downFragment).onDismiss();
        }
        if (upFragment != null) {
            ((PageCallbacks) upFragment).onDismiss();
        }
    }

    @Override
    protected void onResponse(StatusEvent event) {
        // State 0 redraws both children; any other state only clears the host's pending data.
        if (event.state == 0) {
            refresh();
        } else {
            host.clearData();
        }
    }

}
