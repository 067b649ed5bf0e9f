/*
 * Adapts search results to a list, keeping two item lists, primary and secondary, and showing
 * whichever usePrimary selects. Each setter and addItems both replaces or appends a list and
 * switches the selection, so every update also decides which list is visible. getView binds each
 * SubItemInfo into a recycled row of code, name, add icon, action button and arrow, and attaches
 * click handlers that capture the row position. requestSearch sends a related-items query whose
 * reply is handed to ExchangeResponseCallback, and the trailing package fields are left for the
 * helper classes that receive this adapter.
 */
package com.drateto.function.financelist;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.telegram.builder.TelegramRequestBuilder;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.FragmentPageView;
import com.drateto.variable.object.ItemListener;
import com.drateto.variable.object.SubItemInfo;
import com.drateto.variable.object.TabGroupInfo;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.ToastUtility;
import com.drateto.widget.DratetoButton;

import java.util.ArrayList;
import java.util.Properties;

public class SearchListManager extends BaseAdapter {

    private final boolean enabled = false;
    private final String logTag = "SearchItemAdapter";

    Activity activity;
    FragmentPageView pageView;
    Bundle extras;

    private ArrayList<SubItemInfo> primaryItems, secondaryItems;
    TabGroupInfo tabGroup;

    /**
     * ARGB hex, black at alpha 0x77, used as the background of the row's progress overlay.
     */
    private final String overlayColor = "#77000000";
    /**
     * Progress bar side length in dp, applied to both width and height.
     */
    private final int progressSize = 36;

    private int itemHeight;
    private int codeWidth;
    private int nameWidth;
    private int addButtonSize;
    private boolean usePrimary;
    private FrameLayout progressLayout;
    /**
     * Static, so one listener is shared by every instance and replaced by each setItemListener
     * call.
     */
    static ItemListener itemListener;
    Properties properties;

    public final int viewTypeA = 0;
    public final int viewTypeB = 1;
    public final int viewTypeC = 2;

    public SearchListManager(Activity activity, FragmentPageView pageView, Bundle extras) {
        this.activity = activity;
        this.pageView = pageView;
        this.extras = extras;

        // Usable width is the screen minus six 5 dp margins. The code column takes a quarter, the
        // add button 30 dp and the name the rest. On a 1080 px, 3x screen: width 990, code 247,
        // button 90, name 653.
        int width = (int) (DimensionTextUtility.getScreenWidth(activity) - DimensionTextUtility.scaleDp(activity, 5) * 6);
        this.itemHeight = (int) DimensionTextUtility.scaleDp(activity, 48);
        this.codeWidth = width / 4;
        this.addButtonSize = (int) DimensionTextUtility.scaleDp(activity, 30);
        this.nameWidth = width - this.codeWidth - this.addButtonSize;
        // Starts on the primary list until a setter says otherwise.
        this.usePrimary = true;

        properties = ConfigLoader.loadMessageProperties(activity);
    }

    public TabGroupInfo getTabGroup() {
        return tabGroup;
    }

    public ArrayList<SubItemInfo> getPrimaryItems() {
        return this.primaryItems;
    }

    public ArrayList<SubItemInfo> getSecondaryItems() {
        return this.secondaryItems;
    }

    public void setPrimaryItems(ArrayList<SubItemInfo> primary, boolean usePrimary) {
        // The caller's list object itself is stored, so later changes to it show up in the
        // adapter.
        this.primaryItems = primary;
        this.usePrimary = usePrimary;
    }

    public void setSecondaryItems(ArrayList<SubItemInfo> secondary, boolean usePrimary) {
        this.secondaryItems = secondary;
        this.usePrimary = usePrimary;
    }

    public void setUsePrimary(boolean usePrimary) {
        this.usePrimary = usePrimary;
    }

    /**
     * A null group, or one without subItems, still replaces tabGroup and usePrimary but leaves
     * both item lists as they were.
     */
    public void setTabGroup(TabGroupInfo tabGroup, boolean usePrimary) {
        this.tabGroup = tabGroup;
        this.usePrimary = usePrimary;
        if (this.tabGroup != null && this.tabGroup.subItems != null) {
            if (usePrimary) {
                this.primaryItems = this.tabGroup.subItems;
            } else {
                this.secondaryItems = this.tabGroup.subItems;
            }
        }
    }

    public static void setItemListener(ItemListener handler) {
        itemListener = handler;
    }

    public boolean addItems(ArrayList<SubItemInfo> list, boolean usePrimary) {
        boolean isAdd = false;
        // The selection switches even when the input is null or empty; in that case nothing is
        // merged and false is returned.
        this.usePrimary = usePrimary;
        if (list != null && list.size() != 0) {
            if (usePrimary) {
                this.primaryItems = mergeItems(this.primaryItems, list);
            } else {
                this.secondaryItems = mergeItems(this.secondaryItems, list);
            }
            isAdd = true;
        }
        return isAdd;
    }

    /**
     * When the target is null or empty, the source list itself becomes the target, so later merges
     * append to the caller's list. Otherwise source items are appended in order, duplicates
     * included.
     */
    private ArrayList<SubItemInfo> mergeItems(ArrayList<SubItemInfo> original, ArrayList<SubItemInfo> source) {
        if (original == null || original.size() == 0) {
            return source;
        }
        for (int i = 0, size = source.size(); i < size; i++) {
            original.add(source.get(i));
        }
        return original;
    }

    @Override
    public int getCount() {
        // A null selected list counts as zero rows, so the list shows nothing before data arrives.
        return this.usePrimary ? (this.primaryItems != null ? this.primaryItems.size() : 0) : (this.secondaryItems != null ? this.secondaryItems.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this reads the selected list directly, so it is only valid for
        // positions below getCount.
        return this.usePrimary ? this.primaryItems.get(position) : this.secondaryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ItemViewHolder3 holder;
        // Views are found and sized only for a newly inflated row. A recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new ItemViewHolder3(this);
            view = activity.getLayoutInflater().inflate(LayoutIds.item_common_search_v2, parent, false);
            //设置行高
            view.getLayoutParams().height = this.itemHeight;

            // Each newly inflated row overwrites this field, so it refers to the last row
            // inflated.
            this.progressLayout = (FrameLayout) view.findViewById(ViewIds.progress_bar_layout);
            this.progressLayout.setBackgroundColor(Color.parseColor(overlayColor));
            this.progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().width = (int) DimensionTextUtility.scaleDp(activity, progressSize);
            this.progressLayout.findViewById(ViewIds.progress_bar).getLayoutParams().height = (int) DimensionTextUtility.scaleDp(activity, progressSize);

            holder.iconImage = (ImageView) view.findViewById(ViewIds.add_custom);
            holder.iconImage.getLayoutParams().width = this.addButtonSize;
            holder.iconImage.getLayoutParams().height = this.addButtonSize;

            holder.titleText = (TextView) view.findViewById(ViewIds.code);
            holder.titleText.getLayoutParams().width = this.codeWidth;
            holder.titleText.getLayoutParams().height = this.itemHeight;
            holder.titleText.setGravity(Gravity.CENTER_VERTICAL);

            holder.subtitleText = (TextView) view.findViewById(ViewIds.name);
            holder.subtitleText.getLayoutParams().width = this.nameWidth;
            holder.subtitleText.getLayoutParams().height = this.itemHeight;
            holder.subtitleText.setGravity(Gravity.CENTER_VERTICAL);

            holder.actionButton = (DratetoButton) view.findViewById(ViewIds.interrelated);
            // Button height is 12 dp for the text plus 10 dp above and below, 32 dp in all.
            holder.actionButton.getLayoutParams().height = (int) (DimensionTextUtility.scaleDp(activity, 12) + DimensionTextUtility.scaleDp(activity, 10) * 2);
            holder.actionButton.setTextColor(SkinUtility.getSkinColor(ThemeKeys.keyZ06));
            holder.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            holder.actionButton.setBackgroundResource(DrawableRes.btn_common_search_view_v2_interrelated);
            holder.actionButton.setText(properties.getProperty("BASE_COMMON_SEARCH_VIEW_V2_SEARCH_INTERRELATED"));

            holder.arrowImage = (ImageView) view.findViewById(ViewIds.arrow);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder3) view.getTag();
        }
        // The icon, texts and action button are reset first so a recycled row does not keep the
        // previous item's values.
        holder.iconImage.setBackgroundResource(0);

        holder.titleText.setText("");
        holder.subtitleText.setText("");
        holder.actionButton.setVisibility(View.GONE);
        if (((SubItemInfo) getItem(position)).category != null) {
            // The action button shows only for category 01, 02 or ZZ. Any other or null category
            // leaves it hidden.
            if (((SubItemInfo) getItem(position)).category.equals("01") || ((SubItemInfo) getItem(position)).category.equals("02") || ((SubItemInfo) getItem(position)).category.equals("ZZ")) {
                holder.actionButton.setVisibility(View.VISIBLE);
            }
        }
        // A missing FromInvestAdd key reads as false. When it is true the arrow shows, except for
        // subCategory ZZ, where INVISIBLE hides it but keeps its space.
        if (extras.getBoolean("FromInvestAdd")) {
            holder.arrowImage.setVisibility(View.VISIBLE);
            if (((SubItemInfo) getItem(position)).subCategory != null) {
                if (((SubItemInfo) getItem(position)).subCategory.equals("ZZ")) {
                    holder.arrowImage.setVisibility(View.INVISIBLE);
                }
            }
        }
        holder.iconImage.setBackgroundResource(DrawableRes.btn_add);
        // New handlers are created on every bind so each captures the position now shown in this
        // row.
        holder.iconImage.setOnClickListener(new ItemClickHandler(this, position));

        // Code and name are fitted to the column widths from the constructor, at 16 dp and the
        // skin's text color.
        DimensionTextUtility.setFittedTextColor(holder.titleText, ((SubItemInfo) getItem(position)).code, this.codeWidth, DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));
        DimensionTextUtility.setFittedTextColor(holder.subtitleText, ((SubItemInfo) getItem(position)).name, this.nameWidth, DimensionTextUtility.scaleDp(activity, 16), SkinUtility.getSkinColor(ThemeKeys.keyZ06));

        // The accessibility description uses the name, or the position when the name is null, e.g.
        // "Column5".
        if (((SubItemInfo) getItem(position)).name != null) {
            view.setContentDescription("Column" + ((SubItemInfo) getItem(position)).name);
        } else {
            view.setContentDescription("Column" + position);
        }
        view.setOnClickListener(new StockDetailClickListener(this, position));
        holder.actionButton.setOnClickListener(new SubmenuClickListener(this, position));

        return view;
    }

    final void requestSearch(final String key, final String subKey, final String parameter) {
        // Builds a related query of type A for the key and parameter with fixed arguments "1" and
        // "100". The parameter is also handed to the response callback.
        String telegram = TelegramRequestBuilder.getInstance().buildRelatedQuery("A", key, parameter, "1", "100");
        int requestID = PublishTelegram.getInstance().query("S", telegram, new ExchangeResponseCallback(this, parameter));

        // A negative request ID means the query was not sent; the matching error message is shown
        // as a toast.
        if (requestID < 0) {
            ToastUtility.showToast(activity, AppHelper.getErrorMessage(activity, requestID));
        }
    }

    int lastIndex;
    boolean loading;

    /**
     * A Handler built with no arguments binds to the Looper of the thread constructing the
     * adapter, so runnables posted to it run on that thread.
     */
    Handler handler = new Handler();

    /**
     * Built once with this adapter, so the same runnable can be posted again on each refresh.
     */
    Runnable refreshRunnable = new SearchResultRunnable3(this);
}
