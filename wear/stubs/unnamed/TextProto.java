// Stand-in for the layout library's Text proto (androidx.wear.protolayout, not served).
package unnamed;

/** A text element: its text, size in sp, colour (ARGB), font weight (0: normal) and most lines (0: any). */
public final class TextProto extends MessageBase {
    public String text = "";
    public float fontSizeSp;
    public int color;
    public int weight;
    public int maxLines;
}
