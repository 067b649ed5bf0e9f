/*
 * Lists tactics, each row with an icon, a name and an info toggle, and highlights one row
 * according to the current tab. Each new row keeps its layout's original background in a keyed
 * tag. Every bind restores that background before deciding the highlight, so a recycled row never
 * keeps a stale highlight. The info icon gets a new TacticClickListener on each bind, tied to that
 * row's holder and current position.
 */
package com.drateto.trade.widget;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.DrawableIds;
import com.drateto.trade.LayoutIds;
import com.drateto.trade.TradeViewIds;

import java.util.ArrayList;

class TacticsAdapter extends BaseAdapter {
    final PopOption option;

    private int selectedTactic;

    ArrayList<TacticItem> tactics;

    /**
     * The list arrives as a raw ArrayList and is read as TacticItem entries.
     */
    public TacticsAdapter(PopOption option, ArrayList tactics, int selectedTactic) {
        this.option = option;
        this.tactics = tactics;
        this.selectedTactic = selectedTactic;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return tactics == null ? 0 : tactics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; rows read the tactics list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TacticViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(option.activity).inflate(
                    LayoutIds.option_tactics_listview_item, null);
            holder = new TacticViewHolder(this);
            convertView.setTag(holder);

            // findView
            holder.icon = (ImageView) convertView.findViewById(TradeViewIds.tactics_icon);
            holder.nameView = (TextView) convertView.findViewById(TradeViewIds.tactics_name);
            holder.infoIcon = (ImageView) convertView.findViewById(TradeViewIds.tactics_info);
            holder.infoText = (TextView) convertView
                    .findViewById(TradeViewIds.tv_tactics_info_text);
            LinearLayout createdLayout = (LinearLayout) convertView
                    .findViewById(TradeViewIds.tactic_main_layout);
            // keep the layout's own background so a reused row can be reset to it
            createdLayout.setTag(TradeViewIds.tactic_main_layout, createdLayout.getBackground());
        } else {
            holder = (TacticViewHolder) convertView.getTag();
        }

        // The highlight is reapplied on every bind, starting from the row's own background.
        // The highlighted row is the selected position on the current tab;
        // otherwise it is row 0 when selectedTactic is not the current tab.
        LinearLayout linearLayout = (LinearLayout) convertView
                .findViewById(TradeViewIds.tactic_main_layout);
        linearLayout.setBackgroundDrawable(
                (Drawable) linearLayout.getTag(TradeViewIds.tactic_main_layout));

        // default tab selected color
        if (option.settings.getPrimaryIndex() == position && selectedTactic == option.currentTab) {
            linearLayout.setBackgroundResource(DrawableIds.btn_tactic_p);
        } else if (position == 0 && selectedTactic != option.currentTab) {
            linearLayout.setBackgroundResource(DrawableIds.btn_tactic_p);
        }

        // set data
        holder.icon.setImageResource(tactics.get(position).iconRes);
        holder.nameView.setText(tactics.get(position).name);

        holder.infoIcon.setOnClickListener(new TacticClickListener(TacticsAdapter.this, holder, position));

        return convertView;
    }
}
