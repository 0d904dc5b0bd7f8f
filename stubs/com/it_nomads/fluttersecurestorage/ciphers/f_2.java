// Stand-in for flutter_secure_storage's storage cipher interface: encrypt (d), decrypt (g), drop the key (e).
package com.it_nomads.fluttersecurestorage.ciphers;

import android.content.Context;

public interface f_2 {
    byte[] d(byte[] input) throws Exception;

    byte[] g(byte[] input) throws Exception;

    void e(Context context);
}
