/*
 * A table row that shows one account from an ItemInfo: its number, name, CA state and a sign-in
 * button. bind must run first, because it stores the ItemInfo and inflates the child views. The
 * setters do nothing while the views are missing, but setTextSize, setTextSizes,
 * setSignInButtonOnClickListener and the getters fail before bind. Some texts come from ACCInfo
 * messages when multi-account management is on, and from string resources otherwise.
 */
package com.drateto.trade.account;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.object.ItemInfo;
import com.drateto.securities.object.UserGroup;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.trade.TradeLayoutIds;
import com.drateto.trade.TradeStringIds;
import com.drateto.trade.TradeViewIds;

public class AccountRowView extends TableRow {

	private TextView accountNumberView;
	private TextView accountNameView;
	private TextView caStateView;
	private ItemInfo accountInfo;
	private ViewGroup containerView;
	private Button signInButton;
	private Context context;

	public AccountRowView(Context context) {
		this(context, null);
	}

	public AccountRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void bind(ItemInfo accountInfo) {
		// The item is stored before inflating because inflateViews tags the button with it.
		this.accountInfo = accountInfo;

		this.inflateViews();

		// set account data
        if (accountInfo.getUrl() != null) {
            setAccountNumber(accountInfo.getUrl() + "-" + accountInfo.getCode());
        } else {
            setAccountNumber((ACCInfo.getInstance().isHidePersonalId()) ? SecurityUtil.maskAccountNumber(accountInfo.getCode()) : accountInfo.getCode());
        }

		setAccountName(accountInfo.getTitle());
		setCAState(accountInfo.getDescription());
		setSignInState(accountInfo.isEnabled());
	}

	/**
	 * inflate views of tablerow layout from xml
	 */
	private void inflateViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this row itself. The button's tag carries the ItemInfo, so a
		// shared click listener can tell which account was clicked.
		containerView = (ViewGroup) inflater.inflate(TradeLayoutIds.account_tablerow, this, true);
		accountNumberView = (TextView) containerView.findViewById(TradeViewIds.account_number);
		accountNameView = (TextView) containerView.findViewById(TradeViewIds.account_name);
		caStateView = (TextView) containerView.findViewById(TradeViewIds.account_ca_state);
		signInButton = (Button) containerView.findViewById(TradeViewIds.account_sign_in_button);
		signInButton.setTag(accountInfo);
	}
	/**
	 * Sets the text size in the default unit, and has no effect before bind.
	 */
	public void setSignInButton_size(int w){
		if(signInButton!=null){
			signInButton.setTextSize(w);
		}
	}
	public void setAccountNumber(String accountNumber) {
		if (accountNumberView != null) {
			accountNumberView.setTextColor(Color.YELLOW);
			accountNumberView.setText(accountNumber);
		}
	}

	public void setAccountName(String accountName) {
		if (accountNameView != null) {
			accountNameView.setText(accountName);
		}
	}

	/**
	 * Maps the one-letter state code to colored text: red for N, E, R and D, white for Y. Any
	 * other code leaves the text as it was but still sets red. A null code throws on equals.
	 */
	public void setCAState(String caState) {
		if (caStateView != null) {
			caStateView.setTextColor(Color.RED);
			if (caState.equals("N")) {

				if(ACCInfo.getInstance().isMultiAccountManageCap()) {
					// Under multi-account management, the "N" notice is shown only when the item's
					// name is empty or there is at most one user with accounts. Otherwise the text
					// is cleared.
					if(accountInfo.getName().equals("") || UserGroup.getInstance().getUserIDsWithAccounts().length <= 1) {
						caStateView.setText(ACCInfo.getInstance().getMessage("CA_NULL"));
					} else {
						caStateView.setText("");
					}
				} else {
					caStateView.setText(context.getString(TradeStringIds.ca_null));
				}
			} else if (caState.equals("E")) {
				caStateView.setText(context.getString(TradeStringIds.ca_overdue));
			} else if (caState.equals("R")) {
				caStateView.setText(context.getString(TradeStringIds.ca_recorded));
			} else if (caState.equals("D")) {
				caStateView.setText(context.getString(TradeStringIds.ca_short_life));
			} else if (caState.equals("Y")) {
				caStateView.setTextColor(Color.WHITE);

					if(ACCInfo.getInstance().isMultiAccountManageCap()) {
						caStateView.setText(ACCInfo.getInstance().getMessage("CA_OK"));
					} else {
						caStateView.setText(context.getString(TradeStringIds.ca_ok));
					}
			}
		}
	}

	/**
	 * A signed-in row shows the sign_in text on a disabled button. Under multi-account management
	 * with an empty name, the button is also made INVISIBLE, which keeps its space. A signed-out
	 * row shows the sign_out text.
	 */
	public void setSignInState(boolean signIn){
		if (signInButton != null) {
			if (signIn == true) {
				signInButton.setText(context.getString(TradeStringIds.sign_in));
				signInButton.setEnabled(false);
				if(ACCInfo.getInstance().isMultiAccountManageCap()) {
					if(accountInfo.getName().equals("")) {
						signInButton.setVisibility(INVISIBLE);
					}
				}
			} else {
				signInButton.setText(context.getString(TradeStringIds.sign_out));
			}
		}
	}

	public String getCaState() {
		return accountInfo.getDescription();
	}

	public String getAccountNumber() {
		return accountInfo.getCode();
	}

	public String getAccountName() {
		return accountInfo.getTitle();
	}

	public void setSignInButtonOnClickListener(OnClickListener l) {
		signInButton.setOnClickListener(l);
	}

	public ItemInfo getAccountInfo() {
		return accountInfo;
	}

	/**
	 * Unlike the other setters, this assumes bind has run and throws otherwise.
	 */
	public void setTextSize(int size) {
		accountNumberView.setTextSize(size);
		accountNameView.setTextSize(size);
		caStateView.setTextSize(size);
		signInButton.setTextSize(size);
	}
	/**
	 * Passes size as the unit and i as the value, in the same order as TextView.setTextSize(int,
	 * float).
	 */
	public void setTextSizes(int size,int i) {
		accountNumberView.setTextSize(size,i);
		accountNameView.setTextSize(size,i);
		caStateView.setTextSize(size,i);
		signInButton.setTextSize(size,i);
	}

	/**
	 * The index comes from the item's level.
	 */
	public int getUserInfoIndex() {
		return accountInfo.getLevel();
	}
}
