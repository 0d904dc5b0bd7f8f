// Stand-in for flutter_secure_storage's StorageCipher interface: encrypt, decrypt, and drop the key.
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface StorageCipher {
    byte[] encrypt(byte[] input) throws Exception;

    byte[] decrypt(byte[] input) throws Exception;

    void deleteKey(Context context);
}
