/*
 * Mutable bag of one provider and thirteen eao values that callers assign directly. The byte-array
 * constructor sets all thirteen values to ead.a, while the no-argument constructor leaves every
 * field null.
 */
package unnamed;

public final class ConfigHolder {
  /**
   * Neither constructor sets this, so it stays null until a caller assigns it.
   */
  public ewr provider;
  public eao valueB;
  public eao valueC;
  public eao valueD;
  public eao valueE;
  public eao valueF;
  public eao valueG;
  public eao valueH;
  public eao valueI;
  public eao valueJ;
  public eao valueK;
  public eao valueL;
  public eao valueM;
  public eao valueN;

  public ConfigHolder() {}

  /** Creates a holder with every optional value absent. */
  public ConfigHolder(byte[] crashEnabled) {
    this.valueB = ead.a;
    this.valueC = ead.a;
    this.valueD = ead.a;
    this.valueE = ead.a;
    this.valueF = ead.a;
    this.valueG = ead.a;
    this.valueH = ead.a;
    this.valueI = ead.a;
    this.valueJ = ead.a;
    this.valueK = ead.a;
    this.valueL = ead.a;
    this.valueM = ead.a;
    this.valueN = ead.a;
  }
}
