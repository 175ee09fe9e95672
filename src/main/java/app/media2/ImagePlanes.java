/*
 * Holds an android.media.Image plane array, stored by reference exactly as passed.
 */
package app.media2;

import android.annotation.TargetApi;
import android.media.Image;

@TargetApi(19)
public class ImagePlanes {
    public Image.Plane[] planes;

    public ImagePlanes(Image.Plane[] planes2) {
        this.planes = planes2;
    }
}
