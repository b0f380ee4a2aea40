/*
 * Holds one row's icon ImageView in a package-private field.
 */
package garteto.imageloader;

import android.widget.ImageView;

class ImageHolder {

    ImageView icon;
}
