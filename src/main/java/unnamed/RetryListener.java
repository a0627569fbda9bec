/*
 * Declares a single callback that receives a retry count and may throw RetryException.
 */
package unnamed;

@Deprecated
public interface RetryListener {

  void onRetry(int count) throws RetryException;
}
