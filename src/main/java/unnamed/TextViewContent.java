/*
 * Immutable pair of display text and content description, both required to be non-null, with
 * equality based on the two fields.
 */
package unnamed;

/**
 * Text shown in a TextView together with its content description.
 */
public final class TextViewContent {
    public final CharSequence displayText;
    public final CharSequence contentDescription;

    public TextViewContent(CharSequence displayText, CharSequence contentDescription) {
        // These checks make every instance hold two non-null values, which equals and hashCode
        // depend on.
        if (displayText == null) {
            throw new NullPointerException("Null displayText");
        }
        this.displayText = displayText;
        if (contentDescription == null) {
            throw new NullPointerException("Null contentDescription");
        }
        this.contentDescription = contentDescription;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TextViewContent) {
            TextViewContent other = (TextViewContent) o;
            if (displayText.equals(other.displayText) && contentDescription.equals(other.contentDescription)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs each field's hash into the running value and multiplies by 1000003, the value of
        // the hex constant. Equal pairs therefore hash alike, while swapping the two texts usually
        // changes the hash.
        int hash = (displayText.hashCode() ^ 0xf4243) * 1000003;
        return (contentDescription.hashCode() ^ hash) * 1000003;
    }

    @Override
    public final String toString() {
        // startDrawable=null is fixed text; the class has no such field.
        return "TextViewContent{displayText=" + displayText + ", contentDescription=" + contentDescription
                + ", startDrawable=null}";
    }

    public TextViewContent() {
        // throw null throws NullPointerException, so this constructor never produces an instance.
        throw null;
    }
}
