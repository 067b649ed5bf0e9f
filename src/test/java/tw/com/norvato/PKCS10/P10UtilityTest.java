package tw.com.norvato.PKCS10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;

import org.junit.Test;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

import tw.com.norvato.Base64;

public class P10UtilityTest {
    @Test
    public void certificateRequestIsMadeAndReadBack() throws Exception {
        KeyPair pair = P10Utility.generateKeyPair(1024);
        X500Name subject = new X500Name("CN=Test User, O=Drateto, C=TW");

        String pem = P10Utility.generateCSR(pair, subject);
        assertTrue(pem.startsWith("-----BEGIN CERTIFICATE REQUEST-----\n"));
        String body = pem.replace("-----BEGIN CERTIFICATE REQUEST-----", "")
                .replace("-----END CERTIFICATE REQUEST-----", "").trim();

        PKCS10CertificationRequest request = new PKCS10CertificationRequest(Base64.decode(body));
        assertEquals(subject, request.getSubject());
        assertTrue(request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(pair.getPublic())));
        assertArrayEquals(pair.getPublic().getEncoded(), request.getSubjectPublicKeyInfo().getEncoded());
    }
}
