// Stand-in for the places service's place fields, which can't be had here: the details a place lookup asks for.
package unnamed;

public enum AutocompleteMode {
    DISPLAY_NAME,
    LOCATION
}
