package tw.com.norvato;

import java.math.BigInteger;
import java.util.Date;

/**
 * One entry of a certificate revocation list: serial number, revocation date and reason code
 * (0xff when the CRL entry gives none).
 */
public class RevokedRecord {
    private final BigInteger serialNumber;
    private final Date revocationDate;
    private final byte reasonCode;

    public RevokedRecord(BigInteger serialNumber, Date revocationDate, byte reasonCode) {
        this.serialNumber = serialNumber;
        this.revocationDate = revocationDate;
        this.reasonCode = reasonCode;
    }

    public BigInteger getSerialNumber() {
        return serialNumber;
    }

    public Date getRevocationDate() {
        return revocationDate;
    }
}
