/*
 * Builds a stock detail screen from up to six stacked sections inside a StockDetailScrollView. The
 * sections are a real-time diagram, a detail quote, transaction details, best five, a stock info
 * menu and a deal volume list. Their order comes from the encrypted preference "StockDetailOrder"
 * or from defaultOrder. onCreateView reads the stock, the stock list, the saved order, the open
 * flags and the screen metrics. onActivityCreated then calls refreshSections, which walks
 * sectionOrder and, for position i, sizes container Func_(i+1), attaches or swaps its child
 * fragment and builds its title bar in Title_(i+1). The diagram zoom state lives in zoomStatus and
 * is mirrored into AppState.stateBundle under rtdStatus, while stockInfoOpen and volumeOpen decide
 * how tall the two collapsible sections are and whether they hold a fragment. Parent and child
 * fragments steer this screen through request codes sent to onActivityResult, through observer
 * notifications, and through messages posted to the handler.
 */
package com.drateto.function;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.function.object.AppState;
import com.drateto.function.object.config.ConfigKeys;
import com.drateto.function.object.ObserverListener;
import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.EnumSet.ObserverType;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.widget.OnScrollChangedListener;
import com.drateto.widget.StockDetailScrollView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implementing ObserverListener lets onCreateView register this fragment with AppState.bgrHelper
 * for window-change and view-pager-scroll notifications, which arrive in onNotify until
 * onDestroyView unregisters it.
 */
public class StockDetailFragment extends BaseFragment implements ObserverListener {
    /**
     * Zoom state of the real-time diagram: 0 gives the expanded height and 2 the normal height.
     * getSectionHeight, updateZoomButton and fillTitleBar treat every value other than 0 as
     * normal.
     */
    private int zoomStatus = 2;
    /**
     * titleLayoutN holds the Title_N view and sectionViewN the Func_N view for position N-1 of
     * sectionOrder; each rebuild looks them up again and overwrites them.
     */
    private RelativeLayout titleLayout1, titleLayout2, titleLayout3, titleLayout4, titleLayout5, titleLayout6;
    private View sectionView1, sectionView2, sectionView3, sectionView4, sectionView5, sectionView6;
    /**
     * Longest screen side in pixels, after the swap in onCreateView; every section height is a
     * fraction of it, so heights do not change with orientation.
     */
    private int maxScreenSize;
    /**
     * Shortest screen side in pixels; the title bars use it to size the best-five labels and to
     * place the transaction column labels.
     */
    private int minScreenSize;
    private ImageView zoomIcon;
    /**
     * The stock every section shows; request 100 and onItemSelected replace it, and
     * refreshSections, getSectionHeight and fillTitleBar read its marketType, type and code.
     */
    STKItem stock;
    ArrayList<STKItem> stockList;
    /**
     * Index into stockList of the shown stock; request 100 sets it straight from resultCode before
     * calling stockList.get.
     */
    int stockIndex;
    private Drawable shrinkDrawable;
    private Drawable enlargeDrawable;
    /**
     * Section names in display order; entry i is bound to containers Func_(i+1) and Title_(i+1),
     * and only indexes 0 to 5 have a case, so later entries get no view.
     */
    private ArrayList<String> sectionOrder;
    /**
     * Default text colours of the diagram title, taken before any colour is applied so the normal
     * zoom state can restore them after the highlight colour.
     */
    private ColorStateList normalTextColors;
    private TextView zoomTitleView;
    private int topPadding;
    /**
     * Height of the real-time diagram while zoomStatus is 0; it is computed once in onCreateView
     * from maxScreenSize.
     */
    private int expandedHeight;
    /**
     * Container id that holds the real-time diagram, set by loadSectionFragment; it stays -1 until
     * a diagram section has been loaded.
     */
    int currentFragmentContainer = -1;
    private String stockDetailOrder;
    private LinearLayout contentLayout;
    /**
     * Height of every title row, 4.2% of maxScreenSize; styleHeaderView gives divider lines half
     * of it.
     */
    private int rowHeight;
    private int contentHeight;
    private View rootView;
    /**
     * Used unchanged when the "StockDetailOrder" preference is empty; the names must match the
     * section constants below, since every branch compares strings.
     */
    private final String[] defaultOrder = {"RTDiagram","DetailQuote", "TransactionDetail","BestFive","StockInfoMenu","DealVolume"};
    StockDetailScrollView scrollView;
    /**
     * When true, the stock info section is 58% of maxScreenSize tall and holds a
     * NewStockInfoFragment; when false, it is 1% tall and its child fragment is removed.
     */
    boolean stockInfoOpen;
    /**
     * Same as stockInfoOpen but for the deal volume section: 31.7% of maxScreenSize and a
     * DealVolFragment when open, 1% and no fragment when closed.
     */
    boolean volumeOpen;
    TextView volumeTitleView;
    TextView stockInfoTitleView;
    /**
     * Hint label on the right of the diagram title bar; fillTitleBar recreates it empty, and
     * request 1009 sets its text.
     */
    TextView rtDiagramHintView;
    /**
     * Pixel size of smallTextSize, computed in onCreateView; styleHeaderView applies it to the
     * expand and go labels.
     */
    int titleTextSizePx;
    private int titleTextSize = 14;
    private int smallTextSize = 12;
    private final int codeSlot1 = 1,codeSlot2 = 2,codeSlot3 = 3,codeSlot4 = 4,codeSlot5 = 5,codeSlot6 = 6,codeSlot7 = 7,codeSlot8 = 8,codeSlot9 = 9,codeSlot10 = 10;
    /**
     * These section names are compared against sectionOrder entries, and AppHelper.isCodeInList
     * checks the two function codes against the stock to decide whether the go links are active
     * and whether the stock info child is told the stock is supported.
     */
    private final String sectionRtDiagram = "RTDiagram", sectionDetailQuote="DetailQuote", sectionTransactionDetail="TransactionDetail",sectionBestFive="BestFive",sectionStockInfoMenu="StockInfoMenu",sectionDealVolume="DealVolume",stockInfoFunctionCode="100054",dealVolumeFunctionCode="100030";
    private int defaultPadding = 0;
    private boolean disabledFlag = false;
    private boolean enabledFlag = true;
    private boolean pendingFlag = false;
    /**
     * Request 1003 consumes each pending flag: the flag is cleared first, and the matching child
     * gets onItemSelected once. activityCreated turns true only at the end of onActivityCreated.
     */
    boolean activityCreated = false,pendingVolumeUpdate = false, pendingStockInfoUpdate = false;
    /**
     * Chosen diagram index from request 1009: values 0 and 1 select the
     * STOCK_DETAIL_RT_DIAGRAM_HINT text, and 2 or more select STOCK_DETAIL_RT_DIAGRAM_HINT_1.
     */
    int rtDiagramIndex = 0;
    /**
     * Messages posted here go to FragmentMessageHandler. This class posts what 1 (zoom change with
     * BEFORE_STATUS/AFTER_STATUS), 2 (scroll notification bundle), 3 (after activity creation), 9
     * (after refresh) and 10 (per-container pair update).
     */
    private Handler handler = new Handler(new FragmentMessageHandler(this));

    /**
     * Attached to scrollView in onCreateView so that scroll changes reach ScrollPositionListener.
     */
    private OnScrollChangedListener scrollListener = new ScrollPositionListener(this);

    /**
     * Serves as a command dispatcher: parent and child fragments call it with their own request
     * codes, and resultCode and data carry arguments rather than an activity result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int firstValue, containerId;

        // Request 100 switches stock: a resultCode of 3 makes stockList.get(3) the shown stock.
        // sendZoomMessage then queues the zoom state for 500 ms later, and refreshSections
        // rebuilds every section for the new stock.
        if (requestCode == 100) {
            stockIndex = resultCode;
            stock = stockList.get(stockIndex);
            this.sendZoomMessage();
            this.refreshSections();
        } else if (requestCode == 101) {
            firstValue = resultCode;
            scrollView.scrollTo(0, firstValue);
        } else if (requestCode == 102) {
            if(volumeOpen) {
                firstValue = resultCode;
                if (firstValue == -1) {
                    firstValue = (int) (maxScreenSize * 0.317f);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sectionView6.getLayoutParams();
                    layoutParams.height = firstValue;
                    sectionView6.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sectionView6.getLayoutParams();
                    layoutParams.height = firstValue;
                    sectionView6.setLayoutParams(layoutParams);
                }
            }
        } else if (requestCode == 1002) {
            this.getParentFragment().onActivityResult(102, 0, null);
            AppState.stateBundle.putInt(ConfigKeys.scrollValue, scrollView.scrollPosition);
            this.getParentFragment().onActivityResult(103, 0, null);
        } else if (requestCode == 1003) {
            containerId = data.getIntExtra("container_id", 0);
            BaseFragment fragment = (BaseFragment) this.getChildFragmentManager().findFragmentById(containerId);
            if(stockInfoOpen) {
                if (fragment != null && pendingStockInfoUpdate) {
                    pendingStockInfoUpdate = false;
                    fragment.onItemSelected(stock);
                }
            }
            if(volumeOpen) {
                if (fragment != null && pendingVolumeUpdate) {
                    pendingVolumeUpdate = false;
                    fragment.onItemSelected(stock);
                    fragment.refresh();
                }
            }
        } else if (requestCode == 1004) {
            EncryptedPreferences prefs = new EncryptedPreferences(activity);
            prefs.openDefault();
            stockInfoOpen = prefs.getBoolean2("Stockinfo_open", true);
            volumeOpen = prefs.getBoolean2("Volume_open", true);
            setExpandLabel((TextView)((View)stockInfoTitleView.getParent()).findViewById(R.id.expand_tv),stockInfoOpen);
            setSectionHeight(sectionStockInfoMenu,(int)stockInfoTitleView.getTag());
            setExpandLabel((TextView)((View)volumeTitleView.getParent()).findViewById(R.id.expand_tv),volumeOpen);
            setSectionHeight(sectionDealVolume,(int)volumeTitleView.getTag());
        } else if (requestCode == 1005) {
            // loadSectionFragment adds each child with its class name as tag, so this lookup finds
            // the stock info child whatever container holds it.
            BaseFragment func = (BaseFragment)this.getChildFragmentManager().findFragmentByTag(NewStockInfoFragment.class.getName());

            if (func != null) {
                func.onActivityResult(1005, 0, null);
            }
        } else if (requestCode == 1006) {
            // Request 1006 is passed straight up to the parent with no data.
            this.getParentFragment().onActivityResult(1006, 0, null);
        } else if (requestCode == 1009) {
            // data must be non-null here; a missing "index" extra counts as 0 and so selects the
            // first hint text.
            rtDiagramIndex = data.getIntExtra("index",0);
            if(rtDiagramIndex<2){
                rtDiagramHintView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("STOCK_DETAIL_RT_DIAGRAM_HINT"));
            }else{
                rtDiagramHintView.setText(ConfigLoader.loadMessageProperties(activity).getProperty("STOCK_DETAIL_RT_DIAGRAM_HINT_1"));
            }

        }

    }

    /**
     * Rebuilds the zoom transition from the stored rtdStatus rather than from the field: a stored
     * 2 gives BEFORE_STATUS 0 and AFTER_STATUS 2. Any other value besides 0 and 2 posts an empty
     * bundle. The 500 ms delay gives the rebuilt sections time to attach before what 1 is handled.
     */
    private void sendZoomMessage(){
        this.zoomStatus = AppState.stateBundle.getInt(ConfigKeys.rtdStatus);
        Bundle bundle = new Bundle();
        if (this.zoomStatus == 2) {
            bundle.putInt("BEFORE_STATUS", 0);
            bundle.putInt("AFTER_STATUS", 2);
        } else if (this.zoomStatus == 0) {
            bundle.putInt("BEFORE_STATUS", 2);
            bundle.putInt("AFTER_STATUS", 0);
        }

        Message message = new Message();
        message.what = 1;
        message.obj = bundle;
        this.handler.sendMessageDelayed(message, 500L);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.refreshSections();
        Message message = new Message();
        message.what = 3;
        handler.sendMessage(message);
        if (this.getActionBar() != null) {
            this.getActionBar().hide();
        }
        activityCreated = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.needRefresh = true;
        super.onCreateView(inflater, container, savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so with no stored rtdStatus the diagram
        // starts in the expanded state.
        this.zoomStatus = AppState.stateBundle.getInt(ConfigKeys.rtdStatus);

        titleTextSizePx = (int) DimensionTextUtility.scaleDp(activity, smallTextSize);
        // A null bundle or a failed cast is caught and printed, and stock, stockList and
        // stockIndex then keep their previous values, which are null and 0 on first creation.
        Bundle bundle = AppHelper.peekBackStackBundle();
        try {
            this.stock = (STKItem) bundle.getParcelable(ConfigKeys.KEY_STK_ITEM);
            this.stockList = bundle.getParcelableArrayList(ConfigKeys.KEY_ITEM_SET);
            this.stockIndex = bundle.getInt(ConfigKeys.KEY_POSITION);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // These two registrations are paired with the removals in onDestroyView, so onNotify runs
        // only while the view exists.
        AppState.bgrHelper.addObserver(this, ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.bgrHelper.addObserver(this, ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);

        sectionOrder = new ArrayList<>();
        EncryptedPreferences prefs = new EncryptedPreferences(activity);
        prefs.openDefault();
        stockDetailOrder = prefs.getString("StockDetailOrder", "");
        // The stock info section starts collapsed by default and the volume section starts open;
        // request 1004 rereads these keys with other defaults.
        stockInfoOpen = prefs.getBoolean2("Stockinfo_open", false);
        volumeOpen = prefs.getBoolean2("Volume_open", true);
        // With an empty preference the six default sections are used. Otherwise the comma-split
        // list is used, StockInfoMenu is appended if it is absent, and DealVolume is always
        // appended. For example, "RTDiagram,BestFive" becomes RTDiagram, BestFive, StockInfoMenu,
        // DealVolume.
        if(stockDetailOrder.equals(""))
            Collections.addAll(sectionOrder,defaultOrder);
        else {
            Collections.addAll(sectionOrder, stockDetailOrder.split(","));
            if(!sectionOrder.contains(sectionStockInfoMenu)) {
                sectionOrder.add(sectionStockInfoMenu);
            }
            sectionOrder.add(sectionDealVolume);
        }
        this.rootView = inflater.inflate(R.layout.fragment_new_stock_detail, container, false);
        this.rootView.setBackgroundColor(Color.BLACK);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.StockDetailContent);
        this.scrollView = (StockDetailScrollView) this.rootView.findViewById(R.id.StockDetailScrollView);
        this.scrollView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.scrollView.setScrollViewListener(this.scrollListener);
        // Restores the offset that request 1002 saved; it is 0 when nothing has been saved yet.
        this.scrollView.scrollPosition = AppState.stateBundle.getInt(ConfigKeys.scrollValue, 0);
        this.minScreenSize = (int) DimensionTextUtility.getScreenWidth(activity);
        this.maxScreenSize = (int) DimensionTextUtility.getScreenHeight(activity);
        int tempInt;
        // Ensures max is the long side: a landscape report of width 1920 and height 1080 becomes
        // maxScreenSize 1920 and minScreenSize 1080.
        if(this.minScreenSize>this.maxScreenSize){
            tempInt = maxScreenSize;
            maxScreenSize = minScreenSize;
            minScreenSize = tempInt;
        }
        this.rowHeight = (int) (this.maxScreenSize * 0.042f);
        // With maxScreenSize 1920, rowHeight is 80 and topPadding is 96, and the expanded diagram
        // below is 652 + (int)(326.4 + 96) = 652 + 422 = 1074.
        this.topPadding = (int)(this.maxScreenSize*0.050f);
        // expanded real-time diagram: normal height plus half of it plus the padding
        this.expandedHeight = (int) (this.maxScreenSize * 0.340f)+(int) (this.maxScreenSize * 0.340f / 2 + this.topPadding);
        this.contentHeight = 0;

        // The shrink icon is shown while the diagram is expanded and the enlarge icon otherwise;
        // fillTitleBar and updateZoomButton swap between the two.
        this.shrinkDrawable = this.activity.getResources().getDrawable(R.drawable.b_btn_shrink2_small_p);
        this.enlargeDrawable = this.activity.getResources().getDrawable(R.drawable.b_btn_enlarge2_small_n);
        int dimension = (int) DimensionTextUtility.scaleDp(activity, 15);

        return this.rootView;
    }

    @Override
    public void onResume() {
        // Only when showMode is 0 and this page is visible does it send 105 to the grandparent
        // fragment, so it needs two levels of parent fragments.
        super.onResume();
        if(com.drateto.variable.object.AppState.showMode == 0) {
            if (this.getUserVisibleHint()) {
               this.getParentFragment().getParentFragment().onActivityResult(105, 0, null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the notifications registered in onCreateView, so onNotify no longer posts to the
        // handler after the view is gone.
        AppState.bgrHelper.removeObserver(this, ObserverType.NOTIFICATION_WINDOW_CHANGE);
        AppState.bgrHelper.removeObserver(this, ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.viewCreated) {
            try {
                int e = this.getChildFragmentManager().getFragments().size();

                for (int i = 0; i < e; ++i) {
                    Fragment fragment = getChildFragmentManager().getFragments().get(i);
                    if (fragment != null) {
                        fragment.setUserVisibleHint(isVisibleToUser);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onItemSelected(STKItem item) {
        super.onItemSelected(item);
        this.stock = item;

        try {
            for (int index = 0; index < stockList.size(); ++index) {
                if (item.code.equals(this.stockList.get(index).code)) {
                    this.stockList.set(index, item);
                    break;
                }
            }
        } catch (Exception e) {
            ;
        }

        if (this.getChildFragmentManager().findFragmentById(R.id.Func_1) != null) {
            ((BaseFragment) this.getChildFragmentManager().findFragmentById(R.id.Func_1)).onItemSelected(item);
        }

        if (this.getChildFragmentManager().findFragmentById(R.id.Func_2) != null) {
            ((BaseFragment) this.getChildFragmentManager().findFragmentById(R.id.Func_2)).onItemSelected(item);
        }

        if (this.getChildFragmentManager().findFragmentById(R.id.Func_3) != null) {
            ((BaseFragment) this.getChildFragmentManager().findFragmentById(R.id.Func_3)).onItemSelected(item);
        }

        if (this.getChildFragmentManager().findFragmentById(R.id.Func_4) != null) {
            ((BaseFragment) this.getChildFragmentManager().findFragmentById(R.id.Func_4)).onItemSelected(item);
        }
        if (this.getChildFragmentManager().findFragmentById(R.id.Func_5) != null) {
            ((BaseFragment) this.getChildFragmentManager().findFragmentById(R.id.Func_5)).onItemSelected(item);
        }
        if (this.getChildFragmentManager().findFragmentById(R.id.Func_6) != null) {
            ((BaseFragment) this.getChildFragmentManager().findFragmentById(R.id.Func_6)).onItemSelected(item);
        }
    }

    @Override
    public void refresh() {

        this.refreshTitles();
        this.refreshSections();
        handler.sendEmptyMessage(9);
    }

    @Override
    public void onItemPairSelected(STKItem item, STKItem stickedItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("stk", item);
        bundle.putParcelable("update", stickedItem);
        bundle.putInt("Func", 1);
        Message message = new Message();
        message.what = 10;
        message.obj = bundle;
        this.handler.sendMessageDelayed(message, 0L);
        bundle = new Bundle();
        bundle.putParcelable("stk", item);
        bundle.putParcelable("update", stickedItem);
        bundle.putInt("Func", 2);
        message = new Message();
        message.what = 10;
        message.obj = bundle;
        this.handler.sendMessageDelayed(message, 0L);
        bundle = new Bundle();
        bundle.putParcelable("stk", item);
        bundle.putParcelable("update", stickedItem);
        bundle.putInt("Func", 3);
        message = new Message();
        message.what = 10;
        message.obj = bundle;
        this.handler.sendMessageDelayed(message, 0L);
        bundle = new Bundle();
        bundle.putParcelable("stk", item);
        bundle.putParcelable("update", stickedItem);
        bundle.putInt("Func", 4);
        message = new Message();
        message.what = 10;
        message.obj = bundle;
        this.handler.sendMessageDelayed(message, 0L);
        bundle = new Bundle();
        bundle.putParcelable("stk", item);
        bundle.putParcelable("update", stickedItem);
        bundle.putInt("Func", 5);
        message = new Message();
        message.what = 10;
        message.obj = bundle;
        this.handler.sendMessageDelayed(message, 0L);
        bundle = new Bundle();
        bundle.putParcelable("stk", item);
        bundle.putParcelable("update", stickedItem);
        bundle.putInt("Func", 6);
        message = new Message();
        message.what = 10;
        message.obj = bundle;
        this.handler.sendMessageDelayed(message, 0L);


    }

    @Override
    public void onNotify(ObserverType type, Bundle message, Bundle xmlAttributes) {
        if (type == ObserverType.NOTIFICATION_ENABLE_VIEW_PAGER_SCROLL) {
            if (message.getString("FRAME") != null) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = message;
                handler.sendMessage(msg);
            }
        }else if (type == ObserverType.NOTIFICATION_WINDOW_CHANGE) {
            // toggle the real-time diagram between expanded (0) and normal (2)
            Bundle bundle = new Bundle();
            // Toggles the zoom: from 2 the bundle gets BEFORE 2 and AFTER 0, and from 0 the
            // reverse. Any other value leaves the bundle empty and the state unchanged.
            if (this.zoomStatus == 2) {
                bundle.putInt("BEFORE_STATUS", this.zoomStatus);
                this.zoomStatus = 0;
                bundle.putInt("AFTER_STATUS", this.zoomStatus);
            } else if (this.zoomStatus == 0) {
                bundle.putInt("BEFORE_STATUS", this.zoomStatus);
                this.zoomStatus = 2;
                bundle.putInt("AFTER_STATUS", this.zoomStatus);
            }
            // The new state is written to stateBundle, which getSectionHeight and sendZoomMessage
            // read back, and to the preference, before message 1 is sent without delay.
            AppState.stateBundle.putInt(ConfigKeys.rtdStatus, this.zoomStatus);
            EncryptedPreferences prefs = new EncryptedPreferences(activity);
            prefs.openDefault();
            prefs.putInt("NewStockDetail_RTDigram_Zoom", zoomStatus);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = bundle;
            handler.sendMessage(msg);
        }

    }

    /**
     * Requires zoomIcon and zoomTitleView from a diagram title bar built by fillTitleBar. It sets
     * the icon and title colour for the current zoomStatus, then writes the matching height into
     * the LayoutParams of the container that holds RTDiagram.
     */
    final void updateZoomButton() {
        int rtdHeight;
        if (this.zoomStatus == 0) {
            rtdHeight = expandedHeight;
            this.zoomIcon.setImageDrawable(this.shrinkDrawable);
            this.zoomTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
        } else {
            // Normal diagram height, 34% of maxScreenSize; getSectionHeight uses the same formula,
            // so the two stay in step.
            rtdHeight = (int)(maxScreenSize *0.340f);
            this.zoomIcon.setImageDrawable(this.enlargeDrawable);
            this.zoomTitleView.setTextColor(this.normalTextColors);
        }
        this.zoomIcon.setContentDescription("RTDWindowChange");

        // Only positions 0 to 4 are handled, so a diagram placed sixth in sectionOrder keeps its
        // height.
        for (int i = 0; i < this.sectionOrder.size(); ++i) {
            if (this.sectionOrder.get(i).equals("RTDiagram")) {
                switch (i) {
                    case 0:
                        this.sectionView1 = this.rootView.findViewById(R.id.Func_1);
                        ((LinearLayout.LayoutParams) this.sectionView1.getLayoutParams()).height = rtdHeight;
                        break;
                    case 1:
                        this.sectionView2 = this.rootView.findViewById(R.id.Func_2);
                        ((LinearLayout.LayoutParams) this.sectionView2.getLayoutParams()).height = rtdHeight;
                        break;
                    case 2:
                        this.sectionView3 = this.rootView.findViewById(R.id.Func_3);
                        ((LinearLayout.LayoutParams) this.sectionView3.getLayoutParams()).height = rtdHeight;
                        break;
                    case 3:
                        this.sectionView4 = this.rootView.findViewById(R.id.Func_4);
                        ((LinearLayout.LayoutParams) this.sectionView4.getLayoutParams()).height = rtdHeight;
                        break;
                    case 4:
                        this.sectionView5 = this.rootView.findViewById(R.id.Func_5);
                        ((LinearLayout.LayoutParams) this.sectionView5.getLayoutParams()).height = rtdHeight;
                        break;
                }
            }
        }


    }

    /**
     * Rebuilds only the title bars, leaving heights and child fragments alone. For
     * TransactionDetail it checks only marketType "05" and does not inspect the menu codes as
     * refreshSections does.
     */
    private void refreshTitles() {
        for (int i = 0; i < this.sectionOrder.size(); ++i) {
            String sectionsName = this.sectionOrder.get(i);
            String title = null;
            if (sectionsName.equals("RTDiagram")) {
                title = this.props.getProperty("STOCK_DETAIL_RT_DIAGRAM", "");
            } else if (sectionsName.equals("TransactionDetail")) {
                // Market type "05" gets a fixed title string instead of the
                // STOCK_DETAIL_TRANSACTION property; stock must be non-null here.
                if (this.stock.marketType != null && this.stock.marketType.equals("05")) {
                    title = "今日明細";
                } else {
                    title = this.props.getProperty("STOCK_DETAIL_TRANSACTION", "");
                }
            } else if (sectionsName.equals("BestFive")) {
                title = this.props.getProperty("STOCK_DETAIL_BEST_FIVE");
            } else if (sectionsName.equals("DetailQuote")) {
                title = this.props.getProperty("STOCK_DETAIL_DETAIL_QUOTE");
            } else if (sectionsName.equals("DealVolume")){
                title = this.props.getProperty("STOCK_DETAIL_DEAL_VOLUME");
            } else if (sectionsName.equals("StockInfoMenu")) {
                title = this.props.getProperty("STOCK_DETAIL_STOCKINFOMENU");
            }

            switch (i) {
                case 0:
                    this.titleLayout1 = (RelativeLayout) this.rootView.findViewById(R.id.Title_1);
                    this.fillTitleBar(title, this.titleLayout1, sectionsName, R.id.Func_1);
                    break;
                case 1:
                    this.titleLayout2 = (RelativeLayout) this.rootView.findViewById(R.id.Title_2);
                    this.fillTitleBar(title, this.titleLayout2, sectionsName, R.id.Func_2);
                    break;
                case 2:
                    this.titleLayout3 = (RelativeLayout) this.rootView.findViewById(R.id.Title_3);
                    this.fillTitleBar(title, this.titleLayout3, sectionsName, R.id.Func_3);
                    break;
                case 3:
                    this.titleLayout4 = (RelativeLayout) this.rootView.findViewById(R.id.Title_4);
                    this.fillTitleBar(title, this.titleLayout4, sectionsName, R.id.Func_4);
                    break;
                case 4:
                    this.titleLayout5 = (RelativeLayout) this.rootView.findViewById(R.id.Title_5);
                    this.fillTitleBar(title, this.titleLayout5, sectionsName, R.id.Func_5);
                    break;
                case 5:
                    this.titleLayout6 = (RelativeLayout) this.rootView.findViewById(R.id.Title_6);
                    this.fillTitleBar(title, this.titleLayout6, sectionsName, R.id.Func_6);
                    break;
            }
        }
    }

    /**
     * Resets contentHeight, then for each position picks a title, tags and sizes the container,
     * loads its fragment and builds its title bar. A null sectionOrder builds nothing, and
     * rootView is invalidated in every case.
     */
    private void refreshSections() {

        contentHeight = 0;
        for (int i = 0; this.sectionOrder != null && i < this.sectionOrder.size(); ++i) {
            String sectionsName = this.sectionOrder.get(i);
            String title = null;
            if (sectionsName.equals("RTDiagram")) {
                title = this.props.getProperty("STOCK_DETAIL_RT_DIAGRAM", "");
            } else if (sectionsName.equals("TransactionDetail")) {
                if (this.stock.marketType != null && this.stock.marketType.equals("05")) {
                    title = "今日明細";
                } else {
                    // The fixed title is used only when the stock's menu codes lack "100027" but
                    // contain "100028"; a null list falls back to the property title.
                    String[] menuCodes = ConfigLoader.getMenuCodes(activity, this.stock.type, this.stock.marketType, this.stock.code);
                    boolean hasTransactionDetailOTC = false;
                    boolean hasOTCReferPrice = false;

                    if (menuCodes != null) {
                        for (int codeIndex = 0; codeIndex < menuCodes.length; codeIndex++) {
                            if (menuCodes[codeIndex].equals("100027")) {
                                hasTransactionDetailOTC = true;
                            } else if (menuCodes[codeIndex].equals("100028")) {
                                hasOTCReferPrice = true;
                            }
                        }
                    }

                    if (!hasTransactionDetailOTC && hasOTCReferPrice) {
                        title = "今日明細";
                    } else {
                        title = this.props.getProperty("STOCK_DETAIL_TRANSACTION", "");
                    }
                }
            } else if (sectionsName.equals("BestFive")) {
                title = this.props.getProperty("STOCK_DETAIL_BEST_FIVE");
            } else if (sectionsName.equals("DetailQuote")) {
                title = this.props.getProperty("STOCK_DETAIL_DETAIL_QUOTE");
            } else if (sectionsName.equals("DealVolume")){
                title = this.props.getProperty("STOCK_DETAIL_DEAL_VOLUME");
            } else if (sectionsName.equals("StockInfoMenu")) {
                title = this.props.getProperty("STOCK_DETAIL_STOCKINFOMENU");
            }

            int sectionHeight;
            // The container tag is set to the section name before its height is computed and its
            // fragment is loaded; positions past 5 match no case and are skipped.
            switch (i) {
                case 0:
                    this.sectionView1 = this.rootView.findViewById(R.id.Func_1);
                    LinearLayout.LayoutParams sectionLayoutParams = (LinearLayout.LayoutParams) this.sectionView1.getLayoutParams();
                    this.sectionView1.setTag(sectionsName);
                    sectionHeight = getSectionHeight(sectionsName);
                    sectionLayoutParams.height = sectionHeight;
                    this.loadSectionFragment(R.id.Func_1, sectionsName, 0);
                    break;
                case 1:
                    this.sectionView2 = this.rootView.findViewById(R.id.Func_2);
                    LinearLayout.LayoutParams sectionLayoutParams1 = (LinearLayout.LayoutParams) this.sectionView2.getLayoutParams();
                    this.sectionView2.setTag(sectionsName);
                    sectionHeight = getSectionHeight(sectionsName);
                    sectionLayoutParams1.height = sectionHeight;
                    this.loadSectionFragment(R.id.Func_2, sectionsName, 0);
                    break;
                case 2:
                    this.sectionView3 = this.rootView.findViewById(R.id.Func_3);
                    LinearLayout.LayoutParams sectionLayoutParams2 = (LinearLayout.LayoutParams) this.sectionView3.getLayoutParams();
                    this.sectionView3.setTag(sectionsName);
                    sectionHeight = getSectionHeight(sectionsName);
                    sectionLayoutParams2.height = sectionHeight;
                    this.loadSectionFragment(R.id.Func_3, sectionsName, 0);
                    break;
                case 3:
                    this.sectionView4 = this.rootView.findViewById(R.id.Func_4);
                    LinearLayout.LayoutParams sectionLayoutParams3 = (LinearLayout.LayoutParams) this.sectionView4.getLayoutParams();
                    this.sectionView4.setTag(sectionsName);
                    sectionHeight = getSectionHeight(sectionsName);
                    sectionLayoutParams3.height = sectionHeight;
                    this.loadSectionFragment(R.id.Func_4, sectionsName, 0);
                    break;
                case 4:
                    this.sectionView5 = this.rootView.findViewById(R.id.Func_5);
                    LinearLayout.LayoutParams sectionLayoutParams4 = (LinearLayout.LayoutParams) this.sectionView5.getLayoutParams();
                    this.sectionView5.setTag(sectionsName);
                    sectionHeight = getSectionHeight(sectionsName);
                    sectionLayoutParams4.height = sectionHeight;
                    this.loadSectionFragment(R.id.Func_5, sectionsName, 0);
                    break;
                case 5:
                    this.sectionView6 = this.rootView.findViewById(R.id.Func_6);
                    LinearLayout.LayoutParams sectionLayoutParams5 = (LinearLayout.LayoutParams) this.sectionView6.getLayoutParams();
                    this.sectionView6.setTag(sectionsName);
                    sectionHeight = getSectionHeight(sectionsName);
                    sectionLayoutParams5.height = sectionHeight;
                    this.loadSectionFragment(R.id.Func_6, sectionsName, 0);
                    break;
            }

            // The title bar is built after the fragment transaction is queued, and it receives the
            // container id that fillTitleBar stores as a tag on collapsible title views.
            switch (i) {
                case 0:
                    this.titleLayout1 = (RelativeLayout) this.rootView.findViewById(R.id.Title_1);
                    this.fillTitleBar(title, this.titleLayout1, sectionsName, R.id.Func_1);
                    break;
                case 1:
                    this.titleLayout2 = (RelativeLayout) this.rootView.findViewById(R.id.Title_2);
                    this.fillTitleBar(title, this.titleLayout2, sectionsName, R.id.Func_2);
                    break;
                case 2:
                    this.titleLayout3 = (RelativeLayout) this.rootView.findViewById(R.id.Title_3);
                    this.fillTitleBar(title, this.titleLayout3, sectionsName, R.id.Func_3);
                    break;
                case 3:
                    this.titleLayout4 = (RelativeLayout) this.rootView.findViewById(R.id.Title_4);
                    this.fillTitleBar(title, this.titleLayout4, sectionsName, R.id.Func_4);
                    break;
                case 4:
                    this.titleLayout5 = (RelativeLayout) this.rootView.findViewById(R.id.Title_5);
                    this.fillTitleBar(title, this.titleLayout5, sectionsName, R.id.Func_5);
                    break;
                case 5:
                    this.titleLayout6 = (RelativeLayout) this.rootView.findViewById(R.id.Title_6);
                    this.fillTitleBar(title, this.titleLayout6, sectionsName, R.id.Func_6);
                    break;
            }
        }

        this.rootView.invalidate();
    }

    /**
     * Heights for maxScreenSize 1920 are: RTDiagram 652, or 1074 when expanded; BestFive 608, or
     * 685 for marketType "03"; DetailQuote 578; DealVolume 608 open or 19 closed; StockInfoMenu
     * 1113 open or 19 closed. Unknown names give 0.
     */
    private int getSectionHeight(String section){
        int result = 0;
        if (section.equals("RTDiagram")) {
            // Reading rtdStatus here also overwrites the zoomStatus field, so every section
            // rebuild resyncs the field with the shared state.
            this.zoomStatus = AppState.stateBundle.getInt(ConfigKeys.rtdStatus);
            result = this.zoomStatus == 0 ? expandedHeight : (int)(this.maxScreenSize * 0.340f);
        } else if (section.equals("TransactionDetail")) {
            // Five rows of 28 dp converted to pixels, plus 5 pixels.
            result = (int) DimensionTextUtility.scaleDp(activity, 28)*5+5;
        } else if (section.equals("BestFive")) {
            // A null stock or market type takes the 31.7% height; only market type "03" takes
            // 35.7%.
            result = (stock ==null||stock.marketType==null)?(int) (this.maxScreenSize * 0.317f):stock.marketType.equals("03")?(int) (this.maxScreenSize * 0.357f):(int) (this.maxScreenSize * 0.317f);
        } else if (section.equals("DetailQuote")) {
            result = (int) (this.maxScreenSize * 0.3015f);
        }else if (section.equals("DealVolume")) {
            result = volumeOpen?(int) (this.maxScreenSize * 0.317f):(int) (this.maxScreenSize * 0.010f);
        }else if (section.equals("StockInfoMenu")) {
            result = stockInfoOpen?(int) (this.maxScreenSize * 0.58f):(int) (this.maxScreenSize * 0.010f);

        }
        return result;
    }

    /**
     * For each section: an empty container gets a new fragment added with its class name as tag; a
     * fragment of the right type stays attached; any other fragment is removed and replaced in one
     * transaction. Commits allow state loss, so they can run after the state is saved.
     */
    private void loadSectionFragment(@IdRes int containerId, String currentTitle, int func) {
        Fragment fragment = this.getChildFragmentManager().findFragmentById(containerId);
        Bundle bundle = new Bundle();
        if (currentTitle.equals("RTDiagram")) {
            Bundle fragmentManager = new Bundle();
            fragmentManager.putBoolean("NewStockDetail", true);
            fragmentManager.putBoolean("Composite", true);
            fragmentManager.putBoolean("CompositeChild", true);
            fragmentManager.putString("FRAME", "NewStockDetail");
            fragmentManager.putBoolean("IsFirst", true);
            if (fragment == null) {
                fragment = new RtDiagramFragment();
                fragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            } else if (fragment instanceof RtDiagramFragment) {
                fragment = Fragment.instantiate(activity, fragment.getClass().getName(), fragmentManager);
            } else {
                Fragment newFragment = new RtDiagramFragment();
                newFragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().remove(fragment).add(containerId, newFragment, newFragment.getClass().getName()).commitAllowingStateLoss();
            }
            // Only the diagram branch records its container, so this field tracks where the
            // diagram lives.
            this.currentFragmentContainer = containerId;
        } else if (currentTitle.equals("TransactionDetail")) {
            Bundle fragmentManager = new Bundle();
            fragmentManager.putBoolean("NewStockDetail", true);
            fragmentManager.putBoolean("Composite", true);
            fragmentManager.putBoolean("CompositeChild", true);
            fragmentManager.putBoolean("IsFirst", true);

            if (fragment == null) {
                fragment = new TransactionDetailFragment2();
                fragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            } else if(fragment instanceof TransactionDetailFragment2) {
                fragment = Fragment.instantiate(activity, fragment.getClass().getName(), fragmentManager);
            } else {
                Fragment newFragment = new TransactionDetailFragment2();
                newFragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().remove(fragment).add(containerId, newFragment, newFragment.getClass().getName()).commitAllowingStateLoss();
            }
        } else if (currentTitle.equals("BestFive")) {

            Bundle fragmentManager = new Bundle();
            fragmentManager.putBoolean("NewStockDetail", true);
            fragmentManager.putBoolean("Composite", true);
            fragmentManager.putBoolean("CompositeChild", true);

            if (fragment == null) {
                fragment = new BestFiveFragment2();
                fragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            } else if(fragment instanceof BestFiveFragment2) {
                fragment = Fragment.instantiate(activity, fragment.getClass().getName(), fragmentManager);
            } else {
                Fragment newFragment = new BestFiveFragment2();
                newFragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().remove(fragment).add(containerId, newFragment, newFragment.getClass().getName()).commitAllowingStateLoss();
            }
        } else if (currentTitle.equals("DetailQuote")) {
            Bundle fragmentManager = new Bundle();
            fragmentManager.putBoolean("NewStockDetail", true);
            fragmentManager.putBoolean("Composite", true);
            fragmentManager.putBoolean("CompositeChild", true);
            fragmentManager.putBoolean("IsFirst", true);
            if (fragment == null) {
                fragment = new DetailQuoteFragment();
                fragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
            } else if(fragment instanceof DetailQuoteFragment) {
                fragment = Fragment.instantiate(activity, fragment.getClass().getName(), fragmentManager);
            } else {
                Fragment newFragment = new DetailQuoteFragment();
                newFragment.setArguments(fragmentManager);
                getChildFragmentManager().beginTransaction().remove(fragment).add(containerId, newFragment, newFragment.getClass().getName()).commitAllowingStateLoss();
            }

        } else if (currentTitle.equals("DealVolume")) {
            // While collapsed, the volume container holds no fragment; setSectionHeight later adds
            // a new DealVolFragment when the section is reopened.
            if(volumeOpen) {
                bundle.putBoolean("NewStockDetail", true);
                bundle.putBoolean("Composite", true);
                bundle.putBoolean("IsFirst", true);
                if (fragment == null) {
                    fragment = new DealVolFragment();
                    fragment.setArguments(bundle);
                    getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
                } else if (fragment instanceof DealVolFragment) {
                    fragment = Fragment.instantiate(activity, fragment.getClass().getName(), bundle);
                } else {
                    Fragment newFragment = new DealVolFragment();
                    newFragment.setArguments(bundle);
                    getChildFragmentManager().beginTransaction().remove(fragment).add(containerId, newFragment, newFragment.getClass().getName()).commitAllowingStateLoss();
                }
            }else{
                if(fragment!=null){
                    getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }

        } else if (currentTitle.equals("StockInfoMenu")) {
            // stock must be non-null here because its code is read. When the stock lacks
            // stockInfoFunctionCode the child receives isSupport false; otherwise the key is left
            // unset.
            if (stockInfoOpen) {
                if (!AppHelper.isCodeInList(activity, stock, stockInfoFunctionCode)) {
                    bundle.putBoolean("isSupport", false);
                }
                bundle.putBoolean("NewStockDetail", true);
                bundle.putBoolean("Composite", true);
                bundle.putParcelable("stkItem", stock);
                bundle.putBoolean("IsFirst", true);
                bundle.putString("stkID", stock.code);
                // composite comes from BaseFragment and is passed unchanged to the stock info
                // child.
                bundle.putBoolean("isComposite", composite);

                if (fragment == null) {
                    fragment = new NewStockInfoFragment();
                    fragment.setArguments(bundle);
                    getChildFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getName()).commitAllowingStateLoss();
                } else if (fragment instanceof NewStockInfoFragment) {
                    fragment = Fragment.instantiate(activity, fragment.getClass().getName(), bundle);
                } else {
                    Fragment newFragment = new NewStockInfoFragment();
                    newFragment.setArguments(bundle);
                    getChildFragmentManager().beginTransaction().remove(fragment).add(containerId, newFragment, newFragment.getClass().getName()).commitAllowingStateLoss();
                }
            }else{
            if(fragment!=null){
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        }
    }

    /**
     * Clears the bar and rebuilds it for the given section key. func is the container id: the two
     * collapsible sections store it as a tag on their title and expand views, and request 1004
     * reads it back.
     */
    private void fillTitleBar(String titleName, RelativeLayout relativeLayout, String key, int func) {
        relativeLayout.removeAllViews();
        if(key.equals(sectionRtDiagram)){
            relativeLayout.setBackgroundColor(0xFF2C3235);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(contentParam);
            content.setGravity(Gravity.CENTER_VERTICAL);
            // The old title and icon are cleared before the fields point to new views, so
            // updateZoomButton always updates the views that are currently shown.
            if (this.zoomTitleView != null)
                this.zoomTitleView.setText("");
            this.zoomTitleView = new TextView(this.activity);
            this.zoomTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, this.titleTextSize));
            this.zoomTitleView.setGravity(Gravity.CENTER_VERTICAL);
            this.zoomTitleView.setBackgroundColor(0xFF2C3235);
            this.zoomTitleView.setText(titleName);
            this.zoomTitleView.setContentDescription("RTDWindowChange");
            // Taken before any setTextColor call, so it holds the theme default that
            // updateZoomButton restores in the normal state.
            this.normalTextColors = this.zoomTitleView.getTextColors();
            content.addView(this.zoomTitleView);
            if (this.zoomIcon != null)
                this.zoomIcon.setImageDrawable(null);
            zoomIcon = new ImageView(activity);
            // The icon is a square two units smaller than the title text size, converted through
            // scaleDp, with 5 units of left margin and 20 of right margin.
            LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams((int) DimensionTextUtility.scaleDp(activity, (this.titleTextSize - 2)),(int) DimensionTextUtility.scaleDp(activity,(this.titleTextSize - 2)));
            iconParam.setMargins((int) DimensionTextUtility.scaleDp(activity,5), 0,(int) DimensionTextUtility.scaleDp(activity,20), 0);
            iconParam.gravity = Gravity.CENTER_VERTICAL;
            this.zoomIcon.setLayoutParams(iconParam);
            this.zoomIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            this.zoomIcon.setImageDrawable(this.enlargeDrawable);
            if (this.zoomStatus == 0) {
                this.zoomIcon.setImageDrawable(this.shrinkDrawable);
                this.zoomTitleView.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyA16));
            } else {
                this.zoomIcon.setImageDrawable(this.enlargeDrawable);
                this.zoomTitleView.setTextColor(this.normalTextColors);
            }

            content.addView(zoomIcon);
            // Title and icon share one click listener, so tapping either goes to
            // ChildFragmentClickListener.
            content.setOnClickListener(new ChildFragmentClickListener(this));
            relativeLayout.addView(content,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight));
            // Recreated empty on every rebuild; its text appears only after request 1009, and this
            // bar is its only owner.
            rtDiagramHintView = new TextView(this.activity);
            rtDiagramHintView.setBackgroundColor(0xFF2C3235);
            rtDiagramHintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 10));
            rtDiagramHintView.setGravity(Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
            params.rightMargin = 10;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeLayout.addView(rtDiagramHintView,params);
        }else if (key.equals(sectionBestFive)) {
            // The bar starts hidden and becomes visible only when the two bid and ask labels are
            // added; a null marketType leaves it hidden with no labels.
            relativeLayout.setVisibility(View.GONE);

            if(!(this.stock.marketType == null)) {
                String[] menuCodes = ConfigLoader.getMenuCodes(this.activity, this.stock.type, this.stock.marketType, this.stock.code);
                boolean hasBFairMarketTrade = false;

                if (menuCodes != null) {
                    for (int codeIndex = 0; codeIndex < menuCodes.length; ++codeIndex) {
                        if (menuCodes[codeIndex].equals("100026")) {
                            hasBFairMarketTrade = true;
                        }
                    }
                }
                // With menu code "100026" and a market type other than "05", labels appear only
                // for type "ZZ", because the "05" test inside cannot be true here. Without the
                // code, or for market "05", the else branch always adds them.
                if (stock != null && stock.marketType != null && (!this.stock.marketType.equals("05") && hasBFairMarketTrade)) {
                    String marketType = this.stock.marketType != null ? this.stock.marketType : "";
                    String type = this.stock.type != null ? this.stock.type : "";
                    if (type.equals("ZZ") || marketType.equals("05")) {
                        TextView bidLabel = new TextView(this.activity);
                        bidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 18));
                        bidLabel.setGravity(Gravity.CENTER);
                        bidLabel.setBackgroundColor(0xFF990000);
                        bidLabel.setTextColor(Color.WHITE);
                        bidLabel.setText("委　買");
                        bidLabel.setIncludeFontPadding(false);
                        // Each label is half of minScreenSize wide, so on a 1080 pixel side each
                        // is 540 wide and one row tall; the right label is pinned to the right
                        // edge.
                        relativeLayout.addView(bidLabel, new ViewGroup.LayoutParams(this.minScreenSize / 2, this.rowHeight));

                        TextView rightValue = new TextView(this.activity);
                        rightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 18));
                        rightValue.setGravity(Gravity.CENTER);
                        rightValue.setBackgroundColor(0xFF000099);
                        rightValue.setTextColor(Color.WHITE);
                        rightValue.setText("委　賣");
                        rightValue.setIncludeFontPadding(false);
                        rightValue.setWidth(1);
                        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(this.minScreenSize / 2, this.rowHeight);
                        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        relativeLayout.addView(rightValue, paramsRight);
                        relativeLayout.setVisibility(View.VISIBLE);

                    }
                } else {
                    TextView bidLabel = new TextView(this.activity);
                    bidLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 18));
                    bidLabel.setGravity(Gravity.CENTER);
                    bidLabel.setBackgroundColor(0xFF990000);
                    bidLabel.setTextColor(Color.WHITE);
                    bidLabel.setText("委　買");
                    bidLabel.setIncludeFontPadding(false);
                    relativeLayout.addView(bidLabel, new ViewGroup.LayoutParams(this.minScreenSize / 2, this.rowHeight));

                    TextView rightValue = new TextView(this.activity);
                    rightValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 18));
                    rightValue.setGravity(Gravity.CENTER);
                    rightValue.setBackgroundColor(0xFF000099);
                    rightValue.setTextColor(Color.WHITE);
                    rightValue.setText("委　賣");
                    rightValue.setIncludeFontPadding(false);
                    rightValue.setWidth(1);
                    RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(this.minScreenSize / 2, this.rowHeight);
                    paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relativeLayout.addView(rightValue, paramsRight);
                    relativeLayout.setVisibility(View.VISIBLE);
                }

            }
        }else if (key.equals(sectionTransactionDetail)) {
            // True only for market type "01" or "02" together with type "ZZ"; null fields make it
            // false.
            boolean isGovernment = stock != null && stock.marketType != null && stock.type != null && (stock.marketType.equals("01")||stock.marketType.equals("02")) && stock.type.equals("ZZ");

            TextView titleLabel = new TextView(this.activity);
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, this.titleTextSize));
            titleLabel.setGravity(Gravity.CENTER_VERTICAL);
            titleLabel.setBackgroundColor(0xFF2C3235);

            titleLabel.setText(titleName);
            relativeLayout.addView(titleLabel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            // Missing stock fields and the isGovernment case get the same three column labels; all
            // other stocks get a different set below.
            if (this.stock == null||this.stock.marketType == null || this.stock.type == null) {
                TextView rightLabel = new TextView(this.activity);
                rightLabel.setBackgroundColor(0xFF2C3235);
                rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                rightLabel.setGravity(Gravity.CENTER_VERTICAL);
                rightLabel.setText("總額(億)");
                RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                rightParams.rightMargin = 10;
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(rightLabel, rightParams);

                TextView middleLabel = new TextView(this.activity);
                middleLabel.setBackgroundColor(0xFF2C3235);
                middleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                middleLabel.setGravity(Gravity.CENTER_VERTICAL);
                middleLabel.setText("漲跌");
                RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                // The three labels are all aligned right, with right margins 10, minScreenSize/4 +
                // 10 and minScreenSize/2 + 10; for a side of 1080 that gives 10, 280 and 550.
                middleParams.rightMargin = minScreenSize/2/2+10;
                middleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(middleLabel, middleParams);

                TextView leftLabel = new TextView(this.activity);
                leftLabel.setBackgroundColor(0xFF2C3235);
                leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                leftLabel.setGravity(Gravity.CENTER_VERTICAL);
                leftLabel.setText("指數");
                RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                leftParams.rightMargin = minScreenSize/2+10;
                leftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(leftLabel, leftParams);
            } else if (isGovernment) {
                TextView rightLabel = new TextView(this.activity);
                rightLabel.setBackgroundColor(0xFF2C3235);
                rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                rightLabel.setGravity(Gravity.CENTER_VERTICAL);
                rightLabel.setText("總額(億)");
                RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                rightParams.rightMargin = 10;
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(rightLabel, rightParams);

                TextView middleLabel = new TextView(this.activity);
                middleLabel.setBackgroundColor(0xFF2C3235);
                middleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                middleLabel.setGravity(Gravity.CENTER_VERTICAL);
                middleLabel.setText("漲跌");
                RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                middleParams.rightMargin = minScreenSize/2/2+10;
                middleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(middleLabel, middleParams);

                TextView leftLabel = new TextView(this.activity);
                leftLabel.setBackgroundColor(0xFF2C3235);
                leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                leftLabel.setGravity(Gravity.CENTER_VERTICAL);
                leftLabel.setText("指數");
                RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                leftParams.rightMargin = minScreenSize/2+10;
                leftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(leftLabel, leftParams);
            } else {
                TextView rightLabel = new TextView(this.activity);
                rightLabel.setBackgroundColor(0xFF2C3235);
                rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                rightLabel.setGravity(Gravity.CENTER_VERTICAL);
                rightLabel.setText("漲跌");
                RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                rightParams.rightMargin = 10;
                rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(rightLabel, rightParams);

                TextView middleLabel = new TextView(this.activity);
                middleLabel.setBackgroundColor(0xFF2C3235);
                middleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                middleLabel.setGravity(Gravity.CENTER_VERTICAL);
                middleLabel.setText("單量");
                RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                middleParams.rightMargin = minScreenSize/2/2+10;
                middleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(middleLabel, middleParams);

                TextView leftLabel = new TextView(this.activity);
                leftLabel.setBackgroundColor(0xFF2C3235);
                leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 12));
                leftLabel.setGravity(Gravity.CENTER_VERTICAL);
                leftLabel.setText("成交");
                RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight);
                leftParams.rightMargin = minScreenSize/2+10;
                leftParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                relativeLayout.addView(leftLabel, leftParams);
            }
        }else if (key.equals(sectionDealVolume)) {
            // Inflating with attachToRoot true returns the root, so titleView is relativeLayout
            // itself, and the later findViewById calls search the freshly added row.
            View titleView = LayoutInflater.from(activity).inflate(R.layout.item_stock_detail_deal_volume_title,relativeLayout,true);
            volumeTitleView = (TextView) titleView.findViewById(R.id.text);
            volumeTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, this.titleTextSize));
            volumeTitleView.setText(titleName);
            // The container id is stored on the title and expand views; request 1004 reads the
            // title tag, and the expand button keeps its own copy for VolumeToggleListener.
            volumeTitleView.setTag(func);
            View lineView = titleView.findViewById(R.id.line);
            TextView expandView = (TextView) titleView.findViewById(R.id.expand_tv);
            this.styleHeaderView(lineView);
            this.styleHeaderView(expandView);
            expandView.setTag(func);
            this.setExpandLabel(expandView, volumeOpen);
            expandView.setOnClickListener(new VolumeToggleListener(this, key));
            TextView subTitleView = (TextView) titleView.findViewById(R.id.text2);
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, 10));
            subTitleView.setText("(取現價近100筆資料)");
            TextView dealVolTextView = (TextView) titleView.findViewById(R.id.go);
            this.styleHeaderView(dealVolTextView);
            dealVolTextView.setText("前往》");
            dealVolTextView.setSingleLine(true);
            // The go link is clickable and bright only when the stock has dealVolumeFunctionCode;
            // otherwise it stays dim with no listener.
            if (AppHelper.isCodeInList(activity, stock, dealVolumeFunctionCode)) {
                dealVolTextView.setTextColor(0xFFA3AEB2);
                dealVolTextView.setOnClickListener(new SelectCodeClickListener(this));
            } else {
                dealVolTextView.setTextColor(0xFF424749);
            }
        }else if (key.equals(sectionStockInfoMenu)) {
            // Reuses the deal volume title layout, but the text2 subtitle is not filled for this
            // section.
            View titleView = LayoutInflater.from(activity).inflate(R.layout.item_stock_detail_deal_volume_title,relativeLayout,true);
            stockInfoTitleView = (TextView) titleView.findViewById(R.id.text);
            stockInfoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, this.titleTextSize));
            stockInfoTitleView.setText(titleName);
            stockInfoTitleView.setTag(func);
            View lineView = titleView.findViewById(R.id.line);
            TextView expandView = (TextView) titleView.findViewById(R.id.expand_tv);
            this.styleHeaderView(lineView);
            this.styleHeaderView(expandView);
            expandView.setTag(func);
            this.setExpandLabel(expandView, stockInfoOpen);
            expandView.setOnClickListener(new StockInfoToggleListener(this, key));
            TextView dealVolTextView = (TextView) titleView.findViewById(R.id.go);
            this.styleHeaderView(dealVolTextView);
            dealVolTextView.setSingleLine(true);
            dealVolTextView.setText("前往》");
            // As with the volume row, only stocks with stockInfoFunctionCode get a bright go link
            // with a listener.
            if (AppHelper.isCodeInList(activity, stock, stockInfoFunctionCode)) {
                dealVolTextView.setTextColor(0xFFA3AEB2);
                dealVolTextView.setOnClickListener(new StockInfoMenuClickListener(this));
            } else {
                dealVolTextView.setTextColor(0xFF424749);
            }
        }else {
            // Sections with no special header, such as DetailQuote or an unknown name, get a
            // single full-width title label one row tall.
            TextView titleLabel = new TextView(this.activity);
            titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionTextUtility.scaleDp(this.activity, this.titleTextSize));
            titleLabel.setGravity(Gravity.CENTER_VERTICAL);
            titleLabel.setBackgroundColor(0xFF2C3235);

            titleLabel.setText(titleName);
            relativeLayout.addView(titleLabel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
    }

    /**
     * The view must already have LayoutParams from its inflated parent. Text views get the small
     * text size, a width of one eighth of the screen width (135 on a 1080 pixel wide screen) and
     * one row height; other views get half a row.
     */
    private void styleHeaderView(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSizePx);
            view.getLayoutParams().width = (int) DimensionTextUtility.getScreenWidth(activity) / 8;
            view.getLayoutParams().height = rowHeight;
        } else {
            view.getLayoutParams().height = rowHeight / 2;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * An open section shows the TITLE_CLOSE text in grey, and a closed one shows TITLE_EXPAND in
     * blue, so the label names the action a tap would take.
     */
    void setExpandLabel(TextView view, boolean opened) {
        if (opened) {
            view.setText(props.getProperty("TITLE_CLOSE"));
            view.setTextColor(0xFFA3AEB2);
        } else {
            view.setText(props.getProperty("TITLE_EXPAND"));
            view.setTextColor(0xFF117EB9);
        }
    }

    /**
     * containerId must be a view in rootView. The height is recomputed from the current open
     * flags, then loadSectionFragment adds the child when the section is open or removes it when
     * closed.
     */
    void setSectionHeight(String section,int containerId){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.rootView.findViewById(containerId).getLayoutParams();
        layoutParams.height = getSectionHeight(section);
        this.loadSectionFragment(containerId, section, 0);
    }
}
