package sessions;

import coroutinectx.ExecutionContext;
import datastore.SettingsProvider;
import settings.SessionSettings;

/** The session service and what it runs with: its background context, stored settings and local settings. */
public final class SessionService {
    public final ExecutionContext context;
    public final SettingsProvider settingsProvider;
    public final SessionSettings sessionSettings;

    public SessionService(ExecutionContext context, SettingsProvider settingsProvider, SessionSettings sessionSettings) {
        this.context = context;
        this.settingsProvider = settingsProvider;
        this.sessionSettings = sessionSettings;
    }
}
