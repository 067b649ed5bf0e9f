/*
 * Holds one process-wide set of trading setup values. They start from constructor defaults, are
 * replaced by a preset chosen by broker code, then are adjusted by a comma-separated override
 * string. Callers set the broker code and setup string, call loadBrokerDefaults, then read the
 * results through the getters. Reading before loading returns the constructor defaults.
 */
package com.drateto.trade.setup;

import android.text.TextUtils;
import android.util.Log;

import com.drateto.securities.object.ACCInfo;

public class SetupConfig {
    private static SetupConfig instance;
    private int type;
    private int subType;
    private int flagA;
    private int flagB;
    private int flagC;
    private int flagD;
    private int flagE;
    private int flagG;
    public boolean enabled;
    private boolean secure;
    private boolean flagF;
    private boolean flagH;
    private boolean flagI;
    private boolean flagJ;
    private String brokerCode;
    private String setupValue;
    private String prefixV1;
    private String prefixV2;

    private SetupConfig() {
        super();
        this.type = 0;
        // subType starts at 2 and no broker preset changes it; only override key 1 does.
        this.subType = 2;
        this.flagA = 0;
        this.flagB = 0;
        this.flagC = 0;
        this.flagD = 0;
        this.flagE = 0;
        this.enabled = false;
        this.secure = false;
        this.flagF = false;
        this.flagG = 0;
        this.flagH = false;
        this.flagI = false;
        // flagJ is assigned only here, so it stays true.
        this.flagJ = true;
        this.prefixV1 = "@V1";
        this.prefixV2 = "@V2";
    }

    public void loadBrokerDefaults() {
        // An empty or null code falls back to the account's product id, which is then kept for
        // later calls.
        if (TextUtils.isEmpty(brokerCode)) {
            brokerCode = ACCInfo.getInstance().getTpProdId();
        }
        // Presets assign only the fields they list. Since the object is shared, a field a preset
        // skips keeps its value from the constructor or an earlier load.
        if (brokerCode.equals("CAP")) {
            this.type = 1;
            this.flagA = 1;
            this.flagB = 0;
            this.flagC = 0;
            this.flagD = 1;
        }
        else if (brokerCode.equals("FBS")) {
            this.type = 2;
            this.flagA = 1;
            this.flagB = 0;
            this.flagC = 0;
            this.flagD = 0;
        }
        else if (brokerCode.equals("KGI")) {
            this.type = 0;
            this.flagA = 0;
            this.flagB = 1;
            this.flagC = 0;
            this.flagD = 0;
            this.flagG = 1;
            this.flagH = true;
            this.flagI = true;
            this.prefixV1 = "@V1";
            this.prefixV2 = "@V2";
        }
        else if (brokerCode.equals("YTS")) {
            this.type = 1;
            this.flagA = 0;
            this.flagB = 0;
            this.flagC = 1;
            this.flagD = 2;
            this.flagF = true;
            this.flagG = 2;
        }
        else if (brokerCode.equals("SNP")) {
            this.type = 2;
            this.flagA = 0;
            this.flagB = 1;
            this.flagC = 0;
            this.flagD = 0;
            this.flagE = 1;
            this.prefixV1 = "@W993119";
            this.prefixV2 = "@W993003";
        }
        else if (brokerCode.equals("MEGA")) {
            this.type = 1;
            this.flagA = 1;
            this.flagB = 0;
            this.flagC = 0;
            this.flagD = 0;
        }
        else {
            this.type = 2;
            this.flagA = 0;
            this.flagB = 0;
            this.flagC = 0;
            this.flagD = 0;
            this.flagE = 0;
            this.flagG = 0;
            this.flagH = false;
            this.flagI = false;
            this.flagF = false;
        }

        // secure follows the preset's flagE before overrides run, so an override on key 6 changes
        // flagE but not secure. Nothing in this class sets secure back to false.
        if (this.flagE == 1) {
            this.secure = true;
        }

        // Overrides run last, so they win over the preset; for example, preset type 1 with setup
        // "02" ends with type 2.
        this.parseOverrides(setupValue);
    }

    // Comma-separated overrides: the first character of each section is the key, the rest its value.
    private void parseOverrides(final String setup) {
        if (!TextUtils.isEmpty(setup)) {
            for (final String section : setup.split(",")) {
                // Sections of one character or fewer are skipped; in "02,5,8Y" the "5" has no
                // value and is ignored.
                if (section.length() > 1) {
                    this.applyOverride(section.substring(0, 1), section.substring(1));
                }
            }
        }
    }

    private void applyOverride(final String key, final String value) {
        try {
            // Keys 0 to 7 take digits only. A non-numeric value falls back to 2 for key 0 and 0
            // for the others; for example, "0x" sets type 2.
            if (key.equals("0")) {
                this.type = (this.isNumeric(value) ? Integer.parseInt(value) : 2);
            }
            else if (key.equals("1")) {
                this.subType = (this.isNumeric(value) ? Integer.parseInt(value) : 0);
            }
            else if (key.equals("2")) {
                this.flagA = (this.isNumeric(value) ? Integer.parseInt(value) : 0);
            }
            else if (key.equals("3")) {
                this.flagB = (this.isNumeric(value) ? Integer.parseInt(value) : 0);
            }
            else if (key.equals("4")) {
                this.flagC = (this.isNumeric(value) ? Integer.parseInt(value) : 0);
            }
            else if (key.equals("5")) {
                this.flagD = (this.isNumeric(value) ? Integer.parseInt(value) : 0);
            }
            else if (key.equals("6")) {
                this.flagE = (this.isNumeric(value) ? Integer.parseInt(value) : 0);
            }
            else if (key.equals("7")) {
                this.flagG = (this.isNumeric(value) ? Integer.parseInt(value) : 0);
            }
            else if (key.equals("8")) {
                // Keys 8 and 9 are true only for Y or y; any other value, such as "N" or "yes",
                // sets false. Other keys are ignored.
                this.flagH = (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("Y"));
            }
            else if (key.equals("9")) {
                this.flagF = (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("Y"));
            }
        }
        catch (Exception e) {
            // A digit string too large for int, such as the section "012345678901", makes parseInt
            // throw. The error is logged and the field keeps its previous value.
            Log.e("GoSetup", "setup key[" + key + "],value[" + value + "] failed!", (Throwable)e);
        }
    }

    private boolean isNumeric(final String value) {
        // Empty and null count as non-numeric. A sign such as "-1" also fails isDigitsOnly, so
        // negative values cannot be set.
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SetupConfig getInstance() {
        if (SetupConfig.instance == null) {
            SetupConfig.instance = new SetupConfig();
        }
        return SetupConfig.instance;
    }

    public final int getType() {
        return this.type;
    }

    public final int getSubType() {
        return this.subType;
    }

    public final int getFlagA() {
        return this.flagA;
    }

    public final int getFlagB() {
        return this.flagB;
    }

    public final int getFlagC() {
        return this.flagC;
    }

    public final int getFlagD() {
        return this.flagD;
    }

    public final int getFlagE() {
        return this.flagE;
    }

    public final boolean isSecure() {
        return this.secure;
    }

    public final boolean isFlagF() {
        return this.flagF;
    }

    public final int getFlagG() {
        return this.flagG;
    }

    public final boolean isFlagH() {
        return this.flagH;
    }

    public final boolean isFlagI() {
        return this.flagI;
    }

    public void setBrokerCode(final String brokerCode) {
        this.brokerCode = brokerCode;
    }

    public String getPrefixV1() {
        return this.prefixV1;
    }

    public String getPrefixV2() {
        return this.prefixV2;
    }

    public void setSetupValue(final String value) {
        this.setupValue = value;
    }

    public final boolean isFlagJ() {
        return this.flagJ;
    }
}
