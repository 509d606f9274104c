/*
 * Drives the bedtime tab. onCreateView builds a RecyclerView of bedtime cards and an empty view with a
 * pulsing icon, then registers the fragment with ClockFacade.INSTANCE and ClockRegistry.INSTANCE,
 * and onDestroyView undoes those registrations, so every callback relies on onCreateView having
 * run first. Settings changes
 * arrive through onSettingsChanged, which switches between the card list and the empty view and
 * rebinds only the cards whose isChanged reports a difference. handleOption and handleRequest
 * start activities or a permission request under the RC_ codes, and onActivityResult and
 * onRequestPermissionsResult route the results back into the controller and the sleep settings.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.deskclock.R;
import com.android.deskclock.RequestPermissionsActivity;
import com.google.android.gms.googlehelp.GoogleHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment that shows the {@code UI} for displaying the Bedtime.
 */
public final class BedtimeFragment extends DeskClockFragment implements SettingsListener,
        CardsListener, BooleanListener, TabSelectionListener
{
    /**
     * Items are keyed by BedtimeCardType ordinal, and each card type gets its own view holder factory in
     * onCreateView, so a new BedtimeCardType needs both a factory there and a case in onCardsChanged.
     */
    private AlarmAdapter<BedtimeItem> adapter;
    public RecyclerView recyclerView;
    private View emptyView;

    /** The widget that pulses on the empty screen to call attention. */
    private ImageView iconView;

    /** The helper that makes the empty view icon pulse. */
    private AnimatedVectorDrawableCompat iconHelper;

    /** The controller that supports the fragment. */
    private ClockFacade controller;

    public BedtimeFragment()
    {
        super(TabType.BEDTIME);
    }

    /** Nothing to inject: this tab reads the process-wide models (ClockFacade, ClockRegistry). */
    @Override
    public final void injectMembers()
    {
    }

    /**
     * Builds the new list in the order of newCards, reusing the existing card object whenever the
     * adapter already holds one with the same ordinal id. For example, with old cards [SCHEDULE,
     * CALENDAR] and newCards [CALENDAR, ACTIVITY], the old CALENDAR object moves to the front and
     * a fresh activity card is appended. An empty newCards clears the adapter, and a
     * BedtimeCardType with no case below throws.
     */
    @Override
    public final void onCardsChanged(List newCardList)
    {
        final List<BedtimeCardType> newCards = newCardList;
        final List<BedtimeItem> cards = new ArrayList<>(newCards.size());
        final List<BedtimeItem> oldCards = adapter.items;
        final int size = newCards.size();
        BedtimeCardType cardType;
        for (int i = 0; i < size; i++)
        {
            final int index;
            cardType = newCards.get(i);
            // A negative index means no card with this id is present, which selects the branch
            // that creates one.
            index = adapter.positionOf(cardType.ordinal());
            if (index >= 0)
            {
                cards.add(oldCards.get(index));
            }
            else
            {
                final BedtimeItem card;
                switch (cardType)
                {
                    case SCHEDULE: card = new BedtimeScheduleDiff(); break;
                    case ACTIVITY: card = new PermissionDiffCallback(); break;
                    case SLEEP_SOUNDS: card = new SleepSoundDiff(); break;
                    case CALENDAR: card = new BedtimeCalendarCard(); break;
                    default:
                        throw new IllegalArgumentException("Unexpected bedtime card: " +
                                cardType);
                }
                cards.add(card);
            }
        }
        adapter.setItems(cards);
    }

    /**
     * When bedtime is off the cards are hidden, so no per-card refresh is done; otherwise each
     * card decides through isChanged whether the difference between the old and new settings
     * affects it, and only those positions are rebound.
     */
    @Override
    public final void onSettingsChanged(Bedtime oldBedtime, Bedtime newBedtime)
    {
        boolean enabled = updateEnabledState(newBedtime);
        if (!enabled)
        {
            return;
        }

        List<BedtimeItem> cards = adapter.items;
        for (int index = 0; index < cards.size(); ++index)
        {
            if (cards.get(index).isChanged(oldBedtime, newBedtime))
            {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Shows the cards or the empty view depending on whether the bedtime is enabled.
     *
     * @return {@code true} if the bedtime is enabled; {@code false} otherwise
     */
    private boolean updateEnabledState(Bedtime bedtime)
    {
        // The enabled state is read from the crescendo field: true shows the card list and hides
        // the empty view, false does the reverse.
        boolean enabled = bedtime.crescendo;
        recyclerView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        // Runs after the visibility switch because animateIcon acts only while the empty view is
        // visible.
        animateIcon(true);
        return enabled;
    }

    /**
     * The changed flag is ignored; the call just retries the icon pulse, which animateIcon gates
     * on visibility and the selected event type.
     */
    @Override
    public final void onValueChanged(boolean changed)
    {
        animateIcon(true);
    }

    /**
     * The consent and data access options start activities for a result under their own codes, so
     * their outcomes come back through onActivityResult. OPTION_HELP instead builds a help
     * intent for the bedtime_activity topic and hands it to cdw. Any other option value is
     * ignored.
     */
    final void handleOption(Context context, int option)
    {
        Intent intent;
        if (option == RC_WELLBEING_CONSENT)
        {
            intent =
                new Intent("com.google.android.apps.wellbeing.action.REQUEST_BEDTIME_DATA_CONSENT").
                        setPackage("com.google.android.apps.wellbeing");
            // If no activity handles the consent intent, the failure is only logged and no result
            // ever reaches onActivityResult.
            try
            {
                ThreadUtils.assertMainThread();
                startActivityForResult(intent,
                        RC_WELLBEING_CONSENT);
            }
            catch (ActivityNotFoundException e0)
            {
                Logger2.warn("Could not start Wellbeing", e0);
            }
        }
        else if (option == RC_DATA_ACCESS)
        {
            try
            {
                startActivityForResult(controller.createDataAccessIntent(),
                        RC_DATA_ACCESS);
            }
            catch(ActivityNotFoundException e)
            {
                Logger2.warn("Could not start Wellbeing", e);
            }
        }
        else if (option == OPTION_HELP)
        {
            // The help settings are stored in fields of the GoogleHelp object before help.a()
            // builds the intent, so these assignments must come first.
            GoogleHelp help = GoogleHelp.a("bedtime_activity");
            cdo msg = new cdo();
            msg.a = 2;
            help.s = msg;
            help.q = HelpLinks.forTopic(context, "bedtime_activity");
            Intent i = help.a();
            new cdw(requireActivity()).a(i);
        }
    }

    /**
     * Either asks for READ_CALENDAR, with the answer arriving in onRequestPermissionsResult, or
     * starts the cross-profile interaction request, whose result arrives in onActivityResult as
     * RC_CROSSPROFILE. Any other request value does nothing.
     */
    final void handleRequest(Context context, int request)
    {
        Intent intent;
        if (request == RC_BEDTIME_CALENDAR_PERMISSION)
        {
            String[] permissions = {Manifest.permission.READ_CALENDAR};
            // The fragment's own request: the host encodes the fragment in the request code and
            // hands the answer back to onRequestPermissionsResult here.
            requestPermissions(permissions, RC_BEDTIME_CALENDAR_PERMISSION);
        }
        else if (request == RC_CROSSPROFILE)
        {
            // The intent comes from CrossProfileApps. Its result lands in onActivityResult
            // under RC_CROSSPROFILE, which enables bedtime and then asks for calendar access.
            intent = context.getSystemService(CrossProfileApps.class).
                        createRequestInteractAcrossProfilesIntent();
            try
            {
                startActivityForResult(intent,
                        RC_CROSSPROFILE);
            }
            catch (ActivityNotFoundException e)
            {
                Logger2.warn("Could not start CrossProfile intent", e);
            }
        }
    }

    /**
     * Routes activity results by request code. resultCode is read only for RC_REQUEST_PERMISSIONS,
     * so the cross-profile, data access and consent paths act the same whatever the user chose. A
     * code outside the four handled here throws.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case RC_CROSSPROFILE:
                // Enables bedtime, then starts RequestPermissionsActivity wrapping an inner intent
                // that names READ_CALENDAR; its result comes back here as RC_REQUEST_PERMISSIONS.
                controller.enableBedtime();
                FragmentActivity activity = requireActivity();
                Intent permission = new Intent(activity, RequestPermissionsActivity.class).putExtra(
                        "com.android.deskclock.extra.PERMISSIONS",
                        new String[]{Manifest.permission.READ_CALENDAR});
                Intent contract = new Intent(activity, RequestPermissionsActivity.class).putExtra(
                        Intent.EXTRA_INTENT,
                        permission);
                startActivityForResult(contract,
                        RC_REQUEST_PERMISSIONS);
                break;
            case RC_DATA_ACCESS:
                controller.resetAlarmSchedule();
                break;
            case RC_REQUEST_PERMISSIONS:
                boolean granted = resultCode == Activity.RESULT_OK;
                ClockFacade controller = this.controller;
                ThreadUtils.assertMainThread();
                SleepController sleepController = controller.app.sleepController;
                Bedtime settings = sleepController.getSettings();
                // The settings are rebuilt only when the stored calendar flag differs from the
                // result, but applySettings runs in both cases.
                // The flag is stored as "cross_profile_confirmed" (the Bedtime field volumeIncrease).
                if (settings.volumeIncrease != granted)
                {
                    BedtimeBuilder builder = settings.toBuilder();
                    builder.volumeIncrease = granted;
                    settings = new Bedtime(builder);
                }
                sleepController.applySettings(settings);
                break;
            case RC_WELLBEING_CONSENT:
                // The consent outcome is not inspected; the schedule status is reset to null
                // either way.
                controller = this.controller;
                ThreadUtils.assertMainThread();
                sleepController = controller.app.sleepController;
                sleepController.applySettings(sleepController.getSettings().
                    withScheduleStatus(null));
                break;
            default:
                throw new IllegalArgumentException("Unexpected request code: " + requestCode);
        }
    }

    /**
     * Assigns controller, adapter, recyclerView, emptyView, iconView and iconHelper, so
     * onSettingsChanged, animateIcon and the result handlers must not run before it. The adapter
     * starts empty (the cards arrive through onCardsChanged) with one factory per BedtimeCardType,
     * keyed by the ordinals that onCardsChanged looks up; only the ACTIVITY and CALENDAR types get
     * listeners.
     */
    @Override
    public final View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        controller = ClockFacade.INSTANCE;

        FragmentActivity activity = requireActivity();
        AlarmAdapter<BedtimeItem> adapter = new AlarmAdapter<>();
        adapter.setItems(new ArrayList<>());
        adapter.registerViewType(new BedtimeViewHolderFactory(inflater), null,
                        BedtimeCardType.SCHEDULE.ordinal());
        // The activity card's options (consent, data access, help) go to handleOption; the
        // calendar card's requests (calendar permission, cross-profile access) to handleRequest.
        adapter.registerViewType(new ContainerViewFactory(inflater),
                        new ModeItemActionListener(this, activity, 1),
                        BedtimeCardType.ACTIVITY.ordinal());
        adapter.registerViewType(new SleepSoundViewHolderFactory(inflater), null,
                        BedtimeCardType.SLEEP_SOUNDS.ordinal());
        adapter.registerViewType(new BedtimeCardViewHolderFactory(inflater),
                        new ModeItemActionListener(this, activity, 0),
                        BedtimeCardType.CALENDAR.ordinal());
        this.adapter = adapter;
        View root = inflater.inflate(R.layout.bedtime_fragment, container, false);

        recyclerView = (RecyclerView) root.findViewById(R.id.bedtime_cards);

        // A single listener object handles both layout changes and scroll events.
        ScrollLayoutListener scrollListener = new ScrollLayoutListener(this);
        recyclerView.addOnLayoutChangeListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        View emptyView = root.findViewById(R.id.bedtime_empty_view);
        ImageView iconView = emptyView.findViewById(R.id.bedtime_empty_icon);
        this.emptyView = emptyView;
        this.iconView = iconView;

        root.findViewById(R.id.bedtime_get_started).setOnClickListener(
                new OnboardingClickListener(activity));

        final AnimatedVectorDrawableCompat helper =
                AnimatedVectorDrawableCompat.create(activity, R.drawable.bedtime_empty_icon_pulse);
        iconHelper = helper;

        // The end-of-animation callback: the icon pulses again while the empty view shows.
        helper.registerAnimationCallback(new BedtimeIconAnimationCallback(this));

        iconView.setImageDrawable(iconHelper);

        // Each listener interface is registered separately, and i removes these registrations.
        controller.addSleepListener((SettingsListener) this);
        controller.addAlarmListener((BooleanListener) this);
        ClockRegistry.INSTANCE.addTabListener(this);
        ClockRegistry.INSTANCE.addCardListener((CardsListener) this);

        // Applies the current schedule right away so the right view shows before any settings
        // change arrives.
        updateEnabledState(controller.getBedtimeSchedule());

        ClockRegistry labels = ClockRegistry.INSTANCE;
        ThreadUtils.assertMainThread();
        ((BedtimeCardsModel) labels.bedtimeCardsProvider.get()).ensureLoaded();
        return root;
    }

    @Override
    public final void onDestroyView()
    {
        controller.removeSleepListener((SettingsListener) this);
        controller.removeAlarmListener((BooleanListener) this);
        ClockRegistry.INSTANCE.removeTabListener(this);
        ClockRegistry labels = ClockRegistry.INSTANCE;
        ThreadUtils.assertMainThread();
        ((BedtimeCardsModel) labels.bedtimeCardsProvider.get()).cardListeners.remove(this);
        super.onDestroyView();
    }

    public final void showFab(ImageView v)
    {
        throw new UnsupportedOperationException("fab is not present on the bedtime tab");
    }

    public final void hideFab(ImageView v)
    {
        v.setVisibility(View.INVISIBLE);
    }

    /**
     * Reacts to tab switches; animateIcon ignores the call unless BEDTIME is now the selected
     * type.
     */
    @Override
    public final void onTabChanged(TabType o, TabType n)
    {
        animateIcon(true);
    }

    /**
     * Schedules one pulse of the empty-view icon only when the empty view is visible, ClockRegistry
     * has BEDTIME selected and the controller allows icon animation. With animations true the
     * start is delayed by 1000 ms, otherwise it is posted with no delay; each call posts a new
     * start.
     */
    public final void animateIcon(boolean animations)
    {
        if (emptyView.getVisibility() == View.VISIBLE)
        {
            TabType eventType = ClockRegistry.INSTANCE.getSelectedTab();
            if (eventType != TabType.BEDTIME)
            {
                return;
            }

            // The icon pulses only while the app is in the foreground.
            if (controller.isSleepModeOn())
            {
                iconView.postDelayed(iconHelper::start, animations ? 1000L : 0L);
            }
        }
    }

    /**
     * Handles the answer to the calendar request made in handleRequest. When READ_CALENDAR is
     * granted, the CALENDAR card is rebound and clearBedtime is called; denials and other request
     * codes change nothing. The loop reads permissions and grantResults at the same index.
     */
    @Override
    public final void onRequestPermissionsResult(
        int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == RC_BEDTIME_CALENDAR_PERMISSION)
        {
            for (int i = 0; i < permissions.length; ++i)
            {
                if (Manifest.permission.READ_CALENDAR.equals(permissions[i]) &&
                        grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    final int cardIndex = adapter.positionOf(BedtimeCardType.CALENDAR.ordinal());
                    adapter.notifyItemChanged(cardIndex);

                    controller.clearBedtime();
                }
            }
        }
    }

    public final void hideButtons(Button s, Button d)
    {
        s.setVisibility(View.INVISIBLE);
        d.setVisibility(View.INVISIBLE);
    }

    /**
     * These codes are shared by handleOption, handleRequest and the two result callbacks, and results
     * are told apart only by them, so they must stay distinct. RC_BEDTIME_CALENDAR_PERMISSION also
     * forms the low bits of the combined permission request code.
     */
    private static final int RC_WELLBEING_CONSENT = 1;
    private static final int RC_BEDTIME_CALENDAR_PERMISSION = 2;
    private static final int RC_CROSSPROFILE = 3;
    private static final int RC_REQUEST_PERMISSIONS = 4;
    private static final int RC_DATA_ACCESS = 5;
    private static final int OPTION_HELP = 6;
}
