/*
 * Abstract RSA private key base that keeps the key in a protected field and offers PKCS#1 style
 * decryption and key unwrapping on top of it, while subclasses supply the key source and the login
 * and logout steps. Both operations build a fresh javax.crypto Cipher from the caller's
 * transformation string and initialise it with that field. Each checked JCE exception they catch
 * becomes a TokenException with a P12_CIPHER error code.
 */
package tw.com.norvato;

import static tw.com.norvato.TokenException.HiSecureError.P12_CIPHER_BAD_PADDING;
import static tw.com.norvato.TokenException.HiSecureError.P12_CIPHER_ILLEGAL_BLOCKSIZE;
import static tw.com.norvato.TokenException.HiSecureError.P12_CIPHER_INVALID_KEY;
import static tw.com.norvato.TokenException.HiSecureError.P12_CIPHER_WRONG_ALGORITH;
import static tw.com.norvato.TokenException.HiSecureError.P12_CIPHER_WRONG_PADDING_NAME;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class PrivateKeyRetrievable implements RSAPrivateKey, ChtRsaPrivateKey {

    /**
     * Key used by both cipher operations below; a subclass must set it before either is called.
     */
    protected RSAPrivateKey privateKey;

    public abstract PrivateKey getPrivateKey();

    @Override
    public abstract boolean login(String pin);

    @Override
    public abstract void logout();

    private String classNameOf(Object o) {
        if (o == null) return null;
        return o.getClass().getName();
    }

    @Override
    public byte[] decryptPKCS1(byte[] input, String transformation) {
        // A new Cipher is created on each call, so calls share no cipher state; e.g.
        // transformation "RSA/ECB/PKCS1Padding" decrypts one RSA block and returns the plain
        // bytes.
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(input);
        } catch (NoSuchAlgorithmException e) {
            throw new TokenException(P12_CIPHER_WRONG_ALGORITH);
        } catch (NoSuchPaddingException e) {
            throw new TokenException(P12_CIPHER_WRONG_PADDING_NAME);
        } catch (InvalidKeyException e) {
            throw new TokenException(P12_CIPHER_INVALID_KEY);
        } catch (IllegalBlockSizeException e) {
            throw new TokenException(P12_CIPHER_ILLEGAL_BLOCKSIZE);
        } catch (BadPaddingException e) {
            throw new TokenException(P12_CIPHER_BAD_PADDING);
        }
    }

    @Override
    public Key unwrapPKCS1(byte[] input, String transformation, String algorithm) {
        // Cipher.unwrap itself can only add InvalidKeyException or NoSuchAlgorithmException, so
        // the same three codes cover both setup and unwrapping; the returned key is a secret key
        // of the named algorithm.
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.UNWRAP_MODE, privateKey);
            return cipher.unwrap(input, algorithm, Cipher.SECRET_KEY);
        } catch (NoSuchAlgorithmException e) {
            throw new TokenException(P12_CIPHER_WRONG_ALGORITH);
        } catch (NoSuchPaddingException e) {
            throw new TokenException(P12_CIPHER_WRONG_PADDING_NAME);
        } catch (InvalidKeyException e) {
            throw new TokenException(P12_CIPHER_INVALID_KEY);
        }
    }

}
