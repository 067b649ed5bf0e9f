package com.drateto.securities.vote.requestdata;

/**
 * 董事詳細資料 of a revoked vote (TDCC006ResultDelData.DIRECTOR); no caller reads its content.
 */
public class TDCC006Director {
}
