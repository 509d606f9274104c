/*
 * Answers a failed load by storing a null section for its key in the owning
 * RecommendedRootsRequest.
 */
package unnamed;

final class ItemErrorCallback implements ResultErrorCallback {
  private final RecommendedRootsRequest owner;
  private final String key;

  public ItemErrorCallback(RecommendedRootsRequest request, String key) {
    this.owner = request;
    this.key = key;
  }

  @Override public final void onError(Throwable error) {
    this.owner.putSection(this.key, null);
  }
}
