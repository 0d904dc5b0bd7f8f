/*
 * Holds a processing node's executor, its quirks object and an incorrect-JPEG-metadata flag in
 * public mutable fields.
 */
package processing;

import java.util.concurrent.Executor;

public final class ProcessingNode {
    public Executor executor;
    public Object quirks;
    public boolean incorrectJpegMetadata;
}
