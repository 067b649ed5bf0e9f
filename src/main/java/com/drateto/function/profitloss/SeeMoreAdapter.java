/*
 * Narrows CorpAdapter to a fixed-size preview. It caps the row count, and after the parent binds a
 * row it replaces the row height with a share of the list height and recolors the three secondary
 * lines.
 */
package com.drateto.function.profitloss;

import android.view.View;
import android.view.ViewGroup;

class SeeMoreAdapter extends CorpAdapter {
    final InstitutionalFragment institutionalFragment;

    SeeMoreAdapter(InstitutionalFragment fragment) {
        super(fragment);
        this.institutionalFragment = fragment;
    }

    // Preview shows at most six rows in summary mode and five in detail mode.
    @Override  // com.drateto.function.profitloss.CorpAdapter
    public int getCount() {
        // For example, 10 items give 6 rows in mode 0 and 5 in any other mode; 3 items give 3 in
        // both; exactly 6 items give 6 and 5.
        int count = 6;
        if(this.viewMode == 0) {
            if(this.items == null || this.items.length() < 6) {
                count = super.getCount();
            }
        }
        else if(this.items != null && this.items.length() >= 6) {
            count = 5;
        }
        else {
            count = super.getCount();
        }

        return count;
    }

    @Override  // com.drateto.function.profitloss.CorpAdapter
    public View getView(int position, View view, ViewGroup parent) {
        view = super.getView(position, view, parent);
        if(this.viewMode == 0) {
            // This replaces the height the parent set: a 420 px list gives 60 px rows in mode 0
            // and 70 px rows otherwise.
            view.getLayoutParams().height = this.institutionalFragment.listView.getHeight() / 7;
        }
        else {
            view.getLayoutParams().height = this.institutionalFragment.listView.getHeight() / 6;
        }

        ViewHolder holder = (ViewHolder)view.getTag();
        holder.foreignSub.setTextColor(-8946047);
        holder.investSub.setTextColor(-8946047);
        holder.dealerSub.setTextColor(-8946047);
        return view;
    }
}
