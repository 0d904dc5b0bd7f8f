/*
 * Holds the RequestSettings it is constructed with as a public field.
 */
package camera;

import compat.RequestSettings;

public final class SettingsControl {
    public final RequestSettings settings;

    public SettingsControl(RequestSettings settings) {
        this.settings = settings;
    }
}
