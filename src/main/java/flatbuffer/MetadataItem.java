package flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** A flatbuffer table at {@code position} in a little-endian buffer; one emoji's metadata. */
public class MetadataItem {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataItem(ByteBuffer buffer, int position) {
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.position = position;
    }

    /** Offset from the table of the field at this vtable offset, 0 when the field is absent. */
    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Start of element {@code index} of the vector field at this vtable offset. */
    public int element(int vtableOffset, int index) {
        int field = position + fieldOffset(vtableOffset);
        return field + buffer.getInt(field) + 4 + index * 4;
    }
}
