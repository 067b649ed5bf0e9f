package com.drateto.securities.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {
    @Test
    public void storedSecretIsEncryptedAndDecrypted() {
        String secret = "A123456789|pa55word";
        String stored = AesCrypto.encrypt(secret);
        assertNotNull(stored);
        assertFalse(stored.contains("pa55word"));
        assertEquals(secret, AesCrypto.decrypt(stored));
    }
}
