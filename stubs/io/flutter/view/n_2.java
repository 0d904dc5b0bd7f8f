// Stand-in for Flutter's accessibility string attribute: span start a, end b, type c.
package io.flutter.view;

public class n_2 {
    public enum Type { SPELLOUT, LOCALE }

    public int a;
    public int b;
    public Type c;
}
