/*
 * Declares operations over long time values, a readiness check, and a lookup returning a Timeline2
 * for a position.
 */
package unnamed;

@Deprecated
public interface TimeSource {

  int NOT_SET = -1;

  long now();

  long mix(long start, long source);

  Timeline2 snapshotAt(long position);

  long minOf(long start, long source);

  long scale(long start, long source);

  long roundUp(long start);

  long diff(long source, long mix);

  boolean isReady();

  long maxOf(long source, long start);

  long roundDown(long source);
}
