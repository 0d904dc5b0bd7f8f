package edges;

import java.util.function.Consumer;

/** A link into a node: what is accepted here goes to the consumer set on it. */
public final class Edge {
    public Consumer<Object> consumer;

    public void accept(Object value) {
        consumer.accept(value);
    }
}
