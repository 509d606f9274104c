/*
 * Each bedtime card carries an icon, a view id, a title and a summary resource. Storage persists
 * the ordinal, so reordering the constants changes what stored strings mean.
 */
package unnamed;

import com.android.deskclock.R;

/**
 * The cards of the bedtime screen, in display order.
 */
public enum BedtimeCardType {

  /**
   * SCHEDULE passes 0 for its view id, title and summary, unlike the other cards.
   */
  SCHEDULE(2131231701, 0, 0, 0),

  ACTIVITY(
      2131231874,
      R.id.activity_card,
      2132017666,
      2132017663
  ),

  SLEEP_SOUNDS(
      2131231706,
      R.id.sound_card,
      2132017668,
      2132017665
  ),

  CALENDAR(
      2131231875,
      R.id.calendar_card,
      2132017667,
      2132017664
  ),
  ;

  public final int iconRes;

  public final int viewId;

  public final int titleRes;

  public final int summaryRes;

  BedtimeCardType(int iconRes, int viewId, int titleRes, int summaryRes) {
    this.iconRes = iconRes;
    this.viewId = viewId;
    this.titleRes = titleRes;
    this.summaryRes = summaryRes;
  }
}
