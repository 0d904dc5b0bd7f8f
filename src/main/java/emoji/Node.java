package emoji;

import android.util.SparseArray;

/** A trie over code points; the node where an emoji's sequence ends holds its metadata. */
public final class Node {
    public final SparseArray<Node> children;
    public Metadata data;

    public Node(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public void put(Metadata item, int start, int end) {
        int codepoint = item.codepointAt(start);
        Node node = children.get(codepoint);
        if (node == null) {
            node = new Node(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(item, start + 1, end);
        } else {
            node.data = item;
        }
    }
}
