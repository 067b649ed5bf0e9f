/*
 * Shows the best-five panel for one STKItem and keeps it current. onCreate takes the item from
 * config or saved state, and onCreateView inflates the layout and sets up its BestFiveView and
 * not-supported notice. refreshBestFive does one of three things: it shows the notice, it posts
 * message 0 to the handler for a composite child, or it queries the item so BestFiveQueryCallback
 * posts it as message 0. BestFiveMessageCallback then applies the item to the view. With composite
 * set and showMode 2, the fragment listens for WINDOW_CHANGE from onCreateView to onDestroyView,
 * and a double tap goes to the parent fragment or the observer bus.
 */
package com.drateto.function;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.function.object.AppState;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.network.StatusEvent;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.BestFiveView;

public class BestFiveFragment extends BaseFragment implements ObserverListener
{
	private final boolean simpleMode = false;
	private final String TAG = "BestFive";
	private final int STATUS_NORMAL = 0, STATUS_SIMPLE = 1, STATUS_FULL = 2, STATUS_STAGE = 3;
	/**
	 * Set from KEY_ITEM_POSITION in onCreateView and from AFTER_STATUS in onNotify.
	 */
	private int status = STATUS_NORMAL;

    /**
     * load selected item for this fragment
     */
    STKItem stkItem15;

    /**
     * Ui component for best five
     */
    BestFiveView bestFiveView;

    /**
     * Root view
     */
    private View rootView;

    private RelativeLayout notSupportView;
    /**
     * Handler holds UI related messages
     */
    Handler handler;

    /**
     * The Handler is built here, before any view or callback can post to it. With no Looper
     * argument it binds to the looper of the thread that constructs the fragment, and
     * BestFiveMessageCallback handles its messages.
     */
    public BestFiveFragment()
    {
        this.handler = new Handler(new BestFiveMessageCallback(this));
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A first creation reads the item from config under "stkItem"; a recreated fragment reads
		// the copy onSaveInstanceState wrote under the same key.
		if(savedInstanceState == null){
			this.stkItem15 = new STKItem();
			this.stkItem15 = config.getParcelable("stkItem");
		}else{
			this.stkItem15 = savedInstanceState.getParcelable("stkItem");
		}
    }

    protected void prepareView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // needRefresh is set before the base onCreateView runs. That call's returned view is
        // discarded, because onCreateView returns its own inflated root.
        this.needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onResponse(StatusEvent event)
    {
        // For state 0, the event's server name is matched against the item's two suffix market
        // codes, first with flag true and then with flag false; any other state clears the host's
        // data.
        if (event.state == 0)
        {
            PublishTelegram telegramStore = PublishTelegram.getInstance();
            // Without an item there is no code to match, so the event is dropped.
            if (this.stkItem15 == null) return;

            if (event.serverName.equals(telegramStore.getSuffixMarketCode(this.stkItem15.code, true)))
            {
                // The view refreshes only while the stored KEY_ITEM_POSITION is 2. InOutFragment
                // stores 1 there in its onCreate, so a best-five child inside it skips this
                // branch.
                if (AppState.preferences.getInt(ConfigKeys.KEY_ITEM_POSITION) == 2)
                {
                    refresh();
                }
            }
            else if (event.serverName.equals(telegramStore.getSuffixMarketCode(this.stkItem15.code, false)))
            {
                // On the server named by the false-flag code, the item's code is subscribed again.
                telegramStore.subscribe(telegramStore.getSuffixMarketCode(this.stkItem15.code, false),
                        this.stkItem15.code);
            }
        }
        else
        {
            this.host.clearData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        prepareView(inflater, container, savedInstanceState);

        // register window change observer
        if (this.composite && com.drateto.variable.object.AppState.showMode == 2)
        {
        	this.status = this.config.getInt(ConfigKeys.KEY_ITEM_POSITION);

        	AppState.observerBus.register(this, ObserverType.WINDOW_CHANGE);
        }

        this.props = ConfigLoader.loadMessageProperties((Context) this.activity);

        this.rootView = inflater.inflate(LayoutIds.fragment_best_five, container, false);

        // showMode 2 and 3 both get the black background.
        if(com.drateto.variable.object.AppState.showMode == 3 || com.drateto.variable.object.AppState.showMode == 2)
	        this.rootView.setBackgroundResource(DrawableRes.shape_black);

        // The notice's child tagged "Text" gets 12 dp converted by scaleDp, which is why the unit
        // passed is COMPLEX_UNIT_PX.
        this.notSupportView = (RelativeLayout)this.rootView.findViewWithTag("ViewNotSupport");
        ((TextView)this.notSupportView.findViewWithTag("Text")).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(activity, 12));

        this.bestFiveView = (BestFiveView)this.rootView.findViewById(ViewIds.best_five_view);
        // The view starts non-virtual; message 0 later sets virtual from the item's market type.
        this.bestFiveView.setVirtual(false);
        if(com.drateto.variable.object.AppState.showMode == 3)
        	this.bestFiveView.setStageMode(com.drateto.variable.object.AppState.showMode);
        // These three sizes (20, 14 and 20 dp) are the same ones that message 1 reapplies after a
        // window change.
        this.bestFiveView.setTextSize(DimensionTextUtility.scaleDp(this.activity, 20));
        this.bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(this.activity, 14));
        this.bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(this.activity, 20));
        this.bestFiveView.invalidate();


        // The double-tap listener is installed only in composite views with showMode 2 or higher,
        // while buy/sell clicks are wired in every mode.
        if(this.composite && com.drateto.variable.object.AppState.showMode >= 2)
        	this.bestFiveView.setOnDoubleClick(new BestFiveDoubleClickListener(this));

        this.bestFiveView.setOnBuySellClick(new BestFiveBuySellListener(this));

        return this.rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Best five refresh action
     */
    final void refreshBestFive()
    {
        // A missing item, a missing market type or market type "05" shows the not-supported notice
        // with the BEST_FIVE text and hides the view. Any exception while doing so is printed, and
        // the method still returns.
        if (this.stkItem15 == null
                || this.stkItem15.marketType == null
                || this.stkItem15.marketType.equals("05"))
        {
            try
            {
                if(this.notSupportView != null){
                	((TextView)this.notSupportView.findViewWithTag("Text")).setText(String.format(this.props.getProperty("FUNCTION_NOT_SUPPORT_1"), this.props.getProperty("BEST_FIVE")));
                	this.notSupportView.setVisibility(View.VISIBLE);
                }

                if (this.bestFiveView != null)
                {
                    this.bestFiveView.setVisibility(View.GONE);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            return;
        }

        String marketType = this.stkItem15.marketType != null ? this.stkItem15.marketType : "";
        String type = this.stkItem15.type != null ? this.stkItem15.type : "";

        // Type "ZZ" gets the same notice. Otherwise the notice is hidden and the view is shown
        // again, which undoes a notice left by an earlier unsupported item.
        if(type.equals("ZZ") || marketType.equals("05"))
        {
        	((TextView)this.notSupportView.findViewWithTag("Text")).setText(String.format(this.props.getProperty("FUNCTION_NOT_SUPPORT_1"), this.props.getProperty("BEST_FIVE")));
        	this.notSupportView.setVisibility(View.VISIBLE);
        	this.bestFiveView.setVisibility(View.GONE);

        	return;
        }
        else
        {
        	this.notSupportView.setVisibility(View.GONE);
        	this.bestFiveView.setVisibility(View.VISIBLE);
        }

        // initialize view contents
        if (this.composite)
        {
            // if bestFiveView was used by composite window, sending empty
            // message is needed in order to refresh view's content
            this.handler.sendEmptyMessage(0);
        }
        else
        {
            PublishTelegram telegramStore = PublishTelegram.getInstance();
            // The standalone path queries the item by code with the field string "cdehirsC", and
            // BestFiveQueryCallback posts the parsed item back as message 0.
            int code = telegramStore.query(telegramStore.getSuffixMarketCode(this.stkItem15.code, true),
                    TelegramRequestBuilder.getInstance().buildStockQuery(this.stkItem15.code, "cdehirsC"),
                    new BestFiveQueryCallback(this));
            // A negative return is shown as a toast, using the text that getResString finds for
            // that code, and the host's data is cleared.
            if (code < 0)
            {
                ToastUtility.showToast(activity, getResString(code));
                this.host.clearData();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Mirrors the registration condition in onCreateView.
        if (this.composite && com.drateto.variable.object.AppState.showMode == 2)
        {
        	AppState.observerBus.unregister(this, ObserverType.WINDOW_CHANGE);
        }
    }

    @Override
    public void onNotify(ObserverType observerType, Bundle notifierBundle, Bundle sourceBundle)
    {
        /* Do nothing if observer type is not WINDOW_CHANGE */
        if (observerType != ObserverType.WINDOW_CHANGE)
            return;

        // AFTER_STATUS is stored, then message 1 reapplies the text sizes and redraws through the
        // handler.
        status = notifierBundle.getInt("AFTER_STATUS");

        handler.sendEmptyMessage(1);
    }

    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saved under the key that onCreate reads back.
		outState.putParcelable("stkItem", this.stkItem15);
	}

	final void onDoubleClick()
	{
		// In showMode 3, the parent fragment is told through onActivityResult: request 100 with
		// the config's "Area" as result when "Simple" is set, otherwise request 101 with 0. In
		// other modes the config's FRAME is broadcast as NOTIFICATION_WINDOW_CHANGE, and a missing
		// FRAME does nothing.
		if(com.drateto.variable.object.AppState.showMode == 3)
		{
			if(this.config.getBoolean("Simple"))
			{
				getParentFragment().onActivityResult(100, this.config.getInt("Area"), null);
			}
			else
			{
				this.getParentFragment().onActivityResult(101, 0, null);
			}
		}
		else
		{
			String frameType = this.config.getString("FRAME");

	        if(frameType == null)
	        	return;

	        Bundle bundle = new Bundle();
	        bundle.putString("FRAME", frameType);
	        AppState.observerBus.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, bundle, null);
		}
	}

    @Override
    public void onItemSelected(STKItem stkItem)
    {
    	// Only stores the item; the view changes on the next refresh.
    	this.stkItem15 = stkItem;
    }

    @Override
    public void onDismiss()
    {
        // Drops every pending message and callback, so queued redraws do not run after dismissal.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void refresh()
    {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new BestFiveRefreshTask(this));
    }

    // 透過itemPair刷新畫面
    @Override
    public void onItemPairSelected(STKItem stkItem, STKItem pairItem)
    {
    	// The pair item is ignored; only the first item is stored before the refresh.
    	this.stkItem15 = stkItem;
        activity.runOnUiThread(new BestFiveRefreshTask2(this));
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Once its activity is created, a composite, non-simple fragment in showMode 3 reports
        // request 1 with result 0 to its parent.
        if(this.composite && com.drateto.variable.object.AppState.showMode == 3 && this.config.getBoolean("Simple") == false)
        	this.getParentFragment().onActivityResult(1, 0, null);
	}
}
