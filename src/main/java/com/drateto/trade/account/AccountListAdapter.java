/*
 * Feeds the owner's currentList, an array of string rows, into a list view, drawing each row with
 * an icon and a fitted title. In each row, column 0 is the title, column 1 the codes and column 2
 * the user id. A click on a row calls openAccount, which builds the owner's currentParameter and
 * then either shows a bottom dialog or sends the account request.
 */
package com.drateto.trade.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drateto.securities.accounts.ViewHolder;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeViewIds;
import com.drateto.variable.utility.DimensionTextUtility;

@SuppressWarnings("ALL")
 class AccountListAdapter extends BaseAdapter {
    final AccountsTabFragment owner;

    AccountListAdapter(AccountsTabFragment parent) {
        this.owner = parent;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
        return this.owner.currentList != null ? this.owner.currentList.length
                : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        View vi = convertView;
        String tmn;
        String imgUrl;
        // A recycled view reuses the holder stored in its tag, so it is not inflated and searched
        // again.
        if (convertView == null) {
            mHolder = new ViewHolder();

            vi = this.owner.activity.getLayoutInflater().inflate(
                    TradeLayoutIds.account_list_item,
                    parent, false);
            mHolder.icon = (ImageView) vi
                    .findViewById(TradeViewIds.imgView);
            mHolder.title = (TextView) vi
                    .findViewById(TradeViewIds.txtView);
            vi.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) vi.getTag();
        }
        mHolder.position = position;

        // When multi-securities is on, rows whose code is "@SKIS" are hidden with GONE. The other
        // branch sets VISIBLE again because a recycled view may have been hidden.
        if (this.owner.accInfo.isMultiSecurities()
                && this.owner.currentList[position][1].equals("@SKIS")) {
            vi.setVisibility(View.GONE);

        } else {

            vi.setVisibility(View.VISIBLE);
            // The icon name is looked up in messageProperties under the code with every "@"
            // removed, so "@ABC" looks up "ABC".
            tmn = this.owner.messageProperties.getProperty(
                    owner.currentList[position][1].replace("@", "")
            );

            imgUrl = tmn + ".png";

            this.owner.imageLoader.displayImageInHolder(imgUrl, mHolder, position);

            DimensionTextUtility.setFittedText2(mHolder.title, this.owner.currentList[position][0].trim(), this.owner.tabWidth, this.owner.textSize);

            // Each bind creates a new listener that captures the row's current position.
            vi.setOnClickListener(new ItemClickListener(this, position));
        }
        return vi;
    }

    final void openAccount(int position) {
        String userId = this.owner.currentList[position][2];
        String codes = this.owner.currentList[position][1];
        String title = this.owner.currentList[position][0];
        // The parameter string is "codes=userId", so codes "A1" and user "u9" give "A1=u9".
        this.owner.currentParameter = new AccountsDetail.Parameter(
                String.format("%s=%s", codes, userId));
        this.owner.currentParameter.selectedIndex = position;
        this.owner.currentParameter.funcList = this.owner.currentList;
        this.owner.currentParameter.pageTitle = title;
        // Codes that start with "%" open a bottom dialog of choices instead of sending a direct
        // request.
        if (codes.startsWith("%")) {
            this.owner.showBottomDialog(codes, title);
        } else {
            this.owner.sendAccountRequest(title, codes, userId);
        }
    }
}
