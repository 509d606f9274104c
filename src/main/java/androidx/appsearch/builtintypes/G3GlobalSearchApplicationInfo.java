package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

import java.util.List;

/**
 * G3 version of GlobalSearchApplicationInfo to add G3AttributionInfo.
 */
public final class G3GlobalSearchApplicationInfo extends GlobalSearchApplicationInfo {

  /**
   *
   * @param packageName package name of the app
   * @param label application's name
   * @param category integer representation of the application's category
   * @param tags tags to allow classification of data
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   *
   */
  public G3GlobalSearchApplicationInfo(
      String packageName,
      String label,
      int category,
      List<String> tags,
      G3AttributionInfo attributionInfo) {
    // Unlike the Thing-based wrappers there is no id or namespace. The superclass passes
    // packageName and label to Checks.checkNotNull.
    super(packageName, label, category, tags);
    // Stored as given, unlike packageName and label.
    this.attributionInfo = attributionInfo;
  }

  public final G3AttributionInfo attributionInfo;

}
