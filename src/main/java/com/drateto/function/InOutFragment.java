/*
 * Shows the inside/outside volume split for one item as a progress bar and two percentage texts in
 * a BestFiveFrameView, and hosts a TransactionDetailFragment and a BestFiveFragment in that view's
 * frames. onCreate sets KEY_ITEM_POSITION to 1 and reads the item, and onCreateView builds the
 * view and fills the bar. onActivityCreated attaches the children with a shared argument bundle.
 * Item selection, refresh and pair selection update this page, then are forwarded to each attached
 * child through PageCallbacks.
 */
package com.drateto.function;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.PageCallbacks;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class InOutFragment extends BaseFragment
{
    private static String TAG = InOutFragment.class.getSimpleName();
    private STKItem stkItem16;
    private BestFiveFrameView inOutView;
    private ProgressBar progressBar;
    private View inOutBarView, detailView;
    private TextView textIn, textOut;
    /**
     * Each child is cast to PageCallbacks when calls are forwarded, so any fragment stored here
     * must implement it.
     */
    private Fragment detailFragment, bestFiveFragment, thirdFragment;
    private int status;
    private boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BestFiveFragment.onResponse refreshes on server events only when this value is 2, so a
        // child best-five panel skips that path while the value stays 1.
        com.drateto.function.object.AppState.preferences.putInt(ConfigKeys.KEY_ITEM_POSITION, 1);

        // check whether fragment is composite
        if (composite)
        {
        	// A composite page takes its item from the back-stack bundle under KEY_STK_ITEM and
        	// ignores saved state; otherwise config or saved state is read under "stkItem".
        	this.stkItem16 = AppHelper.peekBackStackBundle().getParcelable(ConfigKeys.KEY_STK_ITEM);
        }
        else
        {
        	if (savedInstanceState == null)
        	{
        		this.stkItem16 = config.getParcelable("stkItem");
        	}
        	else
        	{
        		this.stkItem16 = savedInstanceState.getParcelable("stkItem");
        	}
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // needRefresh is set before the base onCreateView runs; the view returned is this
        // fragment's own BestFiveFrameView.
        this.needRefresh = true;

        super.onCreateView(inflater, container, savedInstanceState);

        this.props = ConfigLoader.loadMessageProperties((Context) activity);

        this.inOutView = new BestFiveFrameView(this.activity, false);

        this.inOutBarView = this.inOutView.getViewInOutBar();
        this.detailView = this.inOutView.getViewTransactionDetail();

        this.progressBar = this.inOutView.getProgressBarInOut();
        this.textIn = this.inOutView.getTextIn();
        this.textOut = this.inOutView.getTextOut();

        // Fills the bar and texts from the item read in onCreate; props is loaded above because
        // the label text comes from it.
        this.refreshProgress();

        // Margins are 5 dp above and below and 10 dp at the sides, converted with scaleDp. The
        // cast requires the bar's layout params to be margin params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.progressBar.getLayoutParams();
        lp.topMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        lp.bottomMargin = (int) DimensionTextUtility.scaleDp(activity, 5);
        lp.leftMargin = (int) DimensionTextUtility.scaleDp(activity, 10);
        lp.rightMargin = (int) DimensionTextUtility.scaleDp(activity, 10);

        this.inOutBarView.setVisibility(View.VISIBLE);
        this.detailView.setVisibility(View.VISIBLE);

        this.host.clearData();

        return this.inOutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Children are attached here, after onCreateView, because their container ids come from
        // inOutView.
        this.attachChildFragments();
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelable("stkItem", this.stkItem16);
	}

    /*
     * 刷新進度
     */
    final void refreshProgress()
    {
        BigDecimal insideVolume = null;

        try
        {
            insideVolume = new BigDecimal(this.stkItem16.insideVolume);
        }
        catch (Exception e)
        {
            insideVolume = new BigDecimal("0");
        }

        BigDecimal outsideVolume = null;
        try
        {
            outsideVolume = new BigDecimal(this.stkItem16.outsideVolume);
        }
        catch (Exception e)
        {
            outsideVolume = new BigDecimal("0");
        }

        BigDecimal totalVolume = insideVolume.add(outsideVolume);

        BigDecimal insidePercent = null;

        try
        {
            // A zero total makes divide throw ArithmeticException, which is caught, so two zero
            // volumes give inside 0 and outside 100.
            insidePercent = insideVolume.divide(totalVolume, 2, RoundingMode.FLOOR).multiply(
                    new BigDecimal("100"));
        }
        catch (Exception e)
        {
            insidePercent = new BigDecimal("0");
        }

        BigDecimal outsidePercent = new BigDecimal("100").subtract(insidePercent);

        // Progress is the percent times 100 again, so 30.00 becomes 3000 and the value is always a
        // multiple of 100. The secondary progress is 10000 unless the progress is 0.
        this.progressBar.setProgress(insidePercent.multiply(new BigDecimal("100")).intValue());
        this.progressBar.setSecondaryProgress(insidePercent.multiply(new BigDecimal("100"))
                .intValue() == 0 ? 0 : 10000);

        // The texts and label change only when an item exists; with no item the bar still updates,
        // but the texts keep their earlier values.
        if (this.stkItem16 != null)
        {
        	String marketType = stkItem16.marketType == null ? "" : stkItem16.marketType;
            String type = stkItem16.type == null ? "" : stkItem16.type;

            // Type "ZZ" in market "01" or "02", or any item in market "05", shows "--%" on both
            // sides.
            if (((marketType.equals("01") || marketType.equals("02"))
                    && type.equals("ZZ"))
                    || marketType.equals("05"))
            {
                this.textIn.setText(String.format("%s%%", "--"));
                this.textOut.setText(String.format("%s%%", "--"));
            }
            else
            {
                // Each side shows "--%" when its own volume string is null or empty, even though a
                // percent was computed. Inside "" and outside "500" show "--%" and "100%".
                this.textIn.setText(String.format("%s%%", this.stkItem16.insideVolume != null
                        && !this.stkItem16.insideVolume.equals("") ? String.valueOf(insidePercent
                        .intValue()) : "--"));
                this.textOut.setText(String.format("%s%%", this.stkItem16.outsideVolume != null
                        && !this.stkItem16.outsideVolume.equals("") ? String.valueOf(outsidePercent
                        .intValue()) : "--"));
            }

            // The label comes from BEST_FIVE_INOUT, defaulting to an empty text, and is sized 8 dp
            // in pixels.
            if(this.inOutView.getTextInOut() != null && this.props != null)
            {
            	this.inOutView.getTextInOut().setText(this.props.getProperty("BEST_FIVE_INOUT", ""));
            	this.inOutView.getTextInOut().setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 8));
            }
        }

    }

    private void attachChildFragments()
    {
        // One Bundle instance goes to both children. It holds the composite flags, this page's
        // status, the item under "stkItem", an ItemCount of 3, and the Medium and FRAME values
        // copied from this fragment's config.
        Bundle args = new Bundle();
        args.putBoolean("Composite", true);
        args.putBoolean("CompositeChild", true);
        args.putInt("STATUS", this.status);
        args.putParcelable("stkItem", this.stkItem16);
        args.putInt("ItemCount", 3);
        args.putBoolean("Medium", this.config.getBoolean("Medium"));
        args.putString("FRAME", this.config.getString("FRAME"));

        // transaction detail fragment, replaced if already attached
        this.detailFragment = getChildFragmentManager().findFragmentByTag(TransactionDetailFragment.class.getName());
        // A child already present under the class-name tag, such as one the child fragment manager
        // restored, is removed and replaced in the same transaction, so the tag never maps to two
        // children. commitAllowingStateLoss lets the commit go through even after state was saved.
        if (this.detailFragment == null)
        {
            this.detailFragment = new TransactionDetailFragment();
            this.detailFragment.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .add(this.inOutView.getViewTransactionDetailId(), this.detailFragment, this.detailFragment.getClass().getName()).commitAllowingStateLoss();
        }
        else
        {
            Fragment tmpFragment = new TransactionDetailFragment();
            tmpFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().remove(this.detailFragment)
                    .add(this.inOutView.getViewTransactionDetailId(), tmpFragment, tmpFragment.getClass().getName()).commitAllowingStateLoss();
            // The field points at the new instance so that later forwarding reaches the attached
            // child.
            this.detailFragment = tmpFragment;
        }

        // best five fragment, replaced if already attached
        this.bestFiveFragment = getChildFragmentManager().findFragmentByTag(
                BestFiveFragment.class.getName());
        if (this.bestFiveFragment == null)
        {
            this.bestFiveFragment = new BestFiveFragment();
            this.bestFiveFragment.setArguments(args);
            getChildFragmentManager().beginTransaction()
                    .add(this.inOutView.getViewBestFiveId(), this.bestFiveFragment, this.bestFiveFragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
        else
        {
            Fragment tmpFragment = new BestFiveFragment();
            tmpFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().remove(this.bestFiveFragment)
                    .add(this.inOutView.getViewBestFiveId(), tmpFragment, tmpFragment.getClass().getName()).commitAllowingStateLoss();
            // As with the detail child, the field is switched to the instance actually added.
            this.bestFiveFragment = tmpFragment;
        }
    }

    @Override
    public void onItemSelected(STKItem item1)
    {
    	// Stores and forwards the item but does not recompute the bar; that waits for refresh or a
    	// pair selection.
    	this.stkItem16 = item1;

    	if (this.detailFragment != null)
            ((PageCallbacks)this.detailFragment).onItemSelected(item1);

        if (this.bestFiveFragment != null)
            ((PageCallbacks)this.bestFiveFragment).onItemSelected(item1);

        if (this.thirdFragment != null)
            ((PageCallbacks)this.thirdFragment).onItemSelected(item1);
    }

    @Override
    public void refresh()
    {
        // Recomputes the bar itself, then asks each attached child to refresh.
        this.refreshProgress();

        if (this.detailFragment != null)
            ((PageCallbacks)this.detailFragment).refresh();

        if (this.bestFiveFragment != null)
            ((PageCallbacks)this.bestFiveFragment).refresh();

        if (this.thirdFragment != null)
            ((PageCallbacks)this.thirdFragment).refresh();
    }

    @Override
    public void onItemPairSelected(STKItem item1, STKItem item2)
    {
    	this.stkItem16 = item1;
        // The bar is recomputed on the UI thread, while forwarding to the children, with both
        // items, happens on the calling thread.
        activity.runOnUiThread(new InOutRefreshTask(this));

        if (this.detailFragment != null)
            ((PageCallbacks)this.detailFragment).onItemPairSelected(item1, item2);

        if (this.bestFiveFragment != null)
            ((PageCallbacks)this.bestFiveFragment).onItemPairSelected(item1, item2);

        if (this.thirdFragment != null)
            ((PageCallbacks)this.thirdFragment).onItemPairSelected(item1, item2);

    }
}
