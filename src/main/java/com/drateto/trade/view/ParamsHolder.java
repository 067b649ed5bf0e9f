/*
 * Public wrapper that carries one raw HashMap reference as a single object.
 */
package com.drateto.trade.view;

import java.util.HashMap;

public class ParamsHolder {

	public HashMap map;
	public ParamsHolder(HashMap map) {
		this.map = map;
	}

}
