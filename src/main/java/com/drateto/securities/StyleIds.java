package com.drateto.securities;

/**
 * Style IDs. Each field copies the R.style entry of the same name from R in this package.
 */
public final class StyleIds {
    public static final int ActivePopMsg_Animation_RightIn_LeftOut = R.style.ActivePopMsg_Animation_RightIn_LeftOut;
}
