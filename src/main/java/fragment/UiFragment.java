/*
 * A fragment named by its who string, with its own child manager and retain and added flags.
 */
package fragment;

public class UiFragment {
    public final String who;
    public final Manager childManager = new Manager();
    public boolean retainInstance;
    public boolean added;

    public UiFragment(String who) {
        this.who = who;
    }
}
