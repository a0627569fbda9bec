/*
 * Declares an empty final class with just a public constructor.
 */
package unnamed;

public final class UtilityHolder {

  public UtilityHolder() {}
}
