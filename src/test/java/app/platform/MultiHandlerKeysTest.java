/*
 * Checks MultiHandler as a builder of MAC parameters and of CMAC, HMAC and AES-SIV keys.
 * Parameters are built only after valid key and tag sizes are both set. Each key's output prefix
 * comes from its variant and ID. Invalid combinations give null rather than an exception.
 */
package app.platform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import aessiv.SivParameters;
import aessiv.SivVariant;
import java.security.GeneralSecurityException;
import mac.CmacParameters;
import mac.CmacVariant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import secret.SecretKeyMaterial;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerKeysTest {
    /**
     * A 32-byte key shared by the cases; here only its length matters.
     */
    static final SecretKeyMaterial KEY = new SecretKeyMaterial(new byte[32]);
    /**
     * The prefix expected for the non-TINK prefixed variants with ID 256: a 0 byte, then 256 as
     * four big-endian bytes, 0, 0, 1, 0.
     */
    static final byte[] LEGACY = {0, 0, 0, 1, 0};

    @Test
    public void cmacParametersNeedValidSizesThenGiveKeysPrefixedByVariant() throws Exception {
        MultiHandler builder = new MultiHandler(null, null, CmacVariant.TINK, 0);
        // 24 is refused as a key size and 17 as a tag size, each with GeneralSecurityException,
        // while 32 is accepted.
        assertThrows(GeneralSecurityException.class, () -> builder.setKeySize(24));
        assertThrows(GeneralSecurityException.class, () -> builder.setTagSize(17));
        builder.setKeySize(32);
        // With only the key size set, build returns null; the tag size must be set too.
        assertNull(builder.buildAesCmacParameters());
        builder.setTagSize(10);
        CmacParameters tink = builder.buildAesCmacParameters();
        // ID 0x01020304 with the TINK variant gives a leading 1 followed by the ID bytes 1, 2, 3,
        // 4.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, new MultiHandler(tink, KEY, 0x01020304, 0).buildAesCmacKey().outputPrefix.data);
        CmacParameters legacy = new CmacParameters(32, 16, CmacVariant.LEGACY);
        // LEGACY CMAC and CRUNCHY HMAC, both with ID 256, expect the same five-byte prefix.
        assertArrayEquals(LEGACY, new MultiHandler(legacy, KEY, 256, 0).buildAesCmacKey().outputPrefix.data);
        mac.HmacParameters hmac = new mac.HmacParameters(32, mac.HmacVariant.CRUNCHY);
        assertArrayEquals(LEGACY, new MultiHandler(hmac, KEY, 256, 0).buildHmacKey().outputPrefix.data);
    }

    @Test
    public void sivKeyChecksSizeAndIdThenTakesItsPrefixFromTheVariant() {
        SivParameters crunchy = new SivParameters(32, SivVariant.CRUNCHY);
        SivParameters raw = new SivParameters(32, SivVariant.NO_PREFIX);
        // CRUNCHY takes the ID-based prefix, while NO_PREFIX with a null ID gives an empty prefix.
        assertArrayEquals(LEGACY, new MultiHandler(crunchy, KEY, 256, 0).buildAesSivKey().outputPrefix.data);
        assertArrayEquals(new byte[0], new MultiHandler(raw, KEY, null, 0).buildAesSivKey().outputPrefix.data);
        // Each null case breaks one rule: no parameters, a 16-byte key against 32-byte parameters,
        // no ID for a prefixed variant, or an ID given for NO_PREFIX.
        assertNull(new MultiHandler(null, KEY, 1, 0).buildAesSivKey());
        assertNull(new MultiHandler(crunchy, new SecretKeyMaterial(new byte[16]), 1, 0).buildAesSivKey());
        assertNull(new MultiHandler(crunchy, KEY, null, 0).buildAesSivKey());
        assertNull(new MultiHandler(raw, KEY, 1, 0).buildAesSivKey());
    }
}
