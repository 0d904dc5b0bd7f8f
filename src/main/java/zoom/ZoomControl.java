package zoom;

import android.graphics.Rect;

import camerastate.RequestControl;

import jobs.PendingResult;

public interface ZoomControl {
    PendingResult applyZoom(float zoomRatio, RequestControl requestControl);

    Rect getCropRegion();

    float getMinZoom();

    float getMaxZoom();

    /** Drops the crop region from the request, which returns it to the full field of view. */
    PendingResult getCropRegionFuture(RequestControl requestControl);

    void release();
}
