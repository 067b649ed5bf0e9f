package com.miterio.util.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.miterio.jpki.android.CGUtils;

import tw.com.norvato.P7Utility;
import tw.com.norvato.TokenException;

public class LicenseCheckerTest {
    private final List<Provider> providers = Arrays.asList(Security.getProviders());

    /** The PKCS#7 library adds its providers to the JVM that every later test shares: they go. */
    @After
    public void removeAddedProviders() {
        for (Provider added : Security.getProviders()) {
            if (!providers.contains(added)) {
                Security.removeProvider(added.getName());
            }
        }
    }

    @Test
    public void certificateLibraryRefusesWithoutLicence() {
        CGUtils cg = new CGUtils();
        assertNull(cg.GenerateRSAKey(1024, "password", 0));
        assertEquals(CGUtils.CG_RTN_LIB_EXPIRE, cg.GetErrorCode());
    }

    @Test(expected = TokenException.class)
    public void pkcs7LibraryRefusesAfterItsTrial() throws Exception {
        P7Utility.signedData(null, (X509Certificate) null, new byte[0]);
    }
}
