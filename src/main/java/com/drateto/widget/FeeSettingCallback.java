/*
 * Receives the four fee-setting texts once the dialog's input passes validation.
 */
package com.drateto.widget;

public interface FeeSettingCallback
{
	void onConfirm(final String feeText, final String discountText, final String taxText, final String taxLoanText);
}
