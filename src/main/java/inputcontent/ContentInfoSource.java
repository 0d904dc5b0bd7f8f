package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** Content committed by a keyboard: its URI, its MIME description and an optional link. */
public interface ContentInfoSource {
    Uri getDataUri();

    ClipDescription getClipDescription();

    Uri getFallbackUri();

    /** The platform's own content info object, or null when there is none. */
    Object getPlaceholder();
}
