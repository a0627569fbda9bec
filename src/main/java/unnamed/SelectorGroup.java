/*
 * Groups DeleteStatement items in a primary and a secondary list, plus name, value and type string
 * triples. Each list stays null until its first add creates it. isEmpty reads the null-or-empty
 * state of all three lists.
 */
package unnamed;

import java.util.ArrayList;

public class SelectorGroup {
    public static class StringTriple {
        public String name;
        public String value;
        public String type;

        public StringTriple(String name, String value, String type) {
            this.name = name;
            this.value = value;
            this.type = type;
        }
    }
    /**
     * Stays null until addPrimary is first called.
     */
    public ArrayList<DeleteStatement> primaryItems;

    public ArrayList<DeleteStatement> secondaryItems;
    public ArrayList<StringTriple> triples;
    public boolean addPrimary(DeleteStatement deleteStatement) {
        if (primaryItems == null) {
            primaryItems = new ArrayList<>();
        }
        return primaryItems.add(deleteStatement);
    }

    public boolean addAllSecondary(ArrayList<DeleteStatement> items) {
        if (secondaryItems == null) {
            secondaryItems = new ArrayList<>();
        }
        // items must not be null, because ArrayList.addAll throws NullPointerException on a null
        // collection.
        return secondaryItems.addAll(items);
    }

    public boolean addSecondary(DeleteStatement deleteStatement) {
        if (secondaryItems == null) {
            secondaryItems = new ArrayList<>();
        }
        return secondaryItems.add(deleteStatement);
    }

    public boolean addTriple(StringTriple triple) {
        // A triple with a null name is refused without creating the list.
        if (triple.name == null) {
            return false;
        }
        if (triples == null) {
            triples = new ArrayList<>();
        }
        return triples.add(triple);
    }

    public boolean isEmpty() {
        // && binds tighter than ||, so this is true when triples is empty, or when both item lists
        // are empty; for example, one triple, one secondary item and no primary items gives false.
        return EmptyChecks.isNullOrEmptyCollection(triples) || EmptyChecks.isNullOrEmptyCollection(secondaryItems) && EmptyChecks.isNullOrEmptyCollection(primaryItems);
    }
}
