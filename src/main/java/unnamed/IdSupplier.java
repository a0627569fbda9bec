package unnamed;

/**
 * A source of device ids; IdSource joins it with IdSourceBase.
 */
public interface IdSupplier {
}
