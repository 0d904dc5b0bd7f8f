package app.platform;

import maps.SimpleMap;

/** Tasks still running, by app name; a task's MultiHandler listener removes its entry when it completes. */
public final class TaskRegistry {
    public final SimpleMap pendingTasks = new SimpleMap();
}
