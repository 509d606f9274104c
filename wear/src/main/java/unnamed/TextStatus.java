package unnamed;

/** An ongoing activity's status that is a plain text. */
public final class TextStatus {
    public final String text;

    public TextStatus(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
