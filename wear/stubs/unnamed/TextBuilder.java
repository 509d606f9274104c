// Stand-in for the layout library's Text builder (androidx.wear.protolayout LayoutElementBuilders.Text.Builder, not served).
package unnamed;

/** Builds a text element. */
public final class TextBuilder {
    /**
     * Every setter writes its field here and returns this builder, so calls chain; a field set
     * twice keeps the last value.
     */
    private final TextProto text = new TextProto();

    public TextBuilder setText(String value) {
        text.text = value;
        return this;
    }

    public TextBuilder setFontSize(float sp) {
        text.fontSizeSp = sp;
        return this;
    }

    public TextBuilder setColor(int argb) {
        text.color = argb;
        return this;
    }

    public TextBuilder setMaxLines(int lines) {
        text.maxLines = lines;
        return this;
    }

    public TextBuilder setWeight(int weight) {
        text.weight = weight;
        return this;
    }

    /**
     * Wraps copy() of the proto rather than the proto itself, tagged TEXT; fields never set keep
     * TextProto's defaults: empty text, zero size, colour, weight and lines.
     */
    public LayoutElement build() {
        return new LayoutElement((TextProto) text.copy(), LayoutElement.TEXT);
    }
}
