/*
 * Decodes and holds several kinds of state in one class. Its two Object fields and its int field
 * take a different type for each constructor, so every method casts them and works only on
 * instances built by the matching constructor; any other instance fails with ClassCastException.
 * For header blocks, bytes flow from the input through a LimitingSource that caps reads at
 * compressedLimit and lowers it, then an InflatingSource using a DictionaryInflater, then a
 * buffer, and readHeaders parses pairs from that end. A static factory fills a string-to-int map
 * from a file descriptor, and other methods track a color for a view state, build an entry from
 * strings, or hand out per-index slots.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Shader;
import android.os.ParcelFileDescriptor;
import android.util.ArrayMap;
import android.util.ArraySet;
import android.util.SparseArray;

import com.android.deskclock.backuprestore.ClockBackupAgent;

import java.util.Objects;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackupState {
  // The meaning of these fields depends on the constructor used.
  public final Object source;

  public final Object entries;

  public int compressedLimit;

  /**
   * Builds the chain innermost first. The limiting and inflating sources share this instance, so
   * compressedLimit is the count of compressed bytes they may still consume.
   */
  public BackupState(BufferedDataSource input) {
    LimitingSource limitingSource = new LimitingSource(this, input);
    DictionaryInflater inflater = new DictionaryInflater(this);
    this.entries = new InflatingSource(IoUtils.buffer(limitingSource), inflater);
    this.source = IoUtils.buffer((DataSource) this.entries);
  }

  // Weighted average: 3/4 of the previous value plus 1/4 of the new one,
  // or the new value alone when there is no previous one.
  public static long estimateLength(long previousStop, long nextStop) {
    // Each term is divided before multiplying, so remainders are dropped: previousStop 100 and
    // nextStop 42 give 25*3 + 10 = 85.
    return previousStop == 0
        ? nextStop
        : (previousStop / 4) * 3 + (nextStop / 4);
  }

  /**
   * Starts from the no-argument constructor, so entries is an ArrayMap. The stream holds a version
   * int and, only when it is 1, a count followed by that many UTF key and int value pairs. Any
   * other version leaves the map empty, and errors other than end of file are logged while the
   * partial state is still returned.
   */
  public static BackupState create(ParcelFileDescriptor pfd) {
    BackupState state = new BackupState();
    FileDescriptor fd = pfd.getFileDescriptor();

    // Read state entries from backup if present
    try (DataInputStream input = new DataInputStream(new FileInputStream(fd))) {
      int version = input.readInt();
      if (version == 1) {
        int count = input.readInt();
        for (int i = 0; i < count; i++) {
          ((Map) state.entries).put(input.readUTF(), input.readInt());
        }
      }
    } catch (EOFException e) {
      // truncated file: keep the entries read so far
    } catch (Throwable e) {
      LogHelper.logWithCause(ClockBackupAgent.logger.atError(), "Unexpected error reading BackupState from file",
          "com/android/deskclock/backuprestore/ClockBackupAgent$BackupState", "create", '\u020b',
          "ClockBackupAgent.java", e);
    }

    return state;
  }

  /**
   * Reads a four-byte length, then exactly that many bytes; running out of input throws
   * EOFException.
   */
  private DataBytes readByteString() throws EOFException {
    BufferedDataSource source = (BufferedDataSource) this.source;
    return source.readBytes(source.readInt());
  }

  /**
   * Adds n to the compressed-byte budget, then reads a pair count that must lie in 0..1024. For
   * each pair it reads a lowercased name and a value, and an empty name is rejected.
   */
  public final List readHeaders(int n) throws IOException {
    this.compressedLimit += n;
    int read = ((BufferedDataSource) this.source).readInt();
    if (read < 0) {
      throw new IOException(CommonUtils.suffixInt(read, "numberOfPairs < 0: "));
    } else if (read > 1024) {
      throw new IOException(CommonUtils.suffixInt(read, "numberOfPairs > 1024: "));
    } else {
      ArrayList list2 = new ArrayList(read);
      for (int i = 0; i < read; ++i) {
        DataBytes byteString = this.readByteString().toLowerCaseAscii();
        DataBytes byteString2 = this.readByteString();
        if (byteString.size() == 0) {
          throw new IOException("name.size == 0");
        }
        list2.add(new HeaderPair(byteString, byteString2));
      }
      // Compressed bytes of the block not yet pulled through the inflater are forced in by one
      // refill. Any left after that mean the block holds more than the pairs read, so the call
      // fails.
      if (this.compressedLimit > 0) {
        ((InflatingSource) this.entries).refill();
        if (this.compressedLimit != 0) {
          throw new IOException(CommonUtils.suffixInt(this.compressedLimit, "compressedLimit > 0: "));
        }
      }
      return list2;
    }
  }

  public final boolean isEmpty2() {
    // Works only for the RegistryHost constructor, where source is a LinkedHashMap.
    if (((LinkedHashMap) this.source).isEmpty()) return true;
    return false;
  }

  public final boolean hasSource() {
    return this.source != null;
  }

  public final boolean isStateful2() {
    // True only for the Shader constructor with a null shader and a stateful color list.
    if (this.source == null && this.entries != null && ((ColorStateList) this.entries).isStateful()) return true;
    return false;
  }

  /**
   * compressedLimit holds the last color chosen, and the list's default color is used when no
   * state matches. True is returned only when the color changes, so a state mapping to the stored
   * color yields false.
   */
  public final boolean updateColorForState(int[] state) {
    if (this.isStateful2()) {
      int newColor = ((ColorStateList) this.entries).getColorForState(state, ((ColorStateList) this.entries).getDefaultColor());
      if (newColor != this.compressedLimit) {
        this.compressedLimit = newColor;
       return true;
      }
    }
   return false;
  }

  public final boolean hasPendingData()
  {
    return hasSource() || compressedLimit != 0;
  }

  /**
   * Meant for the String constructor: source is the non-null input, entries is the empty string,
   * and compressedLimit is 2 unless changed through setCompressedLimit.
   */
  public final Entry buildEntry() {
    EntryInfo dataSourceIntent = 
    new EntryInfo(
        (String) Objects.requireNonNull((String) this.source),
        5,
        (int) this.compressedLimit,
        null,
        null,
        null,
        null,
        null,
        (String) Objects.requireNonNull((String) this.entries),
        null,
        false);
    return new Entry(dataSourceIntent);

  }
  public final void setCompressedLimit(int compressedLimit) {
      // checkInRange is given the bounds 1 and 3 before the field is written.
      Checks.checkInRange(compressedLimit, 1, 3, "cardinality");
      this.compressedLimit = compressedLimit;
  }

  /**
   * Lazily creates the slot for index i and stores it, so later calls with the same i return the
   * same object.
   */
  public final SlotData getOrCreateSlot(int i) {
    SparseArray slots = (SparseArray) this.entries;
    SlotData existing = (SlotData) slots.get(i);
    if (existing != null) return existing;
    SlotData newSlot = new SlotData();
    slots.put(i, newSlot);
    return newSlot;
  }

  public BackupState() {
    this.source = new ArraySet<>(18);
    this.entries = new ArrayMap<>(18);
  }

  /**
   * The parameter is unused, and source is a set that compares members by identity rather than
   * equals.
   */
  public BackupState(byte[] ignoredParam) {
    this.entries = new SparseArray();
    this.compressedLimit = 0;
    this.source = Collections.newSetFromMap(new IdentityHashMap());
  }

  public BackupState(PoolHost host) {
    // The pool supplier is given this instance, and 150 is passed as the pool bound.
    this.entries = BoundedPoolFactory.create(150, new IndexedSupplier(this, 1));
    this.source = host;
  }

  public BackupState(String input) {
    this.entries = "";
    this.compressedLimit = 2;
    Checks.checkNotNull(input);
    this.source = input;
  }

  public BackupState(final RegistryHost source, Object entries, int integer) {
    // source is only null-checked, not kept; the field gets a fresh, empty LinkedHashMap instead.
    Objects.requireNonNull(source);
    this.source = new LinkedHashMap();
    this.entries = entries;
    this.compressedLimit = integer;
  }

  public BackupState(Shader shader, ColorStateList color, int colorStateList) {
    this.source = shader;
    this.entries = color;
    this.compressedLimit = colorStateList;
  }
}
