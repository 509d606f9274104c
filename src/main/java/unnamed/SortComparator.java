/*
 * Supplies many orderings behind one Comparator, chosen by kind at construction. Most kinds cast
 * both arguments to a known type and compare one field, often through
 * NullableComparisons.compareNullable. Callers must pass objects of the type the kind expects, or
 * the casts throw ClassCastException. Kinds 9 through 13, and any other unlisted value, fall to
 * the default branch, which compares the String keys of map entries.
 */
package unnamed;

import android.net.Uri;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
   private final int kind;

   public SortComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         case 0: {
            byte[] firstBytes = (byte[]) first;
            byte[] secondBytes = (byte[]) second;
            KeyedCache providerCache = ProviderLookup.PROVIDER_CACHE;
            int firstLength = firstBytes.length;
            int secondLength = secondBytes.length;
            // Shorter arrays sort first regardless of content; for example, a two-byte array comes
            // before any three-byte one.
            if (firstLength != secondLength) {
               return firstLength - secondLength;
            } else {
               for (int i = 0; i < firstBytes.length; i++) {
                  int firstByte = firstBytes[i];
                  int secondByte = secondBytes[i];
                  if (firstByte != secondByte) {
                     // Bytes compare as signed values, so -1 sorts before 1 (difference -2).
                     return firstByte - secondByte;
                  }
               }
               return 0;
            }
         }
         case 1:
            // Kind 1 uses the natural order of each item's sortKey.
            return ((SortableItem) first).sortKey().compareTo(((SortableItem) second).sortKey());
         case 2:
            return NullableComparisons.compareNullable(((RankedValue) first).rank, ((RankedValue) second).rank);
         case 3:
            // Kinds 3 and 4 are identical: both order entries by their Integer keys.
            return NullableComparisons.compareNullable((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
         case 4:
            return NullableComparisons.compareNullable((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
         case 5:
            return NullableComparisons.compareNullable(((PriorityEntry) first).priority, ((PriorityEntry) second).priority);
         case 6:
            return NullableComparisons.compareNullable(((OrderedEntry) first).order, ((OrderedEntry) second).order);
         case 7: {
            ((MenuItemController) first).onResume();
            Integer zero = 0;
            ((MenuItemController) second).onResume();
            return NullableComparisons.compareNullable(zero, zero);
         }
         case 8:
            // Orders map entries by the code of their BannerType key.
            return NullableComparisons.compareNullable(((BannerType) ((Map.Entry) first).getKey()).code, ((BannerType) ((Map.Entry) second).getKey()).code);
         case 14: {
            DataType firstType = ((PlayMusicRequest) first).dataType;
            DataType secondType = ((PlayMusicRequest) second).dataType;
            Comparator defaultOrder = RequestComparators.DEFAULT;
            DataType bedtime = DataType.BEDTIME;
            // Boolean.compare puts false before true, so non-BEDTIME requests come before BEDTIME
            // ones.
            return Boolean.compare(firstType == bedtime, secondType == bedtime);
         }
         case 15: {
            // Descending by score, missing info counts as the default instance
            ScoreInfo secondInfo = ((ScoredEntry) second).scoreInfo;
            Double secondScore = (secondInfo == null ? ScoreInfo.DEFAULT_INSTANCE : secondInfo).score;
            ScoreInfo firstInfo = ((ScoredEntry) first).scoreInfo;
            // Passing second's score first reverses the order, so with scores 5 and 2 the entry
            // scoring 5 comes first.
            return NullableComparisons.compareNullable(secondScore, (firstInfo == null ? ScoreInfo.DEFAULT_INSTANCE : firstInfo).score);
         }
         case 16:
            // Orders items by their hashCode values.
            return NullableComparisons.compareNullable(((HashedItem) first).hashCode(), ((HashedItem) second).hashCode());
         case 17: {
            ClientWrapper firstClient = (ClientWrapper) first;
            ClientWrapper secondClient = (ClientWrapper) second;
            Object instance = firstClient.instance;
            throw null;
         }
         case 18: {
            EntryInfo firstInfo = ((LinkedEntry) first).info;
            LinkedEntry secondEntry = (LinkedEntry) second;
            int defaultValue = EntryDefaults.VALUE;
            // Each info and each key is null-checked through Checks.checkNotNull before
            // compareWith.
            Checks.checkNotNull(firstInfo);
            EntryInfo secondInfo = secondEntry.info;
            Checks.checkNotNull(secondInfo);
            EntryKey firstKey = firstInfo.key;
            Checks.checkNotNull(firstKey);
            EntryKey secondKey = secondInfo.key;
            Checks.checkNotNull(secondKey);
            return firstKey.compareWith(secondKey);
         }
         case 19: {
            ValueType firstType = ValueType.of(first);
            ValueType secondType = ValueType.of(second);
            // Values of different ValueTypes are ordered by the enum order of their types, and
            // only values of the same type are compared by content.
            if (firstType == secondType) {
               int ordinal = firstType.ordinal();
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        if (ordinal == 3) {
                           return ((Double) first).compareTo((Double) second);
                        } else {
                           throw null;
                        }
                     } else {
                        return ((Long) first).compareTo((Long) second);
                     }
                  } else {
                     return ((String) first).compareTo((String) second);
                  }
               } else {
                  // Ordinal 0 compares as Boolean, 1 as String, 2 as Long and 3 as Double.
                  return ((Boolean) first).compareTo((Boolean) second);
               }
            } else {
               return firstType.compareTo(secondType);
            }
         }
         default:
            String firstKey = (String) ((Map.Entry) first).getKey();
            String secondKey = (String) ((Map.Entry) second).getKey();
            // String keys use String.compareTo, which orders by UTF-16 code units and is
            // case-sensitive.
            return firstKey.compareTo(secondKey);
      }
   }
}
