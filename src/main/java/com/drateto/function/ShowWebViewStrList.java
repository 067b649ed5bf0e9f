/*
 * Command names for ShowWebView.handleCommand; a command must match one exactly.
 */
package com.drateto.function;

enum ShowWebViewStrList {
	$SO, $SY, $FO, $GO, $EO, $STOCK, $UPPAGE, $INFO, $URL
}
