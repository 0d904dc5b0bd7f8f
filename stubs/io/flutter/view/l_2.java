// Stand-in for Flutter's locale string attribute: an n_2 with a language tag d.
package io.flutter.view;

public class l_2 extends n_2 {
    public String d;
}
