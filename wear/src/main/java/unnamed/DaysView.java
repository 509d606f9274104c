package unnamed;

/** The repeat-days screen as its {@link DaysState} drives it; buttons 0-6 are the days from the week's first, 7 is "no repeat". */
public interface DaysView {
    void setDayChecked(int day, boolean check);

    void setDayLabel(int day, String name, String descriptor);

    void saveDays(int days);
}
