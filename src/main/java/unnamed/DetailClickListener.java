/*
 * Opens the detail screen for one night when tapped, holding the activity, prebuilt intent and
 * night calendar it was made with.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

final class DetailClickListener
  implements View.OnClickListener
{
  private final Activity activity;
  private final Intent intent;
  private final Calendar calendar;
  
  @Override
  public final void onClick(View paramView)
  {
    Activity localActivity = activity;
    Intent localIntent = intent;
    Calendar localCalendar = calendar;
    try
    {
      // A launch failure is caught and logged with the night's calendar, so a tap never crashes
      // the card.
      localActivity.startActivityForResult(localIntent, 0);
    }
    catch (Exception localException)
    {
      String str = String.valueOf(localCalendar);
      Logger2.error("Unable to start detail view for night " + str, localException);
    }
  }
  
  public DetailClickListener(Activity paramActivity, Intent paramIntent, Calendar paramCalendar)
  {
    activity = paramActivity;
    intent = paramIntent;
    calendar = paramCalendar;
  }
}
