/*
 * Forwards each key and value result to the page info stack's onStatus, together with the current
 * broker code.
 */
package com.drateto.securities.accounts;

class FieldValueCallback implements AccountCallback {
   final AccountDialogs outer;

   FieldValueCallback(AccountDialogs outer) { this.outer = outer; }

    @Override public void onResult(String key, String value) { outer.pageInfoStack.onStatus(key, value, outer.brokerCode); }
}
