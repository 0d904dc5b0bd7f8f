/*
 * CMAC output variants; NO_PREFIX is the only one without an id requirement.
 */
package mac;

public enum CmacVariant {
    TINK, CRUNCHY, LEGACY, NO_PREFIX
}
