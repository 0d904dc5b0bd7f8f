/*
 * An immutable bundle of a CMAC key's parameters, secret material, output prefix and id
 * requirement; the id is a boxed Integer, so it can be null.
 */
package mac;

import bytes.ByteSequence;
import secret.SecretKeyMaterial;

public final class CmacKey {
    public final CmacParameters parameters;
    public final SecretKeyMaterial keyMaterial;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    public CmacKey(CmacParameters parameters, SecretKeyMaterial keyMaterial, ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
