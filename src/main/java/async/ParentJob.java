/*
 * An empty, non-final base class. ChildJob extends it with a parent link.
 */
package async;

public class ParentJob {
}
