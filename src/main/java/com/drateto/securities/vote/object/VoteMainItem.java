/*
 * Stores a page of query results as eight parallel string arrays plus paging counters.
 */
package com.drateto.securities.vote.object;

/**
 * 查詢結果資料
 */
public class VoteMainItem {

	
	public String stockId[];
	public String companyShortName[];
	public String meetingDate[];
	public String accountNo[];
	public String voteDateStart[];
	public String voteDateEnd[];
	public String voteStatus[];
	public String voteStatusDesc[];
	
	public int totalCount = 0;
	public int pageindex = 0;
	public int pagesize = 0;
	public int totalpage = 0;
	
	/**
	 * Set totalCount before calling this. Each call replaces all eight arrays with new ones of
	 * that length filled with nulls, so totalCount = 3 gives eight arrays of length 3. A negative
	 * count throws NegativeArraySizeException.
	 */
	public void init() {
		accountNo = new String[totalCount];
		voteStatusDesc= new String[totalCount];
		voteStatus= new String[totalCount];
		companyShortName= new String[totalCount];
		voteDateStart= new String[totalCount];
		meetingDate= new String[totalCount];
		voteDateEnd= new String[totalCount];
		stockId= new String[totalCount];
	}
}
