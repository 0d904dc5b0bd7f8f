package secret;

import bytes.ByteSequence;

public final class SecretKeyMaterial {
    public final ByteSequence bytes;

    public SecretKeyMaterial(byte[] key) {
        bytes = new ByteSequence(key.clone());
    }
}
