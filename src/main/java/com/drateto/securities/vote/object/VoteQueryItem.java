/*
 * Collects vote query rows in queryList through addQueryData. The four paging counters are private
 * and have no accessors.
 */
package com.drateto.securities.vote.object;

import java.util.ArrayList;

public class VoteQueryItem {

	private int TOTAL_COUNT = 0;
	private int PAGE_INDEX = 0;
	private int PAGE_SIZE = 0;
	private int TOTAL_PAGE = 0;

	public ArrayList<QueryData> queryList = new ArrayList<QueryData>();

	/**
	 * Inserts at index count using ArrayList.add(int, E). With two rows, count 2 appends and count
	 * 0 pushes both existing rows down one place. A count below 0 or above the size throws
	 * IndexOutOfBoundsException.
	 */
	public void addQueryData(int count, String stockId, String companyShortName, String updateTime, String voteStatusDesc) {
		QueryData item = new QueryData();
		item.STOCK_ID = stockId;
		item.COMPANY_SHORT_NAME = companyShortName;
		item.UPDATE_TIME = updateTime;
		item.VOTE_STATUS_DESC = voteStatusDesc;

		queryList.add(count, item);
	}

	public class QueryData {

		String STOCK_ID;
		String COMPANY_SHORT_NAME;
		String UPDATE_TIME;
		String VOTE_STATUS_DESC;

		public QueryData() {
			STOCK_ID = "";
			COMPANY_SHORT_NAME = "";
			UPDATE_TIME = "";
			VOTE_STATUS_DESC = "";
		}
	}

}
