/*
 * Starts the morning onboarding screen when tapped, logging the start of onboarding before the
 * activity opens.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

final class OnboardingClickListener
  implements View.OnClickListener
{
  private final Context context;
  
  @Override
  public final void onClick(View paramView)
  {
    Context localContext = context;
    AlarmUtils.logBedtimeEvent(UserAction.START_ONBOARDING_WAKEUP, null);
    localContext.startActivity(new Intent(localContext, BedtimeMorningOnboardingActivity.class));
  }
  
  public OnboardingClickListener(Context paramContext)
  {
    context = paramContext;
  }
}
