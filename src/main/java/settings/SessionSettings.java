package settings;

public final class SessionSettings {
}
