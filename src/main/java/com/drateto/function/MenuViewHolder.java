/*
 * Holds the views of one Menu row and opens the chosen function when an item is tapped. Both view
 * types use the same item layout. Type 0 shows only the ads container and hides the icon, title
 * and new badge. Type 1 shows the icon and title, hides the ads container when the adapter has a
 * header, and listens for clicks. onClick turns the tapped row's adapter position into a data
 * index for codes and menuNames.
 */
package com.drateto.function;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drateto.function.util.BehaviorUtility;
import com.drateto.function.util.MainMenuHelper;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.DratetoTextView;

public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    LinearLayout itemLayout;
    LinearLayout adsLayout;
    RelativeLayout iconLayout;
    ImageView icon;
    DratetoTextView title;
    ImageView newIcon;

    int viewType;
    int index;
    final MenuAdapter adapter;

    public MenuViewHolder(MenuAdapter adapter, View view, int viewType) {
        super(view);
        this.adapter = adapter;
        this.viewType = viewType;

        // A view type other than 0 or 1 leaves every view field null.
        if (viewType == 0) {
            // No click listener is attached to the ads header.
            view.setOnClickListener(null);
            this.itemLayout = (LinearLayout) view.findViewById(ViewIds.menu_item);
            this.adsLayout = (LinearLayout) view.findViewById(ViewIds.menu_ads_layout);
            this.adsLayout.setVisibility(View.VISIBLE);
            this.iconLayout = (RelativeLayout) view.findViewById(ViewIds.menu_iconlayout);
            this.iconLayout.setVisibility(View.GONE);
            this.icon = (ImageView) view.findViewById(ViewIds.menu_iv);
            this.icon.setVisibility(View.GONE);
            this.title = (DratetoTextView) view.findViewById(ViewIds.menu_tv);
            this.title.setVisibility(View.GONE);
            this.newIcon = (ImageView) view.findViewById(ViewIds.menu_new_icon);
            // The badge is sized to 26 by 13 dp with a 5 dp top margin, the same for both types.
            // Its layout params must be RelativeLayout.LayoutParams for the cast below to succeed.
            this.newIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(adapter.menu.activity2, 13);
            this.newIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(adapter.menu.activity2, 26);
            ((RelativeLayout.LayoutParams) newIcon.getLayoutParams()).setMargins(0, (int) DimensionTextUtility.scaleDp(adapter.menu.activity2, 5), 0, 0);
            this.newIcon.setVisibility(View.GONE);
            view.setTag(this);
        } else {
            if (viewType == 1) {
                view.setOnClickListener(this);
                this.itemLayout = (LinearLayout) view.findViewById(ViewIds.menu_item);

                // Without a header, adsLayout stays null for item rows.
                if (adapter.hasHeader) {
                    adsLayout = (LinearLayout) view.findViewById(ViewIds.menu_ads_layout);
                    this.adsLayout.setVisibility(View.GONE);
                }

                this.iconLayout = (RelativeLayout) view.findViewById(ViewIds.menu_iconlayout);
                this.iconLayout.setVisibility(View.VISIBLE);
                this.icon = (ImageView) view.findViewById(ViewIds.menu_iv);
                this.icon.setVisibility(View.VISIBLE);
                this.title = (DratetoTextView) view.findViewById(ViewIds.menu_tv);
                this.title.setVisibility(View.VISIBLE);
                this.newIcon = (ImageView) view.findViewById(ViewIds.menu_new_icon);
                this.newIcon.getLayoutParams().height = (int) DimensionTextUtility.scaleDp(adapter.menu.activity2, 13);
                this.newIcon.getLayoutParams().width = (int) DimensionTextUtility.scaleDp(adapter.menu.activity2, 26);
                ((RelativeLayout.LayoutParams) newIcon.getLayoutParams()).setMargins(0, (int) DimensionTextUtility.scaleDp(adapter.menu.activity2, 5), 0, 0);
                this.newIcon.setImageResource(DrawableRes.menu_icon_new);
                this.newIcon.setVisibility(View.GONE);
                view.setTag(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The holder is looked up again from menuRecyclerView rather than using this holder.
        RecyclerView.ViewHolder holder = adapter.menu.menuRecyclerView.getChildViewHolder(view);
        // link to the functions
        ((AppCompatActivity) adapter.menu.activity2).getSupportActionBar().show();

        // avoid click header
        int dataIndex = adapter.hasHeader ? holder.getAdapterPosition() - 1 : holder.getAdapterPosition();

        // The click is logged before dispatching. With a header, tapping position 3 uses codes[2]
        // and menuNames[2], so both arrays must follow the same order.
        BehaviorUtility.getInstance().addMenuClick(adapter.codes[dataIndex]);
        MainMenuHelper.dispatchMenuEvent(adapter.menu.activity2, adapter.codes[dataIndex], adapter.menu.menuNames[dataIndex], adapter.menu.mainActivity, null);
    }
}
