/*
 * Reports the outcome of an operation: an image id string on success, or an ApiException on error.
 */
package unnamed;

public interface ResultCallback2 {

    void onSuccess(String imageId);

    void onError(ApiException e);
}
