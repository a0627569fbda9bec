/*
 * Abstract color value whose static parse and isAvailable calls delegate to Color2Provider, while
 * subclasses supply name, length, string form and wrap.
 */
package unnamed;

@ClassMarker
@GwtCompatible
public abstract class Color2 {

    public abstract SettingsSource wrap(CharSequence key);

    public abstract String getName();

    public static boolean isAvailable() {
        return Color2Provider.isAvailable();
    }

    public abstract int getLength();

    @Override
    public abstract String toString();

    public static Color2 parse(String input) {
        return Color2Provider.create(input);
    }
}
