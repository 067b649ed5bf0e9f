/*
 * Binds a list of STKItem quotes to a RecyclerView grid, with an optional full-width ad row at
 * position 0 and a full-width footer at the last position. setItems copies the caller's list into
 * a new one. getItemViewType picks ad, footer or cell from the owner fragment's mode fields,
 * buildHolder creates the matching FinanceGridViewHolder, and bindHolder fills a cell from its
 * item. Shared state lives on the FinanceGridFragment owner: googleAdEnabled sets the one-row
 * offset between adapter positions and list indexes, expanded gates the delay and voice
 * indicators, and selections holds item codes whose delay text should flash once.
 */
package com.drateto.function.financelist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.drateto.function.AnimRes;
import com.drateto.function.DrawableRes;
import com.drateto.function.LayoutIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.MessageRecordUtil;
import com.drateto.function.util.StockStatusViews;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.theme.ThemeKeys;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.PriceFormatter;
import com.drateto.variable.utility.SkinUtility;
import com.drateto.variable.utility.StockItemUtils;
import com.drateto.widget.GraphView;

import java.util.ArrayList;

class FinanceGridAdapter extends RecyclerView.Adapter {
    final FinanceGridFragment owner;

    private Context context;
    /**
     * The adapter's own list; it may be null, in which case only the ad slot, if enabled, is
     * counted.
     */
    private ArrayList<STKItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FinanceGridViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    public FinanceGridAdapter(FinanceGridFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Builds a new list with a new STKItem per entry, each filled through StockItemUtils.copyItem,
     * so later changes to the caller's list object do not change what this adapter counts or
     * binds. Null clears the list. No change notification is sent from here.
     */
    public void setItems(ArrayList<STKItem> items) {
        if (items != null) {
            ArrayList<STKItem> cloneList = new ArrayList<STKItem>();
            for (int i = 0; i < items.size(); i++) {
                STKItem item = new STKItem();
                StockItemUtils.copyItem(item, items.get(i));
                cloneList.add(item);
            }
            this.items = cloneList;
        } else {
            this.items = null;
        }
    }

    /**
     * Return a stable unique ID for the item at <code>position</code>. If <code>hasStableIds()</code>
     * would return false this method should return <code>NO_ID</code>. The default implementation
     * of this method returns <code>NO_ID</code>.
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    @Override
    public long getItemId(int position) {
        // The ID is the position itself, so with stable IDs turned on by the pager adapter a
        // position always keeps the same ID, whatever item sits there.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks matters. With ads on and no items the count is 1, so position 0 is
        // both first and last and is reported as the ad type. Otherwise the last position is the
        // footer and any other position is a stock cell.
        if((owner.googleAdEnabled && position == 0))
            return owner.modeTwo;
        else if(position == getItemCount() - 1)
            return owner.modeThree;
        else
            return owner.modeDefault;
    }

    public FinanceGridViewHolder buildHolder(ViewGroup parent, int viewType) {
        FinanceGridViewHolder holder = null;
        // Ad rows are built in code as a SMART_BANNER AdView whose unit id comes from the config
        // properties. Footers and cells are inflated without attaching, because RecyclerView adds
        // them itself.
        if (viewType == owner.modeTwo) {
            AdView itemView = new AdView(owner.activity);
            itemView.setAdSize(AdSize.SMART_BANNER);
            itemView.setAdUnitId(ConfigLoader.loadConfigProperties(owner.activity).getProperty("GOOGLE_AD_FINANCE_LIST_MANAGER_ID"));
            holder = new FinanceGridViewHolder(owner, context, itemView, viewType);
        } else if(viewType == owner.modeThree) {
            View itemView = LayoutInflater.from(owner.activity).inflate(LayoutIds.diagram_footer, parent, false);
            holder = new FinanceGridViewHolder(owner, owner.activity, itemView, viewType);
        } else {
            View itemView = LayoutInflater.from(owner.activity).inflate(LayoutIds.item_finance_grid, parent, false);
            // Inflating with the parent gives the view RecyclerView.LayoutParams, which this cast
            // needs. Each cell's height is then fixed to the owner's columnWidth.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.height = owner.columnWidth;
            holder = new FinanceGridViewHolder(owner, context, itemView, viewType);

            itemView.setBackgroundColor(0xff464d4f);
        }
        return holder;
    }

    public void bindHolder(FinanceGridViewHolder holder, int position) {
        if (getItemViewType(position) == owner.modeTwo) {
            // An ad row only starts a load when the AdView is not already loading, so rebinding
            // the same holder does not stack requests. The request sent is the one held in
            // owner.adView.
            Log.d("Quentor", "isLoading=" + holder.adView.isLoading());
            if (!holder.adView.isLoading()) {
                holder.adView.loadAd(owner.adView);
            }
        } else if(getItemViewType(position) != owner.modeThree) {
            holder.body.setContentDescription("SelfGrid" + position);

            // 取得表格的道標ITEM
            STKItem item = null;
            // When the ad row occupies position 0, the list index is one less than the adapter
            // position: with ads on, position 1 binds items[0].
            if(owner.googleAdEnabled)
                item = items.get(position - 1);
            else
                item = items.get(position);

            holder.codeText.setText(item.code);

            // The name is shown unless it is null or the type is "11", "12" or "13"; in those
            // cases the code is shown in the name slot as well.
            if (item.name != null
                    && (item.type == null || !item.type.equals("11") && !item.type.equals("12") && !item.type.equals("13"))) {
                holder.nameText.setText(item.name);
            } else {
                holder.nameText.setText(item.code);
            }
            // Sizes are reapplied from the owner's fields on every bind. statusText takes its size
            // in pixels from headerPadding, while the others use setTextSize's default sp unit.
            holder.nameText.setTextSize(owner.nameTextSize);
            holder.codeText.setTextSize(owner.codeTextSize);
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.headerPadding);
            holder.priceText.setTextSize(owner.priceTextSize);
            holder.changeText.setTextSize(owner.changeTextSize);
            holder.rangeText.setTextSize(owner.rateTextSize);
            holder.errorText.setTextSize(owner.volumeTextSize);
            holder.delayText.setTextSize(owner.timeTextSize);

            // Set DelayText visibility by animation on/off
            // 附加功能(延遲)
            if (owner.expanded && AppState.isSpecialItemAlt(item)) {
                if (holder.delayText.getAnimation() != null) {
                    if (holder.delayText.getAnimation().hasEnded()) {
                        holder.delayText.setVisibility(View.INVISIBLE);
                        holder.delayText.clearAnimation();
                    }
                } else {
                    holder.delayText.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.delayText.setVisibility(View.INVISIBLE);
                holder.delayText.clearAnimation();
            }

            // 檢查設定資料有效性
            if (item.category2 == null) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.errorText.setVisibility(View.INVISIBLE);

                // 是否顯示取單檔憑證狀態
                holder.statusText.setVisibility(View.VISIBLE);
                // 是否顯示成交價
                holder.priceText.setVisibility(View.VISIBLE);
                // 是否顯示成交變動圖形燈號
                holder.changeStatus.setVisibility(View.VISIBLE);
                // 是否顯示成交及歷史價的漲（跌）幅
                holder.rangeText.setVisibility(View.VISIBLE);
                // 是否顯示歷史變動價
                holder.changeText.setVisibility(View.VISIBLE);

                // Set by the extraA branches below, then used for the indicator and change text
                // colors unless a fixed color overrides it.
                int currentColor = 0;
                // 基本面資料設定代碼名稱顏色
                int valueColor = 0xffe1e1e1;
                // Types "05" and "04" take skin colors for the name; any other type keeps the
                // default, which the margin and status checks may still override.
                if (item.type != null) {
                    if (item.type.equals("05")) {
                        valueColor = SkinUtility.getSkinColor(ThemeKeys.keyA16);
                    } else if (item.type.equals("04")) {
                        valueColor = SkinUtility.getSkinColor(ThemeKeys.keyZ06);
                    }
                }

                // marginRate also affects the title row below: when it is true, '*' and '/' items
                // keep the default title row color.
                boolean marginRate = false;
                // 如果有保證金則改顯示紅色
                if (item.marginRate != null && !item.marginRate.equals("0")) {
                    valueColor = 0xffff0000;
                    marginRate = true;
                } else if (item.productStatus != null && item.productStatus.length() > 0) {
                    // productStatus is parsed as a decimal number and tested as bit flags. For
                    // example, "96" is 0x60, which sets both 0x20 and 0x40 and so sets the alert
                    // color with marginRate true. "1024" is 0x400, which gives one of two colors
                    // depending on AppState.isNotifyEnabled. A non-numeric value throws, and the
                    // exception is ignored, leaving the color chosen so far.
                    try {
                        long productStatus = Long.parseLong(item.productStatus);

                        if ((productStatus & 0x20L) > 0 || (productStatus & 0x40L) > 0) {
                            // 暫緩交易
                            valueColor = 0xffff0000;
                            // 預計明列更改
                            marginRate = true;
                        } else if ((productStatus & 0x400L) > 0) {
                            if (AppState.isNotifyEnabled) {
                                valueColor = 0xffe1e1e1;
                            } else {
                                // 不允許風險性交易
                                valueColor = 0xffffff00;
                            }
                        }
                    } catch (Exception exception) {
                    }
                }

                // 設定代碼名稱顏色
                holder.nameText.setTextColor(valueColor);

                // 依據類型變更背景顏色
                holder.changeText.setSTKItem(item);
                holder.changeText.setStkItemKey("UPDN_PRICE_LAND_GRID");

                // extraA decides the indicator, the change texts and the three background colors.
                // '+' and '*' draw an up triangle, '-' and '/' a down triangle, and '=' a circle
                // with "--" texts. Null or any other value hides the indicator. Only '*' and '/'
                // also recolor the title row and body.
                if (item.extraA == null) {
                    currentColor = 0xffffffff;
                    holder.changeStatus.setVisibility(View.INVISIBLE);
                    holder.changeText.setText("--");
                    holder.rangeText.setText("--");

                    holder.root.setBackgroundColor(0xff464d4f);
                    holder.titleRow.setBackgroundColor(0xff292b2d);
                    holder.body.setBackgroundColor(0xff111416);
                } else if (item.extraA.equals("+") || item.extraA.equals("*")) {
                    // 紅色
                    currentColor = 0xffff0000;
                    holder.changeStatus.setVisibility(View.VISIBLE);
                    holder.changeStatus.setType(GraphView.TYPE_TRIANGLE);
                    holder.changeStatus.setDirection(GraphView.DIRECTION_UP);
                    // The change price is formatted by item type, while extraC is shown as it
                    // stands.
                    holder.changeText.setText(PriceFormatter.formatPrice(item.type, item.extraB));
                    holder.rangeText.setText(item.extraC);

                    // 資料最後異動為漲
                    holder.root.setBackgroundColor(0xff812823);
                    // '*' recolors the body, and the title row as well unless marginRate is set,
                    // so a margin or status alert keeps the default title row behind the name.
                    if (item.extraA.equals("*")) {
                        if (marginRate) {
                            holder.titleRow.setBackgroundColor(0xff292b2d);
                        } else {
                            holder.titleRow.setBackgroundColor(0xffaf0000);
                        }

                        holder.body.setBackgroundColor(0xff7b0000);
                    } else {
                        holder.titleRow.setBackgroundColor(0xff292b2d);
                        holder.body.setBackgroundColor(0xff111416);
                    }
                } else if (item.extraA.equals("-") || item.extraA.equals("/")) {
                    // 綠色
                    currentColor = 0xff00ff00;
                    holder.changeStatus.setType(GraphView.TYPE_TRIANGLE);
                    holder.changeStatus.setVisibility(View.VISIBLE);
                    holder.changeStatus.setDirection(GraphView.DIRECTION_DOWN);
                    holder.changeText.setText(PriceFormatter.formatPrice(item.type, item.extraB));
                    holder.rangeText.setText(item.extraC);

                    // 資料最後異動為跌

                    holder.root.setBackgroundColor(0xff0c4603);
                    if (item.extraA.equals("/")) {
                        if (marginRate) {
                            holder.titleRow.setBackgroundColor(0xff292b2d);
                        } else {
                            holder.titleRow.setBackgroundColor(0xff008400);
                        }

                        holder.body.setBackgroundColor(0xff005900);
                    } else {
                        holder.titleRow.setBackgroundColor(0xff292b2d);
                        holder.body.setBackgroundColor(0xff111416);
                    }
                } else if (item.extraA.equals("=")) {
                    // 黃色
                    currentColor = 0xffffb600;
                    holder.changeStatus.setVisibility(View.VISIBLE);
                    holder.changeStatus.setType(GraphView.TYPE_CIRCLE);
                    holder.changeText.setText("--");
                    holder.rangeText.setText("--");

                    // 資料最後異動為平
                    holder.root.setBackgroundColor(0xff6d4e00);

                    holder.titleRow.setBackgroundColor(0xff292b2d);
                    holder.body.setBackgroundColor(0xff111416);
                } else {
                    // 無異動
                    currentColor = 0xffffffff;
                    holder.changeStatus.setVisibility(View.INVISIBLE);
                    holder.changeText.setText("--");
                    holder.rangeText.setText("--");

                    holder.root.setBackgroundColor(0xff464d4f);
                    holder.titleRow.setBackgroundColor(0xff292b2d);
                    holder.body.setBackgroundColor(0xff111416);
                }

                String deal = PriceFormatter.formatPrice(item.type, item.deal);
                // The indicator and change texts take 0xffffffff when the formatted deal is null
                // or "--". They also take it for '*' and '/', whose body is recolored. Otherwise
                // they take currentColor.
                if (deal == null || deal.equals("--")) {
                    holder.changeStatus.setColor(0xffffffff);
                    holder.changeText.setTextColor(0xffffffff);
                    holder.rangeText.setTextColor(0xffffffff);
                }
                else if(item.extraA != null){
                    if (item.extraA.equals("*") || item.extraA.equals("/")) {
                        holder.changeStatus.setColor(0xffffffff);
                        holder.changeText.setTextColor(0xffffffff);
                        holder.rangeText.setTextColor(0xffffffff);
                    } else {
                        holder.changeStatus.setColor(currentColor);
                        holder.changeText.setTextColor(currentColor);
                        holder.rangeText.setTextColor(currentColor);

                    }
                } else {
                    holder.changeStatus.setColor(currentColor);
                    holder.changeText.setTextColor(currentColor);
                    holder.rangeText.setTextColor(currentColor);
                }

                // 成交
                holder.priceText.setSTKItem(item);
                holder.priceText.setStkItemKey("DEAL_LAND_GRID");
                // The raw deal string is shown; the formatted value above is only used for the
                // "--" check.
                holder.priceText.setText(item.deal);

                // 隱藏聲音
                holder.voiceIcon.setVisibility(View.INVISIBLE);

                StockStatusViews.updateStatusText(owner.activity, item, holder.statusText, holder.kBar, holder.dayTradeIcon);
            } else {
                // 錯誤
                holder.nameText.setVisibility(View.INVISIBLE);
                holder.errorText.setVisibility(View.VISIBLE);

                holder.root.setBackgroundColor(0xff464d4f);
                holder.titleRow.setBackgroundColor(0xff292b2d);
                holder.body.setBackgroundColor(0xff111416);

                holder.priceText.setVisibility(View.INVISIBLE);
                holder.changeText.setVisibility(View.INVISIBLE);
                holder.changeStatus.setVisibility(View.INVISIBLE);
                holder.rangeText.setVisibility(View.INVISIBLE);
                holder.voiceIcon.setVisibility(View.INVISIBLE);
                holder.statusText.setVisibility(View.INVISIBLE);
                holder.kBar.setVisibility(View.INVISIBLE);
                holder.dayTradeIcon.setVisibility(View.INVISIBLE);

                holder.errorText.setText(item.category2);
            }

            // 語音提示
            if (AppState.isOpenSoundPlay) {
                if(owner.expanded) {
                    if (MessageRecordUtil.hasRecordFlag(context, owner.tabName, item.code)) {

                        holder.voiceIcon.setVisibility(View.VISIBLE);
                        holder.voiceIcon.setImageResource(AppState.isSoundPlayOn ? DrawableRes.ic_voice_on : DrawableRes.ic_voice_off);
                    } else {

                        holder.voiceIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.voiceIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.voiceIcon.setVisibility(View.INVISIBLE);
            }

            holder.nameText.invalidate();
            holder.codeText.invalidate();
            holder.priceText.invalidate();
            holder.changeText.invalidate();
            holder.rangeText.invalidate();
            holder.changeStatus.invalidate();
            holder.errorText.invalidate();
            holder.dayTradeIcon.invalidate();
            holder.kBar.invalidate();

            // The DEAL key is removed from payloadBundle when it is seen, so the underline
            // animation plays once per deal event and a later rebind of the same item does not
            // replay it. A cell without a new deal keeps the underline hidden.
            holder.underline.setVisibility(View.INVISIBLE);
            boolean isDealEvent = false;
            if (item.payloadBundle != null && item.payloadBundle.containsKey("DEAL")) {
                isDealEvent = true;
                item.payloadBundle.remove("DEAL");
            }

            if (isDealEvent)
                AppHelper.animateViewIn(context, holder.underline, AnimRes.push_fade_in_out);

            // 文字閃爍
            if (owner.selections != null && owner.selections.containsKey(item.code)) {
                owner.selections.remove(item.code);

                holder.delayText.clearAnimation();
                AppHelper.animateViewStart(context, holder.delayText, AnimRes.push_fade_in_out_v2);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The ad slot counts even with no items, so an ad-enabled page with a null list still has
        // one row: the ad at position 0.
        if(owner.googleAdEnabled)
            return items == null ? 1 : items.size() + 1;
        else
            return items == null ? 0 : items.size();
    }
}
