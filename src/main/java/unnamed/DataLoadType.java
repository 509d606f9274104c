/*
 * Names two kinds of data load: ringtones and workflows.
 */
package unnamed;

public enum DataLoadType {

  LOAD_RINGTONES,

  LOAD_WORKFLOWS,
  ;
}
