/*
 * Hosts the stock info menu screen. It keeps the current stock, its position and the list of
 * stocks being paged through, and shows an action bar with back and optional previous/next
 * buttons. It also embeds a StockDetailFragment4 in its content area. On first creation the state
 * comes from the back-stack bundle, and afterwards from saved instance state; onSaveInstanceState
 * writes the same five values that onCreate reads back.
 */
package com.drateto.function;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.key.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;

public class StockInfoMenuFragment extends BaseFragment
{
    /**
     * Whether the previous/next bar is shown; true unless config or saved state says otherwise.
     */
    private boolean showMenu = true;
    /**
     * Listeners are created once with this fragment and reused each time the action bar is
     * rebuilt.
     */
    private View.OnClickListener pageUpListener = new PreviousStockListener(this);
    private View.OnClickListener pageDownListener = new NextStockListener(this);
    private View contentView;

    protected int position;
    protected ArrayList<STKItem> stockItems;
    STKItem stkItem3;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		// These keys must match those read in onCreate's restore branch.
		outState.putBoolean("isNewStockDetail", newStockDetail);
        outState.putParcelable("stkItem", stkItem3);
        outState.putInt("ItemPosition", position);
        outState.putParcelableArrayList("ItemSet", stockItems);
        outState.putBoolean("isshowStockmenu", showMenu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation reads the stock, position and list from the bundle on top of the back
        // stack, and the flags from config. The bundle keys differ from the saved-state keys.
        if (savedInstanceState == null)
        {
            Bundle bundle = AppHelper.peekBackStackBundle();
            stkItem3 = bundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
            position = bundle.getInt(ConfigKeys.KEY_POSITION);
            stockItems = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
			newStockDetail = config.getBoolean("isNewStockDetail");
            showMenu = config.getBoolean("isshowStockmenu", true);
        }
        else 
        {
            stkItem3 = savedInstanceState.getParcelable("stkItem");
            position = savedInstanceState.getInt("ItemPosition");
            stockItems = savedInstanceState.getParcelableArrayList("ItemSet");
			newStockDetail = savedInstanceState.getBoolean("isNewStockDetail");
            showMenu = savedInstanceState.getBoolean("isshowStockmenu");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The child fragment is added only when stockinfo_root is empty, so returning to this
        // screen does not stack a second detail fragment.
        Fragment fragment = getChildFragmentManager().findFragmentById(ViewIds.stockinfo_root);
        if (fragment == null)
        {
            Fragment detailFragment = new StockDetailFragment4();
            detailFragment.setArguments(config);
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the transaction being lost on restore.
            getChildFragmentManager().beginTransaction().add(ViewIds.stockinfo_root, detailFragment, detailFragment.getClass().getName()).commitAllowingStateLoss();
        }
        else 
        {
            try
            {
                Fragment.instantiate(activity, fragment.getClass().getName(), config);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // This action bar layout is installed in the activity's action bar, not returned as the
        // fragment view.
        View view = inflater.inflate(LayoutIds.actionbar_normal, container, false);
       	DratetoButton btnLeft = (DratetoButton)view.findViewById(ViewIds.BtnLeft);
        btnLeft.setText(getProps(activity).getProperty("BACK"));
        btnLeft.setOnClickListener(new MenuBackClickListener(this));
        TextView tvTitle = (TextView)view.findViewById(ViewIds.headerName);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setText(getProps(activity).getProperty("STOCK_INFO_MENU"));
        view.findViewById(ViewIds.BtnRight).setVisibility(View.GONE);
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(view);
        if (showMenu)
        {
        	View stockbar = view.findViewWithTag("PageControlBar");
        	stockbar.setVisibility(View.VISIBLE);
        	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)stockbar.getLayoutParams();
        	// The page bar is moved to the right edge, and its horizontal centring rule is removed
        	// (a value of 0 clears a rule).
        	params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            DratetoButton btnPre = (DratetoButton)view.findViewWithTag("BtnPageUp");
            btnPre.setOnClickListener(pageUpListener);
        	// The labels come from string resources and go to the fitting helper with a 78dp width
        	// and 14dp size.
        	DimensionTextUtility.setFittedTextColor(
        			btnPre, activity.getResources().getString(StringIds.menu_header_pre), 
        			(int)DimensionTextUtility.scaleDp(activity, 78), DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
        	DratetoButton btnNext = (DratetoButton)view.findViewWithTag("BtnPageDown");
        	DimensionTextUtility.setFittedTextColor(
        			btnNext, getResources().getString(StringIds.menu_header_next), 
        			(int)DimensionTextUtility.scaleDp(activity, 78), DimensionTextUtility.scaleDp(activity, 14), Color.WHITE);
        	btnNext.setOnClickListener(pageDownListener);
        	// With zero or one stock there is nothing to page to, so both buttons are hidden;
        	// INVISIBLE keeps their space in the bar. stockItems must not be null here.
        	if (stockItems.size() <= 1)
        	{
        	    btnPre.setVisibility(View.INVISIBLE);
        		btnNext.setVisibility(View.INVISIBLE);
        	}
        }
        // The detail fragment is added into stockinfo_root in onResume, after this view exists.
        contentView = inflater.inflate(LayoutIds.nativeafterview_v3, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getActionBar().show();
    }
}
