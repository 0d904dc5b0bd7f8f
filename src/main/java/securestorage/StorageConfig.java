package securestorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StorageConfig {
    public final boolean resetOnError;
    private final String name;

    public StorageConfig(String name, boolean resetOnError) {
        this.name = name;
        this.resetOnError = resetOnError;
    }

    public String preferencesName() {
        return name;
    }

    /**
     * The cipher that wraps the storage key, in the mode the storage needs: unwrap when a wrapped key is stored,
     * else wrap. Its AES key stands in for the device keystore's key and is kept in a file of its own.
     */
    public Cipher keyCipher(Context context) throws GeneralSecurityException {
        SharedPreferences keystore = context.getSharedPreferences(name + "_keystore", Context.MODE_PRIVATE);
        String key = keystore.getString("wrapping_key", null);
        if (key == null) {
            byte[] raw = new byte[32];
            new SecureRandom().nextBytes(raw);
            key = Base64.encodeToString(raw, Base64.DEFAULT);
            keystore.edit().putString("wrapping_key", key).apply();
        }
        boolean stored = context.getSharedPreferences(name, Context.MODE_PRIVATE)
                .contains("BVGhpcyBpcyB0aGUga2V5IGZvciBhIHNlY3VyZSBzdG9yYWdlIEFFUyBLZXkK");
        Cipher cipher = Cipher.getInstance("AESWrap");
        cipher.init(stored ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"));
        return cipher;
    }
}
