/*
 * Single-method predicate over Sample2 values, so a lambda can implement it.
 */
package unnamed;

public interface RecordFilter {

    boolean accept(Sample2 res);
}
