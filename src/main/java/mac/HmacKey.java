/*
 * An immutable bundle of an HMAC key's parameters, secret material, output prefix and id
 * requirement; the id is a boxed Integer, so it can be null.
 */
package mac;

import bytes.ByteSequence;
import secret.SecretKeyMaterial;

public final class HmacKey {
    public final HmacParameters parameters;
    public final SecretKeyMaterial keyMaterial;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    public HmacKey(HmacParameters parameters, SecretKeyMaterial keyMaterial, ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
