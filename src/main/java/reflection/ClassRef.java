package reflection;

/** A class reference as the view-model factory's newest overload takes it. */
public final class ClassRef {
    public final Class javaClass;

    public ClassRef(Class javaClass) {
        this.javaClass = javaClass;
    }

    public boolean isInstance(Object value) {
        return javaClass.isInstance(value);
    }
}
