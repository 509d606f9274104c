package unnamed;

/** An object which carries a data type. */
public interface DataTypeHolder {
  /** The data type for this request. */
  RingtoneDataType getDataType();
}
