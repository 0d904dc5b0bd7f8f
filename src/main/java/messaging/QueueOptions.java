/*
 * Options for a messenger's dispatch call; it declares no fields.
 */
package messaging;

public class QueueOptions {
}
