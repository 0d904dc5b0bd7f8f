/*
 * An empty class with no members; its instances carry no state.
 */
package platform;

public class AppInstance {
}
