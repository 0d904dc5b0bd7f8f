/*
 * The forms in which a stored string list can be found.
 */
package prefstore;

public enum StringListEncoding {
    JSON_ENCODED, PLATFORM_ENCODED, UNEXPECTED_STRING
}
