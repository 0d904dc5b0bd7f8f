package support;

import android.media.ImageReader;

public final class ImageReaders {
    public static ImageReader create(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }
}
