package viewmodelkeys;

public final class ViewModelKeys {
    /** Creation-extras key under which the store key of the model being created is passed. */
    public static final String KEY = "androidx.lifecycle.ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY";

    private ViewModelKeys() {
    }
}
