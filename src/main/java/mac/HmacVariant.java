/*
 * HMAC output variants; NO_PREFIX is the only one without an id requirement.
 */
package mac;

public enum HmacVariant {
    TINK, CRUNCHY, LEGACY, NO_PREFIX
}
