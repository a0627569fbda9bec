package unnamed;

/**
 * Name and value start as null and may be read or written directly through the public fields.
 */
public class Item {

    public String name;
    public Double value;

    /**
     * @return the value
     */
    public Double getValue() {
        return value;
    }

    /**
     * @param aValue the value to set
     */
    public void setValue(final Double aValue) {
        value = aValue;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param aName the name to set
     */
    public void setName(final String aName) {
        name = aName;
    }
}
