package encoders;

import java.io.IOException;

/** Where an object encoder writes its fields: by name in JSON, by field number in protocol buffers. */
public interface FieldSink {
    FieldSink add(String name, int number, Object value) throws IOException;
}
