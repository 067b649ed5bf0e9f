/*
 * Gives the process a single shared entry point to the group database. getInstance creates one
 * manager on first use, and its constructor stores a GroupDbHelper in a static field.
 * getGroupStocks reads a group's stocks through that helper and retries once on
 * IllegalStateException.
 */
package com.drateto.appwidget.sqlite;

import android.content.Context;

import com.drateto.appwidget.sqlite.object.CustomStock;
import com.drateto.appwidget.sqlite.object.Group;

import java.util.ArrayList;

public class GroupDbManager {
	private static GroupDbManager instance;
	private static GroupDbHelper dbHelper;

	private GroupDbManager(Context context) {
		dbHelper = new GroupDbHelper(context);
	}

	/**
	 * Not synchronized; the context from the first call is the only one used, and contexts passed
	 * later are ignored.
	 */
	public static GroupDbManager getInstance(Context context) {
		if (instance == null) {
			instance = new GroupDbManager(context);
		}
		return instance;
	}

	public ArrayList<CustomStock> getGroupStocks(Group group) {
		ArrayList<CustomStock> customStocks = null;
		// The group id, as a string, is the single bind argument.
		String[] selectionArgs = {String.valueOf(group.getId())};
		try {
			customStocks = dbHelper.queryGroups("", selectionArgs);
		} catch (IllegalStateException e) {
			// database busy: wait briefly and retry once
			try {
				// If the sleep is interrupted, the retry is skipped and null is returned; an
				// IllegalStateException thrown by the retry is not caught here and reaches the
				// caller.
				Thread.sleep(100);
				customStocks = dbHelper.queryGroups("", selectionArgs);
			} catch (InterruptedException ie) {
			}
		}

		return customStocks;
	}
}
