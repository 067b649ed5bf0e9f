/*
 * List adapter that draws one row per StockEntry in dates, each with a contract-month label, a
 * deal price coloured by its change against yClose, and buy and sell buttons; spread mode adds a
 * second pair for the back leg. Each newly inflated row gets the row position as its button ids,
 * and the buttons are kept in four lists. The click listeners use those lists through
 * syncBuySelection, syncSellSelection and clearSelected to select one button and disable others. A
 * chosen row's code and label go into the owner's frontMonthInfo or backMonthInfo through
 * setMonthInfo. The owner's spreadFlagP and spreadFlagQ mark whether the first and second leg are
 * already chosen, and resetSelection clears both.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;

import java.util.ArrayList;

class DateListAdapter extends BaseAdapter {

    /**
     * Contract months shown, one per row; a null list gives zero rows in getCount.
     */
    ArrayList<StockEntry> dates;
    private LayoutInflater inflater;
    /**
     * Read only in getView: when true, a newly inflated spread row gets all four buttons enabled
     * and both spread flags cleared.
     */
    private boolean selectionInitialized = false;
    /**
     * First-leg buy buttons, each added at the index equal to its row position and view id;
     * nothing in this class removes entries, so the lists only grow as rows are inflated.
     */
    private ArrayList<Button> buyButtons = new ArrayList<>();
    private ArrayList<Button> sellButtons = new ArrayList<>();
    private ArrayList<Button> buyButtons2 = new ArrayList<>();
    private ArrayList<Button> sellButtons2 = new ArrayList<>();
    /**
     * Fragment whose isSpread, month infos, spread flags, month texts and root view this adapter
     * and its row listeners read and write.
     */
    final FuturesOrderFragment owner;

    public DateListAdapter(FuturesOrderFragment fragment, Activity activity, ArrayList arrayList) {
        this.owner = fragment;
        this.dates = arrayList;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.dates == null ? 0 : this.dates.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are addressed by position only; callers get the boxed position, not the StockEntry.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        DateRowHolder holder;
        // Button setup, preselection and button registration happen only when a new row is
        // inflated; a recycled row just gets its texts and listeners rebound below.
        if (rowView == null) {
            // The spread layout holds a second buy and sell pair for the back leg.
            if (this.owner.isSpread) {
                rowView = this.inflater.inflate(TradeLayouts.fo_future_date_item2, parent, false);
            } else {
                rowView = this.inflater.inflate(TradeLayouts.fo_future_date_item, parent, false);
            }
            holder = new DateRowHolder(this);

            holder.dateText = (TextView) rowView.findViewById(TradeViewIds.fo_item_date);
            holder.dealText = (TextView) rowView.findViewById(TradeViewIds.fo_item_deal);
            holder.buyButton = (Button) rowView.findViewById(TradeViewIds.f_item_rb_buy);
            holder.sellButton = (Button) rowView.findViewById(TradeViewIds.f_item_rb_sell);
            if (this.owner.isSpread) {
                holder.buyButton2 = (Button) rowView.findViewById(TradeViewIds.f_item_rb_buy2);
                holder.sellButton2 = (Button) rowView.findViewById(TradeViewIds.f_item_rb_sell2);
                // A new spread row starts with all four buttons disabled; selectionInitialized, a
                // matching month below, or resetSelection can turn them on again.
                holder.buyButton.setEnabled(false);
                holder.sellButton.setEnabled(false);
                holder.buyButton2.setEnabled(false);
                holder.sellButton2.setEnabled(false);
                if (this.selectionInitialized) {
                    holder.buyButton.setEnabled(true);
                    holder.sellButton.setEnabled(true);
                    holder.buyButton2.setEnabled(true);
                    holder.sellButton2.setEnabled(true);
                    this.owner.spreadFlagP = false;
                    this.owner.spreadFlagQ = false;
                }
            }
            rowView.setTag(holder);
            // The month texts already shown on the fragment decide which row is preselected when
            // the row is first built.
            String monthDispDateView1 = this.owner.f_tv_month.getText().toString();
            String monthDispDateView2 = this.owner.f_tv_month2.getText().toString();
            String contractMonth = this.dates.get(position).code;
            // A row matches when its label equals the shown first-leg month; the checked buy or
            // sell radio decides which of its buttons is enabled and selected, and frontMonthInfo
            // is refilled from this row.
            if (!monthDispDateView1.equals("") && this.dates.get(position).label.equals(monthDispDateView1)) {
                if (((RadioButton) this.owner.rootView.findViewById(TradeViewIds.f_rb_buy)).isChecked()) {
                    holder.buyButton.setEnabled(true);
                    holder.buyButton.setSelected(true);
                    this.owner.setMonthInfo(this.owner.frontMonthInfo, position, contractMonth, monthDispDateView1, "");
                } else if (((RadioButton) this.owner.rootView.findViewById(TradeViewIds.f_rb_sell)).isChecked()) {
                    holder.sellButton.setEnabled(true);
                    holder.sellButton.setSelected(true);
                    this.owner.setMonthInfo(this.owner.frontMonthInfo, position, contractMonth, monthDispDateView1, "");
                }
            }
            // The same check for the back leg, only in spread mode, matched against the second
            // month text and writing backMonthInfo.
            if (this.owner.isSpread && !monthDispDateView2.equals("") && this.dates.get(position).label.equals(monthDispDateView2)) {
                if (((RadioButton) this.owner.rootView.findViewById(TradeViewIds.f_rb_buy2)).isChecked()) {
                    holder.buyButton2.setEnabled(true);
                    holder.buyButton2.setSelected(true);
                    this.owner.setMonthInfo(this.owner.backMonthInfo, position, contractMonth, monthDispDateView2, "");
                } else if (((RadioButton) this.owner.rootView.findViewById(TradeViewIds.f_rb_sell2)).isChecked()) {
                    holder.sellButton2.setEnabled(true);
                    holder.sellButton2.setSelected(true);
                    this.owner.setMonthInfo(this.owner.backMonthInfo, position, contractMonth, monthDispDateView2, "");
                }
            }
            // The button is registered while the list has no more entries than dates; the id set
            // here is what the click listeners later read as the row index.
            if (this.buyButtons.size() <= this.dates.size()) {
                holder.buyButton.setId(position);
                this.buyButtons.add(position, holder.buyButton);
            }
            if (this.sellButtons.size() <= this.dates.size()) {
                holder.sellButton.setId(position);
                this.sellButtons.add(position, holder.sellButton);
            }
            if (this.owner.isSpread) {
                if (this.buyButtons2.size() <= this.dates.size()) {
                    holder.buyButton2.setId(position);
                    this.buyButtons2.add(position, holder.buyButton2);
                }
                if (this.sellButtons2.size() <= this.dates.size()) {
                    holder.sellButton2.setId(position);
                    this.sellButtons2.add(position, holder.sellButton2);
                }
            }
        } else {
            holder = (DateRowHolder) rowView.getTag();
        }
        // Label, deal text and colour are set on every call, for new and recycled rows alike.
        holder.dateText.setText(this.dates.get(position).label);
        // The displayed text comes from owner.displayValue, while the colour test below works on
        // the raw deal string.
        String avgPrice = this.owner.displayValue(this.dates.get(position).deal);
        holder.dealText.setText(avgPrice);
        // Colour changes only when a deal value exists. The result of addOrSubtract with "-" on
        // deal and yClose is parsed as a double: positive gives red, negative gives green and zero
        // gives white. A null or empty deal leaves the current colour untouched.
        if (!(this.dates.get(position).deal == null || this.dates.get(position).deal.equals(""))) {
            String dealValue = this.owner.tradeUtility.addOrSubtract("-", this.dates.get(position).deal, this.dates.get(position).yClose);
            if (Double.parseDouble(dealValue) > 0.0d) {
                holder.dealText.setTextColor(Color.RED);
            } else if (Double.parseDouble(dealValue) < 0.0d) {
                holder.dealText.setTextColor(Color.GREEN);
            } else {
                holder.dealText.setTextColor(Color.WHITE);
            }
        }
        // New listener objects are attached on each bind; they take the row index from the button
        // id, not from this position.
        holder.buyButton.setOnClickListener(new BuyRowClickListener(this));
        holder.sellButton.setOnClickListener(new SellRowClickListener(this));
        if (this.owner.isSpread) {
            holder.buyButton2.setOnClickListener(new BuyRow2ClickListener(this));
            holder.sellButton2.setOnClickListener(new SellRow2ClickListener(this));
        }
        return rowView;
    }

    /**
     * Clears the selected state of every first-leg buy and sell button but keeps them enabled; the
     * row listeners call it outside spread mode.
     */
    final void clearSelected() {
        for (int i = 0; i < this.buyButtons.size(); i++) {
            this.buyButtons.get(i).setSelected(false);
        }
        for (int k = 0; k < this.sellButtons.size(); k++) {
            this.sellButtons.get(k).setSelected(false);
        }
    }

    // Locks the other buttons once the first leg of a spread has been chosen
    void syncBuySelection(int selectedIndex, String rbtId) {
        // Runs only in spread mode and only while spreadFlagP is false; setting the flag at once
        // makes later first-leg clicks skip this block until resetSelection clears it.
        if (this.owner.isSpread && !this.owner.spreadFlagP) {
            this.owner.spreadFlagP = true;
            // selectButtonAt keeps only the first-leg buy button one row after the clicked index
            // enabled and selected, so clicking row 2 leaves buyButtons[3] on, and every first-leg
            // sell button is disabled.
            if (rbtId.equals("")) {
                selectButtonAt(this.buyButtons, selectedIndex + 1);
                disableButtons(this.sellButtons);
                // While the back leg is unchosen, all back-leg buys are disabled, along with
                // back-leg sells at rows 0 to selectedIndex+1; for row 2 that is rows 0 to 3, and
                // later rows keep their state.
                if (!this.owner.spreadFlagQ) {
                    disableButtons(this.buyButtons2);
                    for (int i = 0; i < this.sellButtons2.size(); i++) {
                        if (i <= selectedIndex + 1) {
                            this.sellButtons2.get(i).setSelected(false);
                            this.sellButtons2.get(i).setEnabled(false);
                        }
                    }
                }
            }
            // Mirror of the block above with buy and sell swapped: the first-leg sell at
            // selectedIndex+1 is kept, first-leg buys are disabled, and while spreadFlagQ is false
            // all back-leg sells and back-leg buys up to selectedIndex+1 are disabled.
            if (rbtId.equals("")) {
                selectButtonAt(this.sellButtons, selectedIndex + 1);
                disableButtons(this.buyButtons);
                if (!this.owner.spreadFlagQ) {
                    disableButtons(this.sellButtons2);
                    for (int i = 0; i < this.buyButtons2.size(); i++) {
                        if (i <= selectedIndex + 1) {
                            this.buyButtons2.get(i).setSelected(false);
                            this.buyButtons2.get(i).setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    // Locks the other buttons once the second leg of a spread has been chosen
    final void syncSellSelection(int selectedIndex, String rbtId) {
        // Back-leg counterpart guarded by spreadFlagQ. It keeps the back-leg button at
        // selectedIndex+1 and, while spreadFlagP is false, disables first-leg buttons after the
        // clicked row, so clicking row 2 disables rows 3 onward.
        if (this.owner.isSpread && !this.owner.spreadFlagQ) {
            this.owner.spreadFlagQ = true;
            if (rbtId.equals("")) {
                selectButtonAt(this.buyButtons2, selectedIndex + 1);
                disableButtons(this.sellButtons2);
                if (!this.owner.spreadFlagP) {
                    disableButtons(this.buyButtons);
                    for (int i = 0; i < this.sellButtons.size(); i++) {
                        if (i > selectedIndex) {
                            this.sellButtons.get(i).setSelected(false);
                            this.sellButtons.get(i).setEnabled(false);
                        }
                    }
                }
            }
            if (rbtId.equals("")) {
                selectButtonAt(this.sellButtons2, selectedIndex + 1);
                disableButtons(this.buyButtons2);
                if (!this.owner.spreadFlagP) {
                    disableButtons(this.sellButtons);
                    for (int i = 0; i < this.buyButtons.size(); i++) {
                        if (i > selectedIndex) {
                            this.buyButtons.get(i).setSelected(false);
                            this.buyButtons.get(i).setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves only the button at index enabled and selected and turns every other button off; an
     * index past the end, such as the last row plus one, leaves all of them off.
     */
    private void selectButtonAt(ArrayList<Button> buttons, int index) {
        for (int i = 0; i < buttons.size(); i++) {
            if (index == i) {
                buttons.get(i).setEnabled(true);
                buttons.get(i).setSelected(true);
            } else {
                buttons.get(i).setSelected(false);
                buttons.get(i).setEnabled(false);
            }
        }
    }

    /**
     * Re-enables all four button lists and clears both spread flags so the next clicks run the
     * sync methods again; enableButtons also marks every button selected.
     */
    public void resetSelection() {
        enableButtons(this.buyButtons);
        enableButtons(this.sellButtons);
        enableButtons(this.buyButtons2);
        enableButtons(this.sellButtons2);
        this.owner.spreadFlagP = false;
        this.owner.spreadFlagQ = false;
    }

    private void disableButtons(ArrayList<Button> buttons) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(false);
            buttons.get(i).setEnabled(false);
        }
    }

    private void enableButtons(ArrayList<Button> buttons) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setEnabled(true);
            buttons.get(i).setSelected(true);
        }
    }
}
