/*
 * Merges IdSupplier and IdSourceBase into one type with no members of its own.
 */
package unnamed;

public interface IdSource extends IdSupplier, IdSourceBase {

}
