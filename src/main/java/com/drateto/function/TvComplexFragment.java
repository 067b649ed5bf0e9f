/*
 * Shows one stock from a list on a four-panel composite screen, with a header holding the code,
 * the name and a time line. onCreate reads the list, the shown position and a table from code to
 * list index, either from the back-stack bundle or from saved state. onResume sends a stock query
 * whose reply goes to ComplexQueryCallback, which merges the data, redraws the panels and
 * registers ComplexPushListener. Pushes then reach the panels through uiHandler and
 * ComplexMessageCallback, and both callbacks read and write this fragment's package-visible
 * fields. onDestroyView drops pending messages and the push listener.
 */
package com.drateto.function;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.chart.messages.MessageProperties;
import com.drateto.function.object.AppState;
import com.drateto.function.object.keys.ConfigKeys;
import com.drateto.function.util.AppHelper;
import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

public class TvComplexFragment extends BaseFragment {
    /**
     * Gates every debug log call in this class.
     */
    private static boolean debugEnabled = false;
    private static String logTag = TvComplexFragment.class.getSimpleName();
    /**
     * These match the what values handled by ComplexMessageCallback: 0 for an error dialog, 1 for
     * a push update.
     */
    private final int messageError = 0;
    private final int messageUpdate = 1;
    private int screenWidth;
    private int screenHeight;
    private View rootView;
    private RelativeLayout topInfoLayout;
    private RelativeLayout contentLeftLayout;
    private RelativeLayout contentRightLayout;
    private RelativeLayout leftUpPart;
    private RelativeLayout leftDownPart;
    private RelativeLayout rightUpPart;
    private RelativeLayout rightDownPart;
    private RelativeLayout downLayout;
    /**
     * Package-visible so ComplexMessageCallback can rewrite the time line on pushes.
     */
    TextView timeView;
    private TextView codeView;
    private TextView nameView;
    /**
     * Index into stockItems of the item on screen; the callbacks reach the stored item through it.
     */
    protected int itemPosition;
    /**
     * Maps each item code to its index in stockItems. getInt returns 0 for an unknown code, which
     * is why the push listener passes -1 as the default to tell a miss apart.
     */
    protected Bundle itemTable;
    protected ArrayList<STKItem> stockItems;
    protected ArrayList<STKItem> items = new ArrayList<>();
    BaseFragment leftUpFragment;
    BaseFragment leftDownFragment;
    BaseFragment rightUpFragment;
    BaseFragment rightDownFragment;
    /**
     * Created with the fragment, but registered only after a successful query reply, and removed
     * in onDestroyView.
     */
    DataListener pushListener = new ComplexPushListener(this);
    /**
     * Bound to the Looper of the thread that constructs the fragment, so its messages can update
     * the panels and text views.
     */
    Handler uiHandler = new Handler(new ComplexMessageCallback(this));

    public TvComplexFragment() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (debugEnabled) Log.d(logTag, " onAttach");
        MessageProperties.loadMessages(activity);
        // This fragment's config is pushed onto the back stack only for a composite-price event.
        // onCreate runs after onAttach and then peeks the top bundle for its list, position and
        // table.
        if (config.getInt("EventType") == EnumSet.EventType.TV_COMPLEX_PRICE.ordinal()) {
            AppHelper.pushBackStackBundle(config);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (debugEnabled) Log.d(logTag, " onCreate");
        // A fresh start reads from the back-stack bundle. A recreation restores the three values
        // under the keys written in onSaveInstanceState, so those key names must stay in step.
        if (savedInstanceState == null) {
            Bundle data = AppHelper.peekBackStackBundle();
            stockItems = data.getParcelableArrayList(ConfigKeys.compositeItemList);
            itemPosition = data.getInt(ConfigKeys.compositeItemPosition);
            itemTable = data.getBundle(ConfigKeys.compositeItemTable);
        } else {
            stockItems = savedInstanceState.getParcelableArrayList("ItemSet");
            itemPosition = savedInstanceState.getInt("ItemPosition");
            itemTable = savedInstanceState.getBundle("ItemTable");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("ItemSet", stockItems);
        outState.putBundle("ItemTable", itemTable);
        outState.putInt("ItemPosition", itemPosition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (debugEnabled) Log.d(logTag, " onCreateView");

        screenHeight = (int) DimensionTextUtility.getScreenHeight(activity);
        screenWidth = (int) DimensionTextUtility.getScreenWidth(activity);
        // Marks window status 1 in shared state; DetailQuoteMessageCallback reads this key to
        // decide whether its chart area is shown.
        AppState.stateBundle.putInt(ConfigKeys.windowsStatus, 1);
        props = ConfigLoader.loadMessageProperties(activity);
        configProps = ConfigLoader.loadConfigProperties(activity);
        getActionBar().hide();
        rootView = inflater.inflate(LayoutIds.tv_complex_fragment_layout, container, false);
        rootView.setBackgroundColor(Color.rgb(32, 32, 32));
        topInfoLayout = (RelativeLayout) rootView.findViewById(ViewIds.tv_top_info_layout);
        downLayout = (RelativeLayout) rootView.findViewById(ViewIds.complex_down_layout);
        contentLeftLayout = (RelativeLayout) rootView.findViewById(ViewIds.content_left_layout);
        contentRightLayout = (RelativeLayout) rootView.findViewById(ViewIds.content_right_layout);
        leftUpPart = (RelativeLayout) rootView.findViewById(ViewIds.tv_left_uppart);
        leftDownPart = (RelativeLayout) rootView.findViewById(ViewIds.tv_left_downpart);
        rightUpPart = (RelativeLayout) rootView.findViewById(ViewIds.tv_right_uppart);
        rightDownPart = (RelativeLayout) rootView.findViewById(ViewIds.tv_right_downpart);

        // Panel sizes are fixed fractions of the screen
        ViewGroup.LayoutParams lp;
        // On a 1080-pixel-high screen the header gets 54 pixels and the area below it 1026.
        lp = topInfoLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = screenHeight / 20;
        topInfoLayout.setLayoutParams(lp);

        lp = downLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = screenHeight * 19 / 20;
        downLayout.setLayoutParams(lp);

        lp = contentLeftLayout.getLayoutParams();
        // Multiplying before dividing keeps integer division from losing the fraction. On a
        // 1920-pixel-wide screen, 3825*1920/10000 gives 734 pixels for each side column, 38.25% of
        // the width.
        lp.width = 3825 * screenWidth / 10000;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLeftLayout.setLayoutParams(lp);

        lp = contentRightLayout.getLayoutParams();
        lp.width = 3825 * screenWidth / 10000;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentRightLayout.setLayoutParams(lp);

        lp = leftUpPart.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The left column's heights, 28.5% and 66.5%, add up to 95% of the screen, the same share
        // as the area below the header; at 1080 pixels they give 307 and 718.
        lp.height = 285 * screenHeight / 1000;
        leftUpPart.setLayoutParams(lp);

        lp = leftDownPart.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = 665 * screenHeight / 1000;
        leftDownPart.setLayoutParams(lp);

        lp = rightUpPart.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The right column splits the same 95% as 63% and 32%, which is 680 and 345 pixels at
        // 1080.
        lp.height = 6300 * screenHeight / 10000;
        rightUpPart.setLayoutParams(lp);

        lp = rightDownPart.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = 3200 * screenHeight / 10000;
        rightDownPart.setLayoutParams(lp);


        codeView = (TextView) rootView.findViewById(ViewIds.tv_compitem_code);
        nameView = (TextView) rootView.findViewById(ViewIds.tv_compitem_name);
        timeView = (TextView) rootView.findViewById(ViewIds.tv_compitem_time);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DimensionTextUtility.scaleDp(activity, 10));

        // Fills the header from the restored item before the query reply arrives; the reply's
        // ComplexUpdateTask calls this again with the merged data.
        updateCodeAndTime();
        return rootView;
    }


    /**
     * Fits the code, name and time line into a fifth, three tenths and half of the screen width,
     * at a 10 dp text size. Any exception, such as a null list or a position outside it, switches
     * all three fields to dash placeholders instead of failing.
     */
    final void updateCodeAndTime() {
        try {
            if (debugEnabled) Log.d(logTag, "    in setCodeAndTime");
            DimensionTextUtility.setFittedTextColor(codeView, stockItems.get(itemPosition).code,
                    (int) (DimensionTextUtility.getScreenWidth(activity) * 1.0f / 5.0f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedTextColor(nameView, stockItems.get(itemPosition).name,
                    (int) (DimensionTextUtility.getScreenWidth(activity) * 3.0f / 10.0f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            STKItem item = stockItems.get(itemPosition);
            DimensionTextUtility.setFittedText(timeView,
                    String.format("%s/%s %s:%s:%s",
                            item.exchange == null ? "--" : item.exchange,
                            item.currency == null ? "--" : item.currency,
                            item.prefix == null ? "--" : item.prefix,
                            item.category == null ? "--" : item.category,
                            item.tradeUnit == null ? "--" : item.tradeUnit),
                    (int) (DimensionTextUtility.getScreenWidth(activity) * 1.0f / 2.0f),
                    DimensionTextUtility.scaleDp(activity, 10)
            );
        } catch (Exception e) {
            if (debugEnabled) Log.d(logTag, "    in catch");
            DimensionTextUtility.setFittedTextColor(codeView, "-",
                    (int) (DimensionTextUtility.getScreenWidth(activity) * 1.0f / 5.0f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedTextColor(nameView, "--",
                    (int) (DimensionTextUtility.getScreenWidth(activity) * 3.0f / 10.0f),
                    (int) DimensionTextUtility.scaleDp(activity, 10), Color.YELLOW);
            DimensionTextUtility.setFittedText(timeView, "--/-- --:--:--",
                    (int) (DimensionTextUtility.getScreenWidth(activity) * 1.0f / 2.0f),
                    DimensionTextUtility.scaleDp(activity, 10)
            );
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActionBar().hide();
        if (debugEnabled) Log.d(logTag, " onActivityCreated");

        // One bundle carries the whole list and the position to all four panels.
        Bundle bundle = new Bundle();
        bundle.putSerializable("stkItem", stockItems);
        bundle.putInt("currentPosition", itemPosition);
        // Each panel is looked up by its class-name tag first, so panels restored with the
        // fragment are reused rather than added a second time into the same container.
        leftUpFragment = (BaseFragment) getChildFragmentManager()
                .findFragmentByTag(QuotesUpFragment.class.getName());
        leftDownFragment = (BaseFragment) getChildFragmentManager()
                .findFragmentByTag(DetailQuoteFrame.class.getName());
        rightUpFragment = (BaseFragment) getChildFragmentManager()
                .findFragmentByTag(InOutFragment.class.getName());
        rightDownFragment = (BaseFragment) getChildFragmentManager()
                .findFragmentByTag(DealVolumeFragment2.class.getName());
        if (leftUpFragment == null) {
            leftUpFragment = new QuotesUpFragment();
            leftUpFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.tv_left_uppart, leftUpFragment, leftUpFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, leftUpFragment.getClass().getName(), bundle);
        }

        if (leftDownFragment == null) {

             // The Composite flag is added just before each of the last three panels is created.
             bundle.putBoolean("Composite", true);

            leftDownFragment = new DetailQuoteFrame();
            leftDownFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.tv_left_downpart, leftDownFragment, leftDownFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, leftDownFragment.getClass().getName(), bundle);
        }

        if (rightUpFragment == null) {
            bundle.putBoolean("Composite", true);

            rightUpFragment = new InOutFragment();
            rightUpFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.tv_right_uppart, rightUpFragment, rightUpFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, rightUpFragment.getClass().getName(), bundle);
        }

        if (rightDownFragment == null) {
            bundle.putBoolean("Composite", true);

            rightDownFragment = new DealVolumeFragment2();
            rightDownFragment.setArguments(bundle);
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.tv_right_downpart, rightDownFragment, rightDownFragment.getClass().getName())
                    .commitAllowingStateLoss();
        } else {
            Fragment.instantiate(activity, rightDownFragment.getClass().getName(), bundle);
        }

        if (debugEnabled) Log.d(logTag, " onActivityCreated  END!");
    }


    @Override
    public void onResume() {
        super.onResume();
        if (debugEnabled) Log.d(logTag, " onResume");

        // Each resume sends a new query, so returning to the screen reloads the item and
        // resubscribes its pushes.
        queryTelegram();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (debugEnabled) Log.d(logTag, " onDestroyView");
        // Dropping queued messages keeps a late error or push message from touching views that no
        // longer exist. Removing the listener stops pushes for this screen.
        uiHandler.removeCallbacksAndMessages(null);
        NetworkManager.getInstance().removePushListener(pushListener);
    }

    /**
     * Builds a stock query for the shown item's code and hands it to PublishTelegram with a new
     * ComplexQueryCallback, after calling host.refreshContent. On a successful send, the callback
     * clears the host data later. A negative return code is shown as a toast through its resource
     * string, and the host data is cleared at once.
     */
    private void queryTelegram() {
        String code = stockItems.get(itemPosition).code;
        String q = TelegramRequestBuilder.getInstance().buildStockQuery(code);

        host.refreshContent();
        PublishTelegram pt = PublishTelegram.getInstance();
        int c = pt.query(pt.getSuffixMarketCode(code, true), q, new ComplexQueryCallback(this));
        if (c < 0) {
            ToastUtility.showToast(activity, getResString(c));
            host.clearData();
        }
    }

}
