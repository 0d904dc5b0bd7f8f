// Stand-in for Flutter's AccessibilityBridge, reduced to its string attributes: span start, end and type, and a locale attribute's language tag.
package io.flutter.view;

public final class AccessibilityBridge {
    private AccessibilityBridge() {
    }

    public enum StringAttributeType { SPELLOUT, LOCALE }

    public static class StringAttribute {
        public int start;
        public int end;
        public StringAttributeType type;
    }

    public static class LocaleStringAttribute extends StringAttribute {
        public String locale;
    }
}
