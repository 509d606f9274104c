/*
 * Holds the one banner shown on the alarm tab and decides which banner wins when several want to
 * appear. The state is a MutableStateFlow holding the current BannerItem, or null when none is
 * shown, and getBannerLiveData exposes it as LiveData. setBanner and replaceBanner write that
 * state and report each replacement and each display to the event tracker. The banner controllers
 * come lazily from BannerControllerList: the fragment starts them with this model on resume, and
 * refreshBanners stops them on pause and when the model is cleared. currentAlarms, written by the
 * fragment, controls which banners may appear, and canCreateAlarm lets the current banner disable
 * alarm creation.
 */
package unnamed;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import dagger.internal.Factory;

/**
 * ViewModel for managing banner state.
 */
public final class BannerViewModel extends ViewModel {
    public final ClearcutEventTrackerImpl eventTracker;
    public final CoroutineContext blockingScope;
    /**
     * The two banner types that may show even when no alarm has an instance; while one of them is
     * showing, canCreateAlarm returns false.
     */
    private final Set silentBanners;
    private final MutableStateFlow bannerState;
    private final Lazy bannersFlow;
    /**
     * Volatile, so a value written on one thread is seen by canShowBanner on any other; it is null
     * until the fragment first applies alarms.
     */
    public volatile AlarmInstanceGroup currentAlarms;
    public final Factory dataSource;

    public BannerViewModel(Factory provider, ClearcutEventTrackerImpl clearcutEventTracker, CoroutineContext blockingContext) {
        Intrinsics.checkNotNullParameter(clearcutEventTracker, "clearcutEventTracker");
        Intrinsics.checkNotNullParameter(blockingContext, "blockingContext");
        this.dataSource = provider;
        this.eventTracker = clearcutEventTracker;
        this.blockingScope = blockingContext;
        this.silentBanners = SetsKt.setOf(new BannerType[]{BannerType.SILENT_SETTING_BLOCKED_NOTIFICATIONS, BannerType.SILENT_SETTING_ALARMS_BLOCKED_BY_DND});
        this.bannerState = StateFlowKt.MutableStateFlow(null);
        BannerControllerList lazyProvider = new BannerControllerList(this);
        // Lazy, so the controller list is built on the first getBanners call rather than in the
        // constructor.
        this.bannersFlow = LazyKt.lazy(lazyProvider);
    }

    public final LiveData getBannerLiveData() {
        return new StateFlowLiveData(this.bannerState);
    }

    public final List getBanners() {
        return (List) this.bannersFlow.getValue();
    }

    @Override
    protected final void onCleared() {
        refreshBanners();
    }

    public final void refreshBanners() {
        Iterator it = getBanners().iterator();
        while (it.hasNext()) {
            ((BannerController) it.next()).stop(this);
        }
    }

    public final void dismissBanner(boolean userDismissed) {
        BannerRefresh.launch(this, userDismissed);
    }

    public final void replaceBanner(BannerItem bannerItem, boolean userDismissed) {
        MutableStateFlow state = this.bannerState;
        BannerItem current = (BannerItem) state.getValue();
        if (current != null) {
            // The outgoing banner is logged with event code 5 when the user dismissed it and 4
            // otherwise; nothing is logged when no banner was showing.
            this.eventTracker.logBannerEvent(userDismissed ? 5 : 4, current.type.messageType);
        }
        state.setValue(bannerItem);
    }

    public final void setBanner(BannerType bannerType, BannerItem bannerItem, boolean userDismissed) {
        Intrinsics.checkNotNullParameter(bannerType, "bannerType");
        BannerItem current = (BannerItem) this.bannerState.getValue();
        if (bannerItem == null) {
            // A null item clears only a banner of the same type: a request to clear type A while
            // type B is showing is ignored.
            if ((current != null ? current.type : null) == bannerType) {
                dismissBanner(userDismissed);
                return;
            }
            return;
        }
        // Lower codes take priority and equal codes replace. With a banner of code 3 showing, a
        // type with code 2 or 3 replaces it and a type with code 5 is dropped. The comparison uses
        // the bannerType argument, while the logged type comes from the item.
        if (canShowBanner(bannerItem) && (current == null || bannerType.code <= current.type.code)) {
            replaceBanner(bannerItem, userDismissed);
            this.eventTracker.logBannerEvent(3, bannerItem.type.messageType);
        }
    }

    public final boolean canShowBanner(BannerItem bannerItem) {
        AlarmInstanceGroup alarmInstanceGroup = this.currentAlarms;
        // Silent banners always pass; any other type needs an alarm with an instance, so before
        // the first applyAlarms only silent banners can show.
        return (alarmInstanceGroup != null && alarmInstanceGroup.hasAnyAlarmWithInstance()) || this.silentBanners.contains(bannerItem.type);
    }

    public final boolean canCreateAlarm() {
        BannerItem bannerItem = (BannerItem) this.bannerState.getValue();
        // Creation is blocked only while a silent banner is current; with no banner it is allowed.
        return bannerItem == null || !this.silentBanners.contains(bannerItem.type);
    }
}
