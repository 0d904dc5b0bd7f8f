/*
 * Builds a ColorStateList from a selector by walking the parser over the items directly inside it.
 * Each item's color and alpha come from TypedArrays.obtain, which resolves theme attributes only
 * when a theme is given. Every other attribute of the item becomes a state entry. States and
 * colors fill two parallel lists, so index i of each belongs to the same item, and both lists
 * become the constructor's arrays at the end.
 */
package content;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ColorStateLists {
    private static final int[] ITEM = {android.R.attr.color, android.R.attr.alpha};

    /** Reads the <item> children of the <selector> the parser stands on. */
    public static ColorStateList inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items sit one level below the selector, so the loop ends at the first end tag shallower
        // than that level, which is the selector's own end tag.
        int innerDepth = parser.getDepth() + 1;
        List<int[]> states = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (parser.getDepth() >= innerDepth || type != XmlPullParser.END_TAG)) {
            // Tags nested deeper and tags other than item are skipped, so elements inside an item
            // add no entries.
            if (type != XmlPullParser.START_TAG || parser.getDepth() > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            TypedArray array = TypedArrays.obtain(resources, theme, attrs, ITEM);
            // An item with no color attribute reads as magenta, and one with no alpha keeps its
            // color's own alpha.
            int color = array.getColor(0, Color.MAGENTA);
            float alpha = array.getFloat(1, 1.0f);
            array.recycle();
            // Every other attribute is a state: "true" adds its id, "false" its negated id.
            int count = attrs.getAttributeCount();
            int[] spec = new int[count];
            int size = 0;
            for (int i = 0; i < count; i++) {
                int id = attrs.getAttributeNameResource(i);
                if (id != ITEM[0] && id != ITEM[1]) {
                    spec[size++] = attrs.getAttributeBooleanValue(i, false) ? id : -id;
                }
            }
            states.add(Arrays.copyOf(spec, size));
            // The item's alpha scales the color's alpha. For example, 0x80FF0000 with alpha 0.5
            // gives round(128 × 0.5) = 64, so the result is 0x40FF0000.
            colors.add((color & 0xFFFFFF) | (Math.round(Color.alpha(color) * alpha) << 24));
        }
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.get(i);
        }
        return new ColorStateList(states.toArray(new int[0][]), values);
    }
}
