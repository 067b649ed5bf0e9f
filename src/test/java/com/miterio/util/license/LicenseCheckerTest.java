package com.miterio.util.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.security.cert.X509Certificate;

import org.junit.Test;

import com.miterio.jpki.android.CGUtils;

import tw.com.norvato.P7Utility;
import tw.com.norvato.TokenException;

public class LicenseCheckerTest {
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
