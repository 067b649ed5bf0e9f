/*
 * Clears the product edit form. It hides the soft keyboard first, then empties the name view and
 * the product, price and stock-amount inputs. Charge info is left unchanged.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.variable.utility.ConfigLoader;

class ClearFieldsListener implements View.OnClickListener {
	final EditProductFragment owner;

	ClearFieldsListener(final EditProductFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		ConfigLoader.hideKeyboard(this.owner.activity);
		this.owner.productNameView.setText("");
		this.owner.productInput.setText("");
		this.owner.priceInput.setText("");
		this.owner.stockAmountInput.setText("");
	}
}
