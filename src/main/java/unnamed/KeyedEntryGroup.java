/*
 * Groups an int array under an int key, together with two KeyframeData entries built from the
 * constructor's indices, each paired with length as a float. Equality and hash use only the key,
 * so groups with equal keys match in sets and maps whatever their values.
 */
package unnamed;

public final class KeyedEntryGroup {

    public final int key;
    public final KeyframeData[] entries;
    public final int[] values;

    public KeyedEntryGroup(int key, int[] values, int segmentIndex, int ouputSampleIndex,int length) {
        this.key = key;
        this.values = values;

        // The first entry takes segmentIndex and the second ouputSampleIndex; values is stored by
        // reference as passed in.
        entries = new KeyframeData[] {
                new KeyframeData(segmentIndex, (float) length),
                new KeyframeData(ouputSampleIndex, (float) length)
        };
    }

    public KeyframeData[] getEntries() {
        return entries;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyedEntryGroup)) {
            return false;
        }
        KeyedEntryGroup thatEntry = (KeyedEntryGroup) o;
        return key == thatEntry.key;
    }

    @Override
    public int hashCode() {
        return key;
    }

    public int getKey() {
        return key;
    }

    public int[] getValues() {
        return this.values;
    }
}
