package controller;

import api.CameraDevices;
import api.CameraSystem;
import java.util.ArrayList;
import java.util.List;
import shared.ComponentHolder;

/** The camera2 backend: loads metadata and keeps the controllers built for its graphs (guarded by lock). */
public final class Camera2Devices implements CameraDevices {
    public final ComponentHolder componentHolder;
    public final CameraSystem metadataSource;
    public final Object lock = new Object();
    public final List<Object> controllers = new ArrayList<>();

    public Camera2Devices(ComponentHolder componentHolder, CameraSystem metadataSource) {
        this.componentHolder = componentHolder;
        this.metadataSource = metadataSource;
    }
}
