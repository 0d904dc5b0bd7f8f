/*
 * Keeps a use case's options in a HashMap keyed by ConfigOption. It offers a lookup with a
 * fallback, a presence test and a required read that throws IllegalArgumentException when the key
 * is absent.
 */
package cameracore;

import java.util.HashMap;
import java.util.Map;

/** A use case's configuration: option values by option. */
public class UseCaseSettings {
    /**
     * Has the same id string as FormatOptions.INPUT_FORMAT but is a distinct object, so lookups
     * match only this instance.
     */
    public static final ConfigOption OPTION_INPUT_FORMAT = new ConfigOption("camerax.core.imageInput.inputFormat");
    public static final ConfigOption OPTION_HIGH_RESOLUTION_DISABLED =
            new ConfigOption("camerax.core.useCase.isHighResolutionDisabled");

    public final Map<ConfigOption, Object> options = new HashMap<>();

    /**
     * Tests containsKey first, so a key stored with null returns null rather than valueIfMissing.
     */
    public Object retrieveOption(ConfigOption option, Object valueIfMissing) {
        return options.containsKey(option) ? options.get(option) : valueIfMissing;
    }

    public boolean containsOption(ConfigOption option) {
        return options.containsKey(option);
    }

    public Object requireOption(ConfigOption option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }

    public int getInputFormat() {
        return (Integer) requireOption(OPTION_INPUT_FORMAT);
    }

    @Override
    public String toString() {
        return "UseCaseSettings" + options;
    }
}
