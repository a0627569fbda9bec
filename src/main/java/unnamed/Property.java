package unnamed;

/**
 * A settable property.
 */
public abstract class Property {
    /**
     * The current PropertyProvider.
     */
    public static PropertyProvider provider = PropertyProvider.create();

    /**
     * Returns the current java type of this property.
     */
    public abstract Class<?> getValueType();

    /**
     * Sets this property from the given one.
     */
    public abstract void setValue(Property v);

    /**
     * Returns the current value of this property.
     */
    public abstract Object getValue();

    /**
     * Creates a clone of this property.
     */
    @Override
    public abstract Property clone();
}
