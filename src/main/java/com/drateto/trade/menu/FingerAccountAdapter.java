/*
 * Binds the fragment's accountItems list to the finger-touch account ListView and reads that list
 * from the fragment on every call. Each row shows the decrypted account masked by maskAccount, a
 * delete button and an on/off switch. A row can be deleted only when its user is not logged in.
 * The switch works only on the other rows, those of logged-in users, and only while UserGroup has
 * a current user. The row listeners write back through this adapter's fragment to its database and
 * list.
 */
package com.drateto.trade.menu;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.CryptoUtil;
import com.drateto.securities.object.UserGroup;
import com.drateto.trade.TradeDrawables;
import com.drateto.trade.TradeLayouts;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoButton;
import com.drateto.widget.SwitchButton;

class FingerAccountAdapter extends BaseAdapter {

    final FingerTouchAccountFragment fragment;

    FingerAccountAdapter(FingerTouchAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The list is read from the fragment each time, so a list replaced in onCreateView is
        // picked up by a reused adapter.
        return fragment.accountItems.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.accountItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AccountViewHolder holder;
        AccountItem item = (AccountItem) getItem(position);
        // A new row is inflated and its views cached in a holder only once; recycled rows take
        // their holder back from the tag.
        if (convertView == null) {
            holder = new AccountViewHolder(fragment);
            convertView = LayoutInflater.from(fragment.activity)
                    .inflate(TradeLayouts.item_finger_touch_account, parent, false);
            holder.deleteButton =
                    (DratetoButton) convertView.findViewById(TradeViewIds.delete);
            holder.nameView =
                    (TextView) convertView.findViewById(TradeViewIds.text1);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DimensionTextUtility.scaleDp(fragment.activity, 18));
            holder.switchButton =
                    (SwitchButton) convertView.findViewById(TradeViewIds.switch_button);
            holder.disableMask =
                    convertView.findViewById(TradeViewIds.switch_button_disable_mask);
            AbsListView.LayoutParams params =
                    (AbsListView.LayoutParams) convertView.getLayoutParams();
            // The row height is fixed at a scaled 48 dp. Inflating with the parent passed gives
            // the view AbsListView params from the ListView, which the cast above relies on.
            params.height = (int) DimensionTextUtility.scaleDp(fragment.activity,
                    48);
            convertView.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }

        // name
        String rawString = CryptoUtil.decryptString(item.getField(0));
        // Slot 0 is stored encrypted, so it is decrypted before masking.
        String mask = maskAccount(rawString);
        holder.nameView.setText(mask);

        // delete
        boolean deletable = isDeletable(position);
        // INVISIBLE, not GONE, keeps the button's space in the row.
        holder.deleteButton.setVisibility(deletable ? View.VISIBLE : View.INVISIBLE);
        holder.deleteButton.setBackgroundColor(0xffff0000);
        holder.deleteButton.setText(fragment.messageProperties.getProperty("FINGER_TOUCH_DELETE"));
        // A new listener on each bind captures this item and position, replacing the one left from
        // the recycled row's earlier item.
        holder.deleteButton.setOnClickListener(new AccountDeleteListener(this, item, position));
        // Removes the recycled row's old switch listener before the state is set below.
        holder.switchButton.setOnCheckedChangeListener(null);

        // on off
        if (item.getField(2).equals("1")) {
            holder.switchButton.setOnState();
        }
        else {
            holder.switchButton.setOffState();
        }
        // Only non-deletable rows, those of logged-in users, get a listener that saves toggles.
        if (!deletable) {
            holder.switchButton.setOnCheckedChangeListener(new AccountSwitchListener(this, item));
        }
        holder.switchButton.setEnabled(!deletable);
        holder.disableMask.setBackgroundResource(
                TradeDrawables.switch_btn_disable_mask);
        // The mask covers the switch whenever the switch is disabled and is hidden otherwise.
        if (!holder.switchButton.isEnabled()) {
            holder.disableMask.setVisibility(View.VISIBLE);
            holder.disableMask.bringToFront();
        }
        else {
            holder.disableMask.setVisibility(View.GONE);
        }

        // No current user: the switch stays disabled.
        if(UserGroup.getInstance().getCurrentUserInfo() == null) {
            holder.switchButton.setEnabled(false);
            holder.disableMask.setVisibility(View.VISIBLE);
            holder.disableMask.bringToFront();
        }

        return convertView;
    }

    /**
     * Masks the middle of an account string. With a dash, the part before the first dash is kept,
     * and the part after it keeps its first two and last two characters with the rest starred, so
     * 123-4567890 gives 123-45***90. Without a dash, positions 4 to 6 are starred, so ABCDEFGHIJ
     * gives ABCD***HIJ, and strings of four characters or fewer come back unchanged. Only the
     * first two dash-separated parts are used.
     */
    protected String maskAccount(String rawString) {
        StringBuilder stringBuilder = new StringBuilder();
        if (rawString.contains("-")) {
            String[] temp = rawString.split("-");
            stringBuilder.append(temp[0]);
            stringBuilder.append("-");
            int len = temp[1].length();
            for (int i = 0; i < len; i++) {
                if (i > 1 && i < len - 2) {
                    stringBuilder.append("*");
                } else {
                    stringBuilder.append(temp[1].substring(i, i + 1));
                }
            }
        } else {
            for (int i = 0; i < rawString.length(); i++) {
                if (i > 3 && i < 7) {
                    stringBuilder.append("*");
                } else {
                    stringBuilder.append(rawString.substring(i, i + 1));
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * A row can be deleted only when its user is not logged in.
     */
    private boolean isDeletable(int position) {
        AccountItem item = (AccountItem) getItem(position);
        return !item.user.isLogin();
    }

    /**
     * Removes the row from the in-memory list only and redraws; every later row moves up one
     * position.
     */
    final void removeItem(int position) {
        fragment.accountItems.remove(position);
        notifyDataSetChanged();
    }
}
