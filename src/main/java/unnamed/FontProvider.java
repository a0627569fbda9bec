/*
 * Resolves Typeface objects for font descriptors using two HashMap caches and no locking.
 * getTypeface finds a base typeface per family in this order: the family cache, then the optional
 * delegate (a typeface by family, style and name, then by family alone, then an asset path in the
 * same order), then a file under fonts/ in the app assets. getFamilyTypeface adds a cache keyed by
 * family and style and derives the styled face from the base with applyStyle.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FontProvider {

    public final AssetManager assets;
    @Nullable public FontDelegate delegate;
    public String extension = ".ttf";
    /**
     * A single mutable key reused by every getFamilyTypeface call; its contents are overwritten
     * before each lookup.
     */
    public final MutablePair<String> familyKey = new MutablePair<>();
    public final Map<MutablePair<String>, Typeface> familyTypefaces = new HashMap<>();
    public final Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Pass in a real {@link FontDelegate} to use custom font paths.
     */
    public FontProvider(Drawable.Callback callback, @Nullable FontDelegate fontDelegate) {
        delegate = fontDelegate;

        // Without a View there is no Context to get assets from, so assets stays null and only the
        // log message reports it.
        if (!(callback instanceof View)) {
            AppLogger.logTrace("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View) callback).getContext().getAssets();
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Typeface getFamilyTypeface(FontDescriptor fontDescriptor) {
        // The key combines family and style, so Roboto with Bold and Roboto with Italic get
        // separate entries.
        familyKey.setPair(fontDescriptor.getFamily(), fontDescriptor.getStyle());

        Typeface typeface = familyTypefaces.get(familyKey);
        if (typeface != null) {
            return typeface;
        }

        Typeface baseTypeface = getTypeface(fontDescriptor);
        typeface = applyStyle(baseTypeface, fontDescriptor.getStyle());

        familyTypefaces.put(familyKey, typeface);

        return typeface;
    }

    public final Typeface getTypeface(FontDescriptor fontDescriptor) {
        String family = fontDescriptor.getFamily();
        // This cache is keyed by family alone; style and variant play no part in a hit.
        Typeface providedTypeface = typefaceCache.get(family);
        if (providedTypeface != null) {
            return providedTypeface;
        }

        // Prefer to get with name and style as that may help ensure
        // the correct font is used
        String style = fontDescriptor.getStyle();
        String name = fontDescriptor.getVariant();
        if (delegate != null) {
            providedTypeface = delegate.fetchTypeface(family, style, name);

            if (providedTypeface == null) {
                providedTypeface = delegate.fetchTypeface(family);
            }
        }

        // Asset paths from the delegate are tried only when it returned no typeface directly.
        if (delegate != null && providedTypeface == null) {
            String path = delegate.getFontPath(family, style, name);

            if (path == null) {
                path = delegate.getFontPath(family);
            }

            if (path != null) {
                providedTypeface = Typeface.createFromAsset(assets, path);
            }
        }

        // A typeface set directly on the font descriptor takes precedence and is not cached.
        if (fontDescriptor.getOverride() != null) {
            return fontDescriptor.getOverride();
        }

        if (providedTypeface == null) {
            // Try loading from file
            String path = "fonts/" + family + extension;
            // With the default extension, family Roboto loads fonts/Roboto.ttf.
            providedTypeface = Typeface.createFromAsset(assets, path);
        }

        typefaceCache.put(family, providedTypeface);

        return providedTypeface;
    }

    /**
     * Creates the specified font style based on the base font
     */
    public final Typeface applyStyle(Typeface typeface, String style) {
        // These are substring checks, so SemiBold counts as bold and Bold Italic gives
        // BOLD_ITALIC; a style with neither word gives NORMAL.
        boolean containsItalic = style.contains("Italic");
        boolean containsBold = style.contains("Bold");

        int fontStyle = Typeface.NORMAL;
        if (containsItalic && containsBold) {
            fontStyle = Typeface.BOLD_ITALIC;
        } else if (containsItalic) {
            fontStyle = Typeface.ITALIC;
        } else if (containsBold) {
            fontStyle = Typeface.BOLD;
        }

        // When the style already matches, the same instance is returned and no new Typeface is
        // derived.
        if (typeface.getStyle() == fontStyle) {
            return typeface;
        }

        return Typeface.create(typeface, fontStyle);
    }

    /**
     * Typefaces already in either cache are kept, so a new delegate only affects families that
     * have not been looked up yet.
     */
    public void setDelegate(@Nullable FontDelegate delegate) {
        this.delegate = delegate;
    }
}
