package unnamed;

import java.util.List;

/** The base view used for {@link SearchResultsPresenter}. */
public interface SearchResultsView {
  /**
   * Called with the complete set of result sections to display.
   */
  public void showResults(List<SearchSection> results);
  public void expandSection(SearchSection section);
}
