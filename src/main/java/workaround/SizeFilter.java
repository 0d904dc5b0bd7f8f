/*
 * Holds the camera metadata given at construction in a public final field.
 */
package workaround;

import api.CameraMetadata;

public final class SizeFilter {
    public final CameraMetadata metadata;

    public SizeFilter(CameraMetadata metadata) {
        this.metadata = metadata;
    }
}
