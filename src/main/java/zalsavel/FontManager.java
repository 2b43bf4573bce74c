package zalsavel;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the typeface of a font family in a style (AssetTypefaceSpan): a font file in the assets fonts/ folder (family, style suffix, .ttf or .otf) when there is one, else the system family; each typeface is made once. Written from that caller.
 */
public final class FontManager {
    private static final String[] EXTENSIONS = {".ttf", ".otf"};
    private static final String[] STYLE_SUFFIXES = {"", "_bold", "_italic", "_bold_italic"};
    private static FontManager instance;

    private final Map<String, Typeface> typefaces = new HashMap<>();

    private FontManager() {
    }

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public synchronized Typeface getTypeface(String family, int style, AssetManager assets) {
        String key = family + "/" + style;
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            typeface = load(family, style, assets);
            typefaces.put(key, typeface);
        }
        return typeface;
    }

    private static Typeface load(String family, int style, AssetManager assets) {
        for (String extension : EXTENSIONS) {
            try {
                return Typeface.createFromAsset(assets, "fonts/" + family + STYLE_SUFFIXES[style & 3] + extension);
            } catch (RuntimeException notThere) {
                // no such font file: try the next extension, then the system family
            }
        }
        return Typeface.create(family, style);
    }
}
