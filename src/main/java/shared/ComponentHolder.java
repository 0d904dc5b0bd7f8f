package shared;

public final class ComponentHolder {
    public final Object root;

    public ComponentHolder(Object root) {
        this.root = root;
    }
}
