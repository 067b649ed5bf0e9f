package com.drateto.network;

/**
 * network constant
 */
public class ServiceConstants {
    /**
     * 服務縮寫
     */
    public static final String[] SERVICE_NAMES = {
            "S","P","p","E","e",
            "HKQ","HKP","DHKQ","DHKP",
            "SSQ","SSP","DSSQ","DSSP",
            "USQ","USP","DUSQ","DUSP",
            "RDXQueryPush",
            "ws"
    };

    /**
     * 服務代號
     */
    public static final int[] SERVICE_CODES = {
            1,2,4,8,16,
            32,64,128,256,
            512,1024,2048,4096,
            8192,16384,32768,65536,
            131072,
            262144
    };
}
