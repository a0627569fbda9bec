package unnamed;

import android.graphics.Bitmap;

/**
 * Options for one image request; the only option used is the transformation applied to the
 * decoded bitmap.
 */
public class ou3007u30078008u3007 {

    public CircleCrop transformation;

    public ou3007u30078008u3007 o〇8o〇0〇O(CircleCrop transformation) {
        this.transformation = transformation;
        return this;
    }

    public Bitmap apply(Bitmap bitmap) {
        return transformation != null ? transformation.transform(bitmap) : bitmap;
    }
}
