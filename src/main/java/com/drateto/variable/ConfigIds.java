/*
 * Holds fixed integer ids, one per named config entry, as public static final int constants, so
 * the compiler copies each value into every class that reads it. A changed value reaches a reader
 * only once that reader is recompiled. Down the list the values rise by one in the order the names
 * sort as text, with gaps after behavior and after notify.
 */
package com.drateto.variable;

public final class ConfigIds {
    /**
     * behavior is 2131165184 and config is 2131165187, so no name here holds the two numbers
     * between them.
     */
    public static final int behavior          = 2131165184;
    public static final int config            = 2131165187;
    public static final int config_cn         = 2131165188;
    public static final int message           = 2131165189;
    public static final int message_cn        = 2131165190;
    public static final int notify            = 2131165191;
    /**
     * tvruleauthorize is 2131165198, seven above notify's 2131165191, which leaves six unused
     * numbers between them.
     */
    public static final int tvruleauthorize   = 2131165198;

    /**
     * The w ids run from 2131165199 to 2131165257 with no gap, 59 names in all. They follow text
     * order, not numeric order, so w3 comes after w235.
     */
    public static final int w0     = 2131165199;
    public static final int w10    = 2131165200;
    public static final int w10001 = 2131165201;
    public static final int w10002 = 2131165202;
    public static final int w10003 = 2131165203;
    public static final int w10004 = 2131165204;
    public static final int w10005 = 2131165205;
    public static final int w1027  = 2131165206;
    public static final int w1260  = 2131165207;
    public static final int w1261  = 2131165208;
    public static final int w1262  = 2131165209;
    public static final int w1263  = 2131165210;
    public static final int w1264  = 2131165211;
    public static final int w1265  = 2131165212;
    public static final int w1266  = 2131165213;
    public static final int w1267  = 2131165214;
    public static final int w1268  = 2131165215;
    public static final int w1269  = 2131165216;
    public static final int w1270  = 2131165217;
    public static final int w1271  = 2131165218;
    public static final int w1272  = 2131165219;
    public static final int w1273  = 2131165220;
    public static final int w1274  = 2131165221;
    public static final int w1275  = 2131165222;
    public static final int w1276  = 2131165223;
    public static final int w1277  = 2131165224;
    public static final int w1278  = 2131165225;
    public static final int w1279  = 2131165226;
    /**
     * w128 holds 2131165227, between w1279 at 2131165226 and w1280 at 2131165228, because "128"
     * sorts after "1279" as text.
     */
    public static final int w128   = 2131165227;
    public static final int w1280  = 2131165228;
    public static final int w1281  = 2131165229;
    public static final int w1282  = 2131165230;
    public static final int w1283  = 2131165231;
    public static final int w1284  = 2131165232;
    public static final int w1285  = 2131165233;
    public static final int w154   = 2131165234;
    public static final int w16    = 2131165235;
    public static final int w184   = 2131165236;
    public static final int w19    = 2131165237;
    public static final int w20    = 2131165238;
    public static final int w22    = 2131165239;
    public static final int w235   = 2131165240;
    public static final int w3     = 2131165241;
    public static final int w305   = 2131165242;
    public static final int w338   = 2131165243;
    public static final int w34    = 2131165244;
    public static final int w394   = 2131165245;
    public static final int w461   = 2131165246;
    public static final int w462   = 2131165247;
    public static final int w5     = 2131165248;
    public static final int w53    = 2131165249;
    public static final int w57    = 2131165250;
    public static final int w664   = 2131165251;
    public static final int w689   = 2131165252;
    public static final int w7     = 2131165253;
    public static final int w71    = 2131165254;
    public static final int w82    = 2131165255;
    public static final int w828   = 2131165256;
    /**
     * w908 is the last and highest id, 2131165257, which is 73 above behavior.
     */
    public static final int w908   = 2131165257;
}
