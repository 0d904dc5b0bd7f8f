/*
 * Encodes a log into bytes in the output format the int selects.
 */
package logging;

public interface EventEncoder {
    byte[] encodeLog(int format);
}
