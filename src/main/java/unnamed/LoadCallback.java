/*
 * Callback contract reporting load progress, a successful AdInfo2 result, or an error.
 */
package unnamed;

public interface LoadCallback {
    void onProgress(Integer progress);

    void onSuccess(AdInfo2 adInfo2);

    void onError(int code, String message);
}
