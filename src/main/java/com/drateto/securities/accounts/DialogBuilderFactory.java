/*
 * Abstraction over how an AlertDialog builder is created for a given context.
 */
package com.drateto.securities.accounts;

import android.app.AlertDialog;
import android.content.Context;

public interface DialogBuilderFactory {
	AlertDialog.Builder createBuilder(Context c);
}
