// Stand-in for Flutter's FlutterJNI (the native engine interface): there is no native engine library to load.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public void loadLibrary() {
    }
}
