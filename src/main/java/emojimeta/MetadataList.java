package emojimeta;

import flatbuffer.MetadataItem;
import java.nio.ByteBuffer;

/** The root table of emoji metadata; field 1 (vtable offset 6) is the vector of items. */
public final class MetadataList extends MetadataItem {
    public MetadataList(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public MetadataItem item(int index) {
        int slot = element(6, index);
        return new MetadataItem(buffer, slot + buffer.getInt(slot));
    }
}
