/*
 * Callback that receives the list of branches once a load finishes.
 */
package com.drateto.securities.tpparser;

import java.util.List;

public interface BranchListener {
	/**
	 * 取得據點
	 * @param branch 據點資訊清單
	 */
	void onBranchesLoaded(List<MapAddressXMLParser.Branch> branch);
}
