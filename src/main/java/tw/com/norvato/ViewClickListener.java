package tw.com.norvato;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PublicKey;

import javax.crypto.Cipher;

/**
 * Wraps a symmetric key with an RSA public key (RSA/ECB/PKCS1Padding), for CryptoUtil.wrap.
 */
class ViewClickListener {
    private final PublicKey publicKey;

    ViewClickListener(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    byte[] wrap(Key symmetricKey) throws InvalidKeyException {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.WRAP_MODE, publicKey);
            return cipher.wrap(symmetricKey);
        } catch (InvalidKeyException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidKeyException(e.getMessage(), e);
        }
    }
}
