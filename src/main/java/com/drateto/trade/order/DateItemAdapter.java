/*
 * Binds the futures month rows to list views and manages the buy and sell buttons on each row. In
 * spread mode each row also has a second pair of buttons. The adapter keeps four button lists
 * indexed by row, so the selection methods can enable, disable and select buttons across rows. The
 * click listeners read the row from the button id set in getView, record the chosen item in
 * selectedItem or pendingItem, and then call updateSelection or updateOppositeSelection. Those two
 * methods read and set the owner's sideOneLocked and sideTwoLocked flags, and resetButtons returns
 * every list and both locks to the starting state.
 */
package com.drateto.trade.order;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.drateto.trade.TradeColorResourceIds;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;

import java.util.ArrayList;

/**
 * 顯示日期與成交價列表的 Adapter。
 */
public class DateItemAdapter extends BaseAdapter {

    final FuturesOrderFragment2 owner;
    /**
     * Row data. It may be null, in which case getCount returns 0 and getItem returns null.
     */
    ArrayList<DateItem> items;
    private LayoutInflater inflater;
    /**
     * Item last chosen through a first-leg button. clearSelection and resetButtons set it back to
     * null.
     */
    DateItem selectedItem;
    /**
     * Read only while a spread row is inflated: when true, the four new buttons are enabled and
     * both side locks are cleared. It starts false and nothing in this class changes it.
     */
    private boolean enableAll;
    /**
     * Buttons captured from inflated rows, inserted at their row position. Entries are only added
     * and never removed, so each entry keeps referring to the view first inflated for that
     * position.
     */
    private ArrayList<Button> buyButtons;
    private ArrayList<Button> sellButtons;
    /**
     * Item last chosen through a second-leg button.
     */
    DateItem pendingItem;
    private ArrayList<Button> buyButtons2;
    private ArrayList<Button> sellButtons2;

    public DateItemAdapter(FuturesOrderFragment2 owner, Activity activity, ArrayList items) {
        this.enableAll = false;
        this.buyButtons = new ArrayList<Button>();
        this.sellButtons = new ArrayList<Button>();
        this.buyButtons2 = new ArrayList<Button>();
        this.sellButtons2 = new ArrayList<Button>();
        this.owner = owner;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return (this.items == null) ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return (this.items == null) ? null : this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public DateItem getSelectedItem() {
        return this.selectedItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateItemHolder holder = null;
        // Views are inflated and wired only when no recycled view is passed. A recycled view
        // reuses the holder stored in its tag, and its buttons keep the ids and list slots they
        // were given at inflation.
        if (convertView == null) {
            // Spread rows use a layout that has a second button pair, while single rows use the
            // plain layout.
            if (this.owner.isSpread) {
                convertView = this.inflater.inflate(TradeLayoutIds.fo_future_date_item2, parent, false);
            } else {
                convertView = this.inflater.inflate(TradeLayoutIds.fo_future_date_item, parent, false);
            }
            holder = new DateItemHolder(this);
            holder.dateText = (TextView) convertView.findViewById(TradeViewIds.fo_item_date);
            holder.dealText = (TextView) convertView.findViewById(TradeViewIds.fo_item_deal);
            holder.buyButton = (Button) convertView.findViewById(TradeViewIds.f_item_rb_buy);
            holder.sellButton = (Button) convertView.findViewById(TradeViewIds.f_item_rb_sell);
            holder.buyButton.setTextColor(this.owner.getResources().getColor(TradeColorResourceIds.Red_dark));
            holder.sellButton.setTextColor(this.owner.getResources().getColor(TradeColorResourceIds.Green_dark));
            // In spread mode all four buttons start disabled unless enableAll is set.
            if (this.owner.isSpread) {
                holder.buyButton2 = (Button) convertView.findViewById(TradeViewIds.f_item_rb_buy2);
                holder.sellButton2 = (Button) convertView.findViewById(TradeViewIds.f_item_rb_sell2);
                holder.buyButton.setEnabled(false);
                holder.sellButton.setEnabled(false);
                holder.buyButton2.setEnabled(false);
                holder.sellButton2.setEnabled(false);
                if (this.enableAll) {
                    holder.buyButton.setEnabled(true);
                    holder.sellButton.setEnabled(true);
                    holder.buyButton2.setEnabled(true);
                    holder.sellButton2.setEnabled(true);
                    this.owner.sideOneLocked = false;
                    this.owner.sideTwoLocked = false;
                }
            }
            convertView.setTag(holder);
            // Each new button gets the row position as its view id, and the click listeners later
            // use that id as the index into items. The button is inserted at that position only
            // while the list holds no more entries than items. List.add(int, E) requires position
            // to be at most the current list size.
            if (this.buyButtons.size() <= this.items.size()) {
                holder.buyButton.setId(position);
                this.buyButtons.add(position, holder.buyButton);
            }
            if (this.sellButtons.size() <= this.items.size()) {
                holder.sellButton.setId(position);
                this.sellButtons.add(position, holder.sellButton);
            }
            if (this.owner.isSpread) {
                if (this.buyButtons2.size() <= this.items.size()) {
                    holder.buyButton2.setId(position);
                    this.buyButtons2.add(position, holder.buyButton2);
                }
                if (this.sellButtons2.size() <= this.items.size()) {
                    holder.sellButton2.setId(position);
                    this.sellButtons2.add(position, holder.sellButton2);
                }
            }
        } else {
            holder = (DateItemHolder) convertView.getTag();
        }
        // The text fields are rebound on every call, whether or not the view was recycled.
        holder.dateText.setText(this.items.get(position).date);
        holder.dealText.setText(this.owner.displayValue(this.items.get(position).deal));
        // The deal color comes from tradeUtility.addOrSubtract("-", deal, reference), parsed as a
        // double: a positive result gives red, a negative one green and zero white. With no deal
        // the color is left as it was. Double.parseDouble throws NumberFormatException if the
        // result is not numeric.
        if (this.items.get(position).deal != null && !this.items.get(position).deal.equals("")) {
            String change = this.owner.tradeUtility.addOrSubtract("-", this.items.get(position).deal,
                    this.items.get(position).reference);
            if (Double.parseDouble(change) > 0.0) {
                holder.dealText.setTextColor(Color.RED);
            } else if (Double.parseDouble(change) < 0.0) {
                holder.dealText.setTextColor(Color.GREEN);
            } else {
                holder.dealText.setTextColor(Color.WHITE);
            }
        }
        // New listeners are attached on every bind. The first button pair goes to the first-leg
        // listeners and, in spread mode, the second pair goes to the second-leg listeners.
        holder.buyButton.setOnClickListener(new FirstDateClickListener(this));
        holder.sellButton.setOnClickListener(new SecondDateClickListener(this));
        if (this.owner.isSpread) {
            holder.buyButton2.setOnClickListener(new ThirdDateClickListener(this));
            holder.sellButton2.setOnClickListener(new FourthDateClickListener(this));
            // In spread mode each bind ends with resetButtons, which re-enables all four lists,
            // clears both locks and drops selectedItem and pendingItem.
            this.resetButtons();
        }
        return convertView;
    }

    /**
     * Deselects the first-leg buy and sell buttons, restores their red and green text, and drops
     * both chosen items; the second-leg lists are untouched. The first-leg listeners call it only
     * outside spread mode, so that one highlighted button remains.
     */
    final void clearSelection() {
        for (int i = 0; i < this.buyButtons.size(); ++i) {
            this.buyButtons.get(i).setSelected(false);
            this.buyButtons.get(i).setTextColor(this.owner.getResources().getColor(TradeColorResourceIds.Red_dark));
        }
        for (int i = 0; i < this.sellButtons.size(); ++i) {
            this.sellButtons.get(i).setSelected(false);
            this.sellButtons.get(i).setTextColor(this.owner.getResources().getColor(TradeColorResourceIds.Green_dark));
        }
        this.selectedItem = null;
        this.pendingItem = null;
    }

    /**
     * Applies a first-leg choice in spread mode and does nothing outside it. The first call after
     * a reset takes sideOneLocked, and later calls return at once until resetButtons clears it, so
     * only the first click on this leg reshapes the buttons. While the second leg is not yet
     * locked, the call also narrows the second leg's lists.
     */
    void updateSelection(int position, String context) {
        if (!this.owner.isSpread) {
            return;
        }
        if (!this.owner.sideOneLocked) {
            this.owner.sideOneLocked = true;
            if (context.equals("")) {
                // selectButtonAt leaves only index position + 1 enabled and selected. For a click
                // on row 2 that is index 3, and every other entry, including index 2, is disabled.
                this.selectButtonAt(this.buyButtons, position + 1);
                this.disableButtons(this.sellButtons);
                if (!this.owner.sideTwoLocked) {
                    this.disableButtons(this.buyButtons2);
                    // Entries 0 through position + 1 of sellButtons2 are deselected and disabled.
                    // For row 1 that is indices 0, 1 and 2, while higher indices keep their state.
                    for (int i = 0; i < this.sellButtons2.size(); ++i) {
                        if (i <= position + 1) {
                            this.sellButtons2.get(i).setSelected(false);
                            this.sellButtons2.get(i).setEnabled(false);
                        }
                    }
                }
            }
            if (context.equals("")) {
                this.selectButtonAt(this.sellButtons, position + 1);
                this.disableButtons(this.buyButtons);
                if (!this.owner.sideTwoLocked) {
                    this.disableButtons(this.sellButtons2);
                    for (int i = 0; i < this.buyButtons2.size(); ++i) {
                        if (i <= position + 1) {
                            this.buyButtons2.get(i).setSelected(false);
                            this.buyButtons2.get(i).setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Second-leg counterpart of updateSelection, gated by sideTwoLocked instead of sideOneLocked.
     * While the first leg is unlocked, it narrows the first leg's lists from the other end.
     */
    final void updateOppositeSelection(int position, String context) {
        if (!this.owner.isSpread) {
            return;
        }
        if (!this.owner.sideTwoLocked) {
            this.owner.sideTwoLocked = true;
            if (context.equals("")) {
                this.selectButtonAt(this.buyButtons2, position + 1);
                this.disableButtons(this.sellButtons2);
                if (!this.owner.sideOneLocked) {
                    this.disableButtons(this.buyButtons);
                    for (int i = 0; i < this.sellButtons.size(); ++i) {
                        // Here the cut runs the other way: only indices above position are
                        // disabled. For row 1, indices 2 and up are turned off, while 0 and 1 keep
                        // their state.
                        if (i > position) {
                            this.sellButtons.get(i).setSelected(false);
                            this.sellButtons.get(i).setEnabled(false);
                        }
                    }
                }
            }
            if (context.equals("")) {
                this.selectButtonAt(this.sellButtons2, position + 1);
                this.disableButtons(this.buyButtons2);
                if (!this.owner.sideOneLocked) {
                    this.disableButtons(this.sellButtons);
                    for (int i = 0; i < this.buyButtons.size(); ++i) {
                        if (i > position) {
                            this.buyButtons.get(i).setSelected(false);
                            this.buyButtons.get(i).setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables and selects the single entry at index, and deselects and disables all the others. An
     * index outside the list leaves every entry disabled.
     */
    private void selectButtonAt(ArrayList<Button> list, int index) {
        for (int i = 0; i < list.size(); ++i) {
            if (index == i) {
                list.get(i).setEnabled(true);
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
                list.get(i).setEnabled(false);
            }
        }
    }

    /**
     * Returns all four lists to the starting state: every button enabled and unselected, buy lists
     * in red text and sell lists in green. It also clears both locks and both chosen items.
     */
    public void resetButtons() {
        this.setButtonsEnabled(this.buyButtons, true);
        this.setButtonsEnabled(this.sellButtons, false);
        this.setButtonsEnabled(this.buyButtons2, true);
        this.setButtonsEnabled(this.sellButtons2, false);
        this.owner.sideOneLocked = false;
        this.owner.sideTwoLocked = false;
        this.selectedItem = null;
        this.pendingItem = null;
    }

    private void disableButtons(ArrayList<Button> list) {
        for (int i = 0; i < list.size(); ++i) {
            list.get(i).setSelected(false);
            list.get(i).setEnabled(false);
        }
    }

    /**
     * The flag only picks the text color. Every button is enabled and deselected either way, and
     * isBuy chooses red over green.
     */
    private void setButtonsEnabled(ArrayList<Button> list, boolean isBuy) {
        for (int i = 0; i < list.size(); ++i) {
            list.get(i).setEnabled(true);
            list.get(i).setSelected(false);
            if (isBuy) {
                list.get(i).setTextColor(this.owner.getResources().getColor(TradeColorResourceIds.Red_dark));
            } else {
                list.get(i).setTextColor(this.owner.getResources().getColor(TradeColorResourceIds.Green_dark));
            }
        }
    }

}
