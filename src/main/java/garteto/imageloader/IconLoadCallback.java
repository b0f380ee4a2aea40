/*
 * Receives the display task once IconLoaderThread has a non-null bitmap, called on that worker
 * thread.
 */
package garteto.imageloader;

public interface IconLoadCallback {

    void onIconLoaded(BitmapDisplayTask displayTask);

}
