/*
 * Inflater that supplies a preset dictionary when the compressed stream asks for one. Its
 * constructor only null-checks its argument and keeps nothing.
 */
package unnamed;

import java.util.Objects;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

final class DictionaryInflater extends Inflater {
  public DictionaryInflater(BackupState backupState) {
    Objects.requireNonNull(backupState);
  }

  @Override
  public final int inflate(byte[] bArr, int offset, int length) throws DataFormatException {
    int inflated = super.inflate(bArr, offset, length);
    // Zero output with no dictionary needed means more input is required, so zero is returned.
    // Otherwise the dictionary is set and inflate is retried once.
    if (inflated == 0) {
      if (!needsDictionary()) {
        return 0;
      }
      // Supply the preset dictionary and retry
      setDictionary(HeaderDictionary.BYTES);
      return super.inflate(bArr, offset, length);
    }
    return inflated;
  }
}
