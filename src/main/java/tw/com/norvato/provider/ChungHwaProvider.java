package tw.com.norvato.provider;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;

import tw.com.norvato.ChtRsaPrivateKey;
import tw.com.norvato.PrivateKeyRetrievable;

/**
 * The "CHT" provider: SHA1withRSA signatures with a ChtRsaPrivateKey. A key that holds its RSA key
 * in memory (PrivateKeyRetrievable, a PKCS#12 key) signs through the platform's SHA1withRSA; any
 * other key signs through the platform too, handed the key as it is. Verifying uses the public key
 * through the platform.
 */
public final class ChungHwaProvider extends Provider {
    public ChungHwaProvider() {
        super("CHT", 1.0, "SHA1withRSA for ChtRsaPrivateKey");
        put("Signature.SHA1withRSA", Sha1WithRsa.class.getName());
    }

    public static final class Sha1WithRsa extends SignatureSpi {
        private Signature delegate;

        @Override
        protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
            delegate = platform();
            delegate.initVerify(publicKey);
        }

        @Override
        protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
            engineInitSign(privateKey, null);
        }

        @Override
        protected void engineInitSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException {
            PrivateKey key = privateKey;
            if (key instanceof PrivateKeyRetrievable) {
                key = ((PrivateKeyRetrievable) key).getPrivateKey();
            } else if (key instanceof ChtRsaPrivateKey && key.getEncoded() == null) {
                throw new InvalidKeyException("the key stays on its token");
            }
            delegate = platform();
            if (random == null) {
                delegate.initSign(key);
            } else {
                delegate.initSign(key, random);
            }
        }

        private static Signature platform() throws InvalidKeyException {
            try {
                return Signature.getInstance("SHA1withRSA");
            } catch (Exception e) {
                throw new InvalidKeyException(e.getMessage(), e);
            }
        }

        @Override
        protected void engineUpdate(byte b) throws SignatureException {
            delegate.update(b);
        }

        @Override
        protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
            delegate.update(b, off, len);
        }

        @Override
        protected byte[] engineSign() throws SignatureException {
            return delegate.sign();
        }

        @Override
        protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
            return delegate.verify(sigBytes);
        }

        @Override
        @Deprecated
        protected void engineSetParameter(String param, Object value) {
            throw new InvalidParameterException(param);
        }

        @Override
        @Deprecated
        protected Object engineGetParameter(String param) {
            throw new InvalidParameterException(param);
        }
    }
}
