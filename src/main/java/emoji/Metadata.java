package emoji;

import emojimeta.MetadataList;
import flatbuffer.MetadataItem;
import l8.SecureStorageHelper;

/** One emoji of a metadata index (SecureStorageHelper kind 14): its table and code points (field 6, vtable 16). */
public final class Metadata {
    private final SecureStorageHelper index;
    private final int position;

    public Metadata(SecureStorageHelper index, int position) {
        this.index = index;
        this.position = position;
    }

    public MetadataItem table() {
        return ((MetadataList) index.primary).item(position);
    }

    public int codepointAt(int i) {
        MetadataItem table = table();
        return table.buffer.getInt(table.element(16, i));
    }
}
