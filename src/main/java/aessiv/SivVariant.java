/*
 * Output-prefix variants of an AES-SIV key. SivParameters treats every value except NO_PREFIX as
 * requiring an id.
 */
package aessiv;

public enum SivVariant {
    TINK, CRUNCHY, NO_PREFIX
}
