package sessions;

public class LifecycleService {
}
