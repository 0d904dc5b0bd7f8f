/*
 * Covers several SecureStorageHelper roles, each chosen by constructor: a cipher for a named store
 * whose key survives reopening until deleteKey, a migration callback that finishes a pending call
 * or reports the failure, a registry of parameter and key decoders, a CTR-HMAC key builder, and a
 * builder for GCM and EAX parameters. Tests use the Robolectric application context and real
 * shared preferences where a store is needed.
 */
package l8;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import aead.*;
import android.content.Context;
import android.content.SharedPreferences;
import java.security.GeneralSecurityException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import secret.SecretKeyMaterial;
import securestorage.*;
import serialization.*;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageHelperCryptoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a fresh helper from the config's key cipher, so reopening is tested by
     * calling this again.
     */
    private SecureStorageHelper storage(StorageConfig config) throws Exception {
        return new SecureStorageHelper(context, config.keyCipher(context), config);
    }

    @Test
    public void storageKeepsItsWrappedKeyUntilDropped() throws Exception {
        StorageConfig config = new StorageConfig("vault", false);
        byte[] sealed = storage(config).encrypt("secret".getBytes(UTF_8));
        // The sealed bytes are the 6 plaintext bytes plus 12 + 16 bytes of overhead.
        assertEquals(12 + 6 + 16, sealed.length);
        SecureStorageHelper reopened = storage(config);
        assertEquals("secret", new String(reopened.decrypt(sealed), UTF_8));
        // A helper built with a null key cipher still decrypts, so the key is recovered from what
        // the config stored.
        assertEquals("secret", new String(new SecureStorageHelper(context, null, config).decrypt(sealed), UTF_8));
        reopened.deleteKey(context);
        // After deleteKey, a fresh helper no longer has the old key, and decrypting the same bytes
        // throws GeneralSecurityException.
        assertThrows(GeneralSecurityException.class, () -> storage(config).decrypt(sealed));
    }

    @Test
    public void migrationCallbackFinishesOrReportsTheCall() {
        List<Object> seen = new ArrayList<>();
        MigrationCallback callback = new MigrationCallback() {
            public void onSuccess(Object result) {
                seen.add("ok");
            }

            public void onError(Exception e) {
                seen.add(e.getMessage() + " / " + e.getCause().getMessage());
            }
        };
        SharedPreferences prefs = context.getSharedPreferences("migrating", 0);
        prefs.edit().putString("k", "v").commit();
        EncodedKey call = new EncodedKey();
        StorageHandler strict = new StorageHandler(context, new StorageConfig("migrating", false));
        // With resetOnError false, an error reaches onError with the algorithm name in the message
        // and the original exception as cause. The call stays unfinished and the preferences keep
        // their data.
        new SecureStorageHelper(strict, call, callback, "AES_GCM").onError(new Exception("bad tag"));
        assertEquals("Migration failed after algorithm change (AES_GCM). Enable resetOnError=true or call deleteAll()."
                + " / bad tag", seen.remove(0));
        assertFalse(call.finished);
        assertEquals("v", prefs.getString("k", null));
        // onSuccess finishes the call and also reports "ok" to the callback, which is the first of
        // the two entries checked below.
        new SecureStorageHelper(strict, call, callback, "AES_GCM").onSuccess(null);
        assertTrue(call.finished);

        EncodedKey reset = new EncodedKey();
        // With resetOnError true, the same error clears the preferences and reports success
        // instead, so the call finishes and the callback sees a second "ok".
        new SecureStorageHelper(new StorageHandler(context, new StorageConfig("migrating", true)), reset, callback,
                "AES_GCM").onError(new Exception("bad tag"));
        assertEquals(List.of("ok", "ok"), seen);
        assertTrue(reset.finished && prefs.getAll().isEmpty());
    }

    @Test
    public void registryKeepsTheFirstDecoderPerIdentifier() throws Exception {
        // Registering the same decoder twice, or another decoder with the same identifier, keeps
        // the first. Entries are keyed by a DecoderIndex of the encoded class and the identifier.
        SecureStorageHelper registry = new SecureStorageHelper(new CodecRegistry());
        ParamsDecoder params = new ParamsDecoder("aes-gcm");
        registry.registerParamsDecoder(params);
        registry.registerParamsDecoder(params);
        registry.registerParamsDecoder(new ParamsDecoder("aes-gcm"));
        KeyDecoder key = new KeyDecoder("aes-gcm");
        registry.registerKeyDecoder(key);
        registry.registerKeyDecoder(new KeyDecoder("aes-gcm"));
        assertSame(params, ((Map<?, ?>) registry.secondary).get(new DecoderIndex(EncodedParams.class, "aes-gcm")));
        assertEquals(Map.of(new DecoderIndex(EncodedKey.class, "aes-gcm"), key), registry.extra);
    }

    /**
     * The parameters stay (16, 32, variant) in every call. Only the first key's length, the id and
     * the variant vary, and 21 is passed unchanged.
     */
    private static CtrHmacKey ctrHmac(Variant variant, int aesBytes, Integer id) {
        return new SecureStorageHelper(new CtrHmacParameters(16, 32, variant), new SecretKeyMaterial(new byte[aesBytes]),
                new SecretKeyMaterial(new byte[32]), id, 21).buildCtrHmacKey();
    }

    @Test
    public void ctrHmacKeyPrefixFollowsTheVariant() {
        // TINK prefixes the byte 1 and then the id big-endian (0x01020304 gives 1,1,2,3,4).
        // CRUNCHY uses 0 and then the id (9 gives 0,0,0,0,9). NO_PREFIX gives an empty prefix.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, ctrHmac(Variant.TINK, 16, 0x01020304).outputPrefix.data);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 9}, ctrHmac(Variant.CRUNCHY, 16, 9).outputPrefix.data);
        assertEquals(0, ctrHmac(Variant.NO_PREFIX, 16, null).outputPrefix.data.length);
        // The builder returns null for a 32-byte first key against parameters of 16, for a TINK
        // key without an id, and for a NO_PREFIX key with an id.
        assertNull(ctrHmac(Variant.TINK, 32, 1));
        assertNull(ctrHmac(Variant.TINK, 16, null));
        assertNull(ctrHmac(Variant.NO_PREFIX, 16, 1));
    }

    @Test
    public void aeadParametersNeedEverySize() throws Exception {
        // Invalid sizes 20 and 13 throw at once. buildGcmParameters returns null until a tag size
        // is set, then succeeds once the variant is in extra.
        SecureStorageHelper builder = new SecureStorageHelper(null, null, null, null, 21);
        assertThrows(GeneralSecurityException.class, () -> builder.setKeySize(20));
        assertThrows(GeneralSecurityException.class, () -> builder.setIvSize(13));
        builder.setKeySize(32);
        builder.setIvSize(16);
        assertNull(builder.buildGcmParameters());
        builder.setDefaultTagSize();
        builder.extra = Variant.TINK;
        assertEquals(16, builder.buildGcmParameters().ivSize);
        // EAX parameters built after setDefaultIvSize keep the key size 32 set earlier.
        builder.setDefaultIvSize();
        assertEquals(32, builder.buildEaxParameters().keySize);
    }
}
