/*
 * The fold postures; UNKNOWN is the only state that FoldLayout lets carry null bounds.
 */
package unnamed;

public enum FoldState {

  UNKNOWN,

  BOOK,

  TABLE_TOP,

  FLAT
}
