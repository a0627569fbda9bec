/*
 * Parses a comma-separated "Format:" header line into the column positions of the start, end,
 * style and text fields, plus the total field count.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

@Deprecated
public final class EventFormat {
    public final int startIndex;
    public final int endIndex;
    public final int styleIndex;
    public final int textIndex;
    public final int fieldCount;

    public EventFormat(int startIndex, int endIndex, int styleIndex, int textIndex, int fieldCount) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.styleIndex = styleIndex;
        this.textIndex = textIndex;
        this.fieldCount = fieldCount;
    }

    @Nullable
    public static EventFormat parse(String line) {
        Assertions.checkState(line.startsWith("Format:"));
        // skip the "Format:" prefix
        String[] fields = TextUtils.split(line.substring(7), ",");
        int start = -1;
        int end = -1;
        int style = -1;
        int text = -1;

        // Each trimmed name is passed through AsciiCase.lowerAsciiString and then matched. For
        // "Format: Layer, Start, End, Style, Text" this gives start 1, end 2, style 3 and text 4,
        // with Layer ignored; a repeated name keeps its last index.
        for (int i = 0; i < fields.length; ++i) {
            String key = AsciiCase.lowerAsciiString(fields[i].trim());
            switch (key) {
                case "end":
                    end = i;
                    break;
                case "text":
                    text = i;
                    break;
                case "start":
                    start = i;
                    break;
                case "style":
                    style = i;
            }
        }

        // Start, end and text are required; style may stay -1.
        if (start == -1 || end == -1 || text == -1) return null;
        return new EventFormat(start, end, style, text, fields.length);
    }
}
