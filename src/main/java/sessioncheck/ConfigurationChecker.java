package sessioncheck;

import cameracore.CaptureSessionConfig;

public interface ConfigurationChecker {
    boolean isConfigurationSupported(CaptureSessionConfig sessionConfig);
}
