package app.util;

/** Controller-scoped providers of a graph; encodeLog reuses the two session factory slots as flags. */
public final class ControllerComponent {
    public Object root, config, scopeProvider, openerProvider, sessionFactoryProvider, controllerProvider;
    public Object legacySessionFactory, highSpeedSessionFactory, standardSessionFactory, api28SessionFactory, extensionSessionFactory;
}
