/*
 * Declares gesture callbacks for scale, translate, rotate and move, plus a move check, an enabled
 * query, reset and release.
 */
package unnamed;

public interface TouchGestureCallback {

    void scaleBy(float dx, float dy);

    void translateTo(float dx, float dy);

    void rotateBy(float degrees, float shear);

    boolean canMoveTo(float dx, float dy);

    void moveBy(float dx, float dy);

    boolean isEnabled();

    void reset();

    void release();

}
