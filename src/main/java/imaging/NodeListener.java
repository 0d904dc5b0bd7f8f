package imaging;

import embedding.CaptureNode;
import java.util.function.Consumer;

/** Takes what an edge brings to the capture node: kind 3 errors, other kinds requests. */
public final class NodeListener implements Consumer<Object> {
    private final CaptureNode node;
    private final int kind;

    public NodeListener(CaptureNode node, int kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 3) {
            node.error = value;
        } else {
            node.request = value;
        }
    }
}
