/*
 * A single-constant enum; the flow test expects collectFlow to return it on completion.
 */
package units;

public enum UnitValue {
    INSTANCE
}
