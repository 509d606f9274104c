package unnamed;

import java.util.List;

/**
 * Receives music sections as they become available.
 */
public interface SectionListener {

  /** @param sections The sections of audio items that were loaded. */
  void onSectionsLoaded(List<MusicSection> sections);

  /** @param section A section of audio items that was added. */
  void onSectionAdded(MusicSection section);

  /**
   * The backing data has changed.
   */
  void onDataChanged();
}
