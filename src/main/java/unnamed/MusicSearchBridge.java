package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the sections a music source's delegate (MusicDelegate, which answers in MusicSections)
 * finds to a search or browse view (SearchResultsView, which shows SearchSections): each section
 * and its entries are copied for the data type being chosen.
 */
public final class MusicSearchBridge implements SectionListener {
    private final SearchResultsView view;
    private final RingtoneDataType dataType;
    private final List<SearchSection> shown = new ArrayList<>();

    public MusicSearchBridge(SearchResultsView view, RingtoneDataType dataType) {
        this.view = view;
        this.dataType = dataType;
    }

    /** The delegates' category of a data type; a wake-up sound is chosen as an alarm's. */
    public static AudioCategory categoryOf(RingtoneDataType dataType) {
        switch (dataType) {
            case TIMER:
                return AudioCategory.TIMER;
            case BEDTIME:
                return AudioCategory.BEDTIME;
            default:
                return AudioCategory.ALARM;
        }
    }

    @Override
    public void onSectionsLoaded(List<MusicSection> sections) {
        shown.clear();
        for (MusicSection section : sections) {
            shown.add(convert(section));
        }
        view.showResults(new ArrayList<>(shown));
    }

    @Override
    public void onSectionAdded(MusicSection section) {
        shown.add(convert(section));
        view.showResults(new ArrayList<>(shown));
    }

    @Override
    public void onDataChanged() {
        view.showResults(new ArrayList<>(shown));
    }

    private SearchSection convert(MusicSection section) {
        List<MusicEntry> entries = section.getEntries();
        SearchSection result = new SearchSection(section.provider, dataType, section.title,
                entries.size());
        for (MusicEntry entry : entries) {
            result.addItem(entry.uri, entry.title, entry.artist, entry.subtitle,
                    ImageId.of(entry.source));
        }
        return result;
    }
}
