/*
 * Command names for CooperationAreaDetail.handleCommand; a command must match one exactly.
 */
package com.drateto.function;

enum CooperationAreaDetailStrList {
	$SO, $SY, $FO, $GO, $EO, $STOCK, $UPPAGE, $INFO, $URL
}
