/*
 * Keeps the bound phone number and account as static state, persisted through CacheStore and
 * copied to and from a Bundle. The phone is stored under the TelPhone key, and the account is
 * stored with the phone number itself as the key.
 */
package com.drateto.loginflow;

import android.content.Context;
import android.os.Bundle;

public class PhoneInfo {

	public static boolean hasMobileAuth, skipMobileAuth;

	public static String phoneNumber, bindingAccount;

	public static String getPhoneNumber() {
		// Null becomes an empty string so URL builders never append the text null.
		return phoneNumber == null ? "" : phoneNumber;
	}

	public static void loadPhone(Context context) {
		byte[] bytes = CacheStore.loadBytes(context, "TelPhone");
		if (bytes != null) {
			String phone = CacheStore.decodeString(bytes);
			String account = CacheStore.loadString(context, phone);
			// Fields change only when both the phone and its account entry exist.
			if (account != null) {
				bindingAccount = account;
				phoneNumber = phone;
			}
		}
	}

	public static void savePhone(Context context, String phone, String account) {
		phoneNumber = phone;
		bindingAccount = account;

		CacheStore.saveBytes(context, "TelPhone",
				CacheStore.encodeString(phoneNumber));
		CacheStore.saveString(context, phoneNumber, bindingAccount);
	}

	public static void clearPhone(Context context) {
		phoneNumber = null;
		bindingAccount = null;

		// Only the TelPhone entry is removed, so the next loadPhone finds no phone.
		CacheStore.removeKey(context, "TelPhone");
	}

	public static Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("uniquePhone", phoneNumber);
		bundle.putBoolean("hasMobileAuthorize", hasMobileAuth);
		bundle.putString("bindingAccount", bindingAccount);
		bundle.putBoolean("skipPrecautionMobileAuthorize", skipMobileAuth);

		return bundle;
	}

	public static void fromBundle(Bundle bundle) {
		phoneNumber = bundle.getString("uniquePhone");
		hasMobileAuth = bundle.getBoolean("hasMobileAuthorize", false);
		bindingAccount = bundle.getString("bindingAccount");
		skipMobileAuth = bundle.getBoolean("skipPrecautionMobileAuthorize",
				false);
	}
}
