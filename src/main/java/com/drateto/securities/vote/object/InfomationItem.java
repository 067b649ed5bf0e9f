/*
 * Holds one file entry from an information query as three strings, with a setter and getter for
 * each.
 */
package com.drateto.securities.vote.object;

/**
 * 資訊查詢結果資料
 */
public class InfomationItem {

	/**
	 * These fields have no initializer, so each getter returns null until its setter runs.
	 */
	private String FILE_CREATE_TIME;				//檔案建立時間
	private String FILE_NAME;						//檔案名稱
	private String FILE_URE;						//檔案路徑	

	public void setFILE_CREATE_TIME(String fILE_CREATE_TIME) {
		this.FILE_CREATE_TIME = fILE_CREATE_TIME;
	}

	public void setFILE_NAME(String fILE_NAME) {
		this.FILE_NAME = fILE_NAME;
	}

	public void setFILE_URE(String fILE_URE) {
		this.FILE_URE = fILE_URE;
	}

	public String getFILE_CREATE_TIME() {
		return FILE_CREATE_TIME;
	}

	public String getFILE_NAME() {
		return FILE_NAME;
	}

	public String getFILE_URE() {
		return FILE_URE;
	}


}
