/*
 * Pairs a column name with a reflected field, set through the two-argument constructor or left
 * unset by the empty one.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ColumnProperty
    implements Serializable
{
    public String columnName;

    public Field  field;

      

    public ColumnProperty() {

    }

    @Override
    public String toString() {
        return "Property [column=" + columnName + ", field=" + this.field.getName() + "]";
    }

    public static final long serialVersionUID = 1542861322620643038L;

    /**
     * Stores both values as given, with no check for null.
     */
    public ColumnProperty(String pname, Field pfield) {
        columnName = pname;
        field = pfield;
    }

}
