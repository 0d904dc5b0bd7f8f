/*
 * Adds the image-output option keys to UseCaseSettings and reads the target rotation through the
 * inherited map lookup.
 */
package cameracore;

/** Settings of a use case that produces images, with the options that decide its output size. */
public class ImageOutputSettings extends UseCaseSettings {
    /**
     * Each key is one shared instance, and ConfigOption compares by identity, so values must be
     * stored under these constants and not under new objects that carry the same id.
     */
    public static final ConfigOption OPTION_TARGET_ASPECT_RATIO = new ConfigOption("camerax.core.imageOutput.targetAspectRatio");
    public static final ConfigOption OPTION_TARGET_ROTATION = new ConfigOption("camerax.core.imageOutput.targetRotation");
    public static final ConfigOption OPTION_TARGET_RESOLUTION = new ConfigOption("camerax.core.imageOutput.targetResolution");
    public static final ConfigOption OPTION_DEFAULT_RESOLUTION = new ConfigOption("camerax.core.imageOutput.defaultResolution");
    public static final ConfigOption OPTION_MAX_RESOLUTION = new ConfigOption("camerax.core.imageOutput.maxResolution");
    public static final ConfigOption OPTION_SUPPORTED_RESOLUTIONS = new ConfigOption("camerax.core.imageOutput.supportedResolutions");
    public static final ConfigOption OPTION_CUSTOM_ORDERED_RESOLUTIONS =
            new ConfigOption("camerax.core.imageOutput.customOrderedResolutions");
    public static final ConfigOption OPTION_RESOLUTION_SELECTOR = new ConfigOption("camerax.core.imageOutput.resolutionSelector");

    /** A Surface.ROTATION_* value. */
    public int getTargetRotation(int valueIfMissing) {
        // An absent key returns valueIfMissing. A key stored with null makes the unboxing throw
        // NullPointerException, and a non-Integer value throws ClassCastException.
        return (Integer) retrieveOption(OPTION_TARGET_ROTATION, valueIfMissing);
    }
}
