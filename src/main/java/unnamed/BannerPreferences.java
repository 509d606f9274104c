package unnamed;
import kotlin.jvm.internal.Intrinsics;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Preference keys that control whether each banner type is shown. */
public final class BannerPreferences {

  public static final int DEFAULT_PRIORITY = 0;
  private static final Map bannerPreferenceKeys;

  static {
    BannerType[] types = BannerType.values();
    ArrayList filteredTypes = new ArrayList();
    for (int i = 0; i < types.length; i++) {
      BannerType type = types[i];
      // NONE is left out of the map.
      if (type != BannerType.NONE) filteredTypes.add(type);
    }

    // LinkedHashMap keeps the enum declaration order when iterated.
    Map map = new LinkedHashMap(
            RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(filteredTypes, 10)), 16));
    for (Iterator iterator = filteredTypes.iterator(); iterator.hasNext(); ) {
      Object type = iterator.next();
      BannerType bannerType = (BannerType) type;
      String typeName = bannerType.name();
      // Locale.ROOT keeps the lowercasing independent of the device language; a constant named
      // AB_CD becomes the key "show_banner_ab_cd".
      String lowerTypeName = typeName.toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(lowerTypeName, "toLowerCase(...)");
      StringBuilder sb = new StringBuilder("show_banner_");
      sb.append(lowerTypeName);
      String combinedName = sb.toString();
      Preferences.Key key = PreferencesKeys.booleanKey(combinedName);
      map.put(type, key);
    }

    bannerPreferenceKeys = map;
  }

  public static final Preferences.Key<Boolean> getBannerPreferenceKey(BannerType type) {
    Intrinsics.checkNotNullParameter(type, "bannerType");
    // Returns null for NONE, which has no key.
    return (Preferences.Key<Boolean>) bannerPreferenceKeys.get(type);
  }
}
