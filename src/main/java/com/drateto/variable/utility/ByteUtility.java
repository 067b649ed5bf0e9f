package com.drateto.variable.utility;

public class ByteUtility {
	public static byte[] copyBytes(byte[] src) { return ConfigLoader.copyBytes(src); }
}
