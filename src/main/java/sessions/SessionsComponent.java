package sessions;

import coroutinectx.ExecutionContext;
import platform.AppInstance;
import settings.SessionSettings;

/** The parts that session tracking runs on. */
public final class SessionsComponent {
    public final AppInstance app;
    public final SessionSettings settings;
    public final ExecutionContext context;
    public final LifecycleService lifecycleService;

    public SessionsComponent(AppInstance app, SessionSettings settings, ExecutionContext context,
            LifecycleService lifecycleService) {
        this.app = app;
        this.settings = settings;
        this.context = context;
        this.lifecycleService = lifecycleService;
    }
}
