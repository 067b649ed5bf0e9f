/*
 * Plain holder for a feature code, an option code and a list of NativeRelateWarrants entries.
 */
package com.drateto.variable.object.nativeafter;

import java.util.ArrayList;

public class NativeRelateWarrantsList {
    public String feature_code;
    public String Opt_code;
    public ArrayList<NativeRelateWarrants> list;
}
