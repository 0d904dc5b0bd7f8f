/*
 * Holds an AES-SIV key. It keeps its parameters, its secret key material, the bytes placed before
 * each output and an optional id. All fields are stored unchecked, and idRequirement is a nullable
 * Integer.
 */
package aessiv;

import bytes.ByteSequence;
import secret.SecretKeyMaterial;

public final class SivKey {
    public final SivParameters parameters;
    public final SecretKeyMaterial keyMaterial;
    public final ByteSequence outputPrefix;
    public final Integer idRequirement;

    public SivKey(SivParameters parameters, SecretKeyMaterial keyMaterial, ByteSequence outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyMaterial = keyMaterial;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
