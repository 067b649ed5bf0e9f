package com.drateto.securities.vote.requestdata;

/**
 * 監察人詳細資料 of a revoked vote (TDCC006ResultDelData.SUPERVISOR); no caller reads its content.
 */
public class TDCC006Supervisor {
}
