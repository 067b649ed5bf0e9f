package com.drateto.securities.vote.requestdata;

/**
 * Request data of TDCC000: the request carries no fields of its own, only the header that
 * MakeReauestData puts around it.
 */
public class TDCC000 {

	public TDCC000() {
	}
}
