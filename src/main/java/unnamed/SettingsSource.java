/*
 * Abstract contract for subclasses to give an integer range, label formatting, an index check and
 * enabled/visible flags.
 */
package unnamed;

@ClassMarker
@ApiCompat
public abstract class SettingsSource {
    public abstract int getMinValue();
    public abstract int getMaxValue();
    public abstract String formatLabel(String replacement);
    public abstract boolean isValidIndex(int index);
    public abstract boolean isEnabled();
    public abstract boolean isVisible();
}
