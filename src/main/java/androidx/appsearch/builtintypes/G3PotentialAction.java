package androidx.appsearch.builtintypes;

import com.google.android.libraries.mdi.search.g3appsearch.app.G3AttributionInfo;

/** PotentialAction and its corresponding G3AttributionInfo. */
public final class G3PotentialAction extends PotentialAction {

  /**
   * Creates an instance of {@link G3PotentialAction}.
   *
   * @param id unique identifier of the potential action within its namespace
   * @param namespace the namespace of the potential action
   * @param actionType String representing the type of the action
   * @param target String representing the action to be taken
   * @param result String representing the result of the action
   * @param attributionInfo information about attribution of this document (ex. attributionPackage)
   */
  public G3PotentialAction(
  String id,
  String namespace,
  String actionType,
  String target,
  String result,
  G3AttributionInfo attributionInfo
  ) {
    // id, namespace, actionType, target and result are all Strings, so this order must match
    // PotentialAction's exactly; a swap still compiles.
    super(id, namespace, actionType, target, result);
    // Stored without a null check.
    this.attributionInfo = attributionInfo;
  }

  public final G3AttributionInfo attributionInfo;
}
