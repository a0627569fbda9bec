/*
 * Extends a column property with a RelationType and classifies it as to-many (OneToMany,
 * ManyToMany) or to-one (ManyToOne, OneToOne).
 */
package unnamed;

import java.lang.reflect.Field;

public class RelationProperty extends ColumnProperty {

    public static final long serialVersionUID = 1641409866866426637L;

    public RelationType relationType;

    public RelationProperty(String columnName, Field field, RelationType relationType) {
        super(columnName, field);

        this.relationType = relationType;
    }

    /**
     * Copies columnName and field from an existing property, so only the relation type differs.
     */
    public RelationProperty(ColumnProperty property,RelationType relationType){
        this(property.columnName, property.field, relationType);
    }

    public static final String PRIMARY_KEY_CLAUSE = " PRIMARY KEY ";

    /**
     * A null relationType makes both isToMany and isToOne return false.
     */
    public boolean isToMany(){
        return relationType == RelationType.ManyToMany || relationType == RelationType.OneToMany;
    }

    public boolean isToOne(){
        return relationType == RelationType.ManyToOne || relationType == RelationType.OneToOne;
    }

}
