/*
 * Holds an AES-CTR plus HMAC key. It keeps its parameters, the two secret key materials, the bytes
 * placed before outputs and an optional key id. idRequirement is a nullable Integer, and the
 * constructor stores every field unchecked.
 */
package aead;

import bytes.ByteSequence;
import secret.SecretKeyMaterial;

public final class CtrHmacKey {
    public final CtrHmacParameters parameters;
    public final SecretKeyMaterial aesKey;
    public final SecretKeyMaterial hmacKey;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    public CtrHmacKey(CtrHmacParameters parameters, SecretKeyMaterial aesKey, SecretKeyMaterial hmacKey,
            ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.aesKey = aesKey;
        this.hmacKey = hmacKey;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
