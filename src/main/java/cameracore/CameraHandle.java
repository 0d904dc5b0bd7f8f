package cameracore;

/** The camera behind a stream; an edge that carries one lets consumers follow its transform. */
public class CameraHandle {
}
