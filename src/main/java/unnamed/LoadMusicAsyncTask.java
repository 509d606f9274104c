/*
 * Builds the sections for a ringtone search or picker list in two phases. doInBackground primes
 * the title cache, resets the ringtone model and builds a device-sounds section chosen by the data
 * type. It also probes the package manager for a recorder app and a picker activity. onPostExecute
 * then builds recordings and files sections from the model's SYSTEM custom ringtones and hands
 * every non-null section to the callback. Each title is kept only when the filter's find() matches
 * some part of it. The phases share the deviceSoundsGrouping, hasRecorderApp and hasPickerActivity
 * fields, which AsyncTask guarantees are written before onPostExecute reads them.
 */
package unnamed;

import com.android.deskclock.R;

import com.google.common.collect.ImmutableList;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collector;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

final class LoadMusicAsyncTask extends AsyncTask {
    public static final int DEFAULT_INDEX;
    private final SearchResultsView callback;
    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask orders the two, so no lock
     * guards it.
     */
    private SearchSection deviceSoundsGrouping;
    private final DataType dataType;
    private final Uri defaultUri;
    private final Pattern filter;
    private boolean hasPickerActivity;
    private boolean hasRecorderApp;
    final SystemProvider model;

    static {
        DEFAULT_INDEX = 0;
    }

    public LoadMusicAsyncTask(SystemProvider systemProvider, DataType dataType, SearchResultsView callback, String filterString) {
        Objects.requireNonNull(systemProvider);
        this.model = systemProvider;
        this.dataType = dataType;
        this.callback = callback;
        // Flag 2 is Pattern.CASE_INSENSITIVE. An invalid expression makes this constructor throw
        // PatternSyntaxException.
        this.filter = Pattern.compile(filterString, 2);
        // The default entry's Uri starts as this constant. Only the timer branch below replaces
        // it, with the model's defaultRingtone Uri.
        this.defaultUri = DefaultRingtone.DEFAULT_URI;
    }

    /**
     * Runs the loader through DataModel.runOnMainThread and returns whatever title the loader
     * holds once that call returns. The caller therefore depends on the loader having run by then.
     */
    private final String resolveTitle(Uri uri) {
        RingtoneTitleLoader ringtoneTitleLoader = new RingtoneTitleLoader(this, uri);
        DataModel.INSTANCE.runOnMainThread(ringtoneTitleLoader);
        return ringtoneTitleLoader.title;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        try {
            // get() blocks until the default Uri's title is primed. A failure is only logged, and
            // loading continues.
            this.model.titleCache.prime(this.defaultUri).get();
        } catch (Throwable e) {
            LogHelper.logWithCause(SystemProvider.LOG.atWarning(), "Error priming ringtone title cache", "com/android/deskclock/data/SystemMusicModel$LoadMusicAsyncTask", "doInBackground", '\u0230', "SystemMusicModel.java", e);
        }
        SystemProvider systemProvider = this.model;
        // Resetting here, before onPostExecute reads getRingtones, means the custom sections see
        // the reloaded state.
        systemProvider.ringtoneModel.reset();
        Uri uri = this.defaultUri;
        DataType alarmType = DataType.ALARM;
        int ordinal = this.dataType.ordinal();
        SearchSection searchSection;
        // Ordinal 2 lists the bundled sounds; ordinals 0, 1 and 3 list the device ringtones.
        grouping: {
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    SystemProvider systemProvider2 = this.model;
                    DataType dataType2 = this.dataType;
                    searchSection = new SearchSection(RingtoneType.SYSTEM, dataType2, systemProvider2.context.getString(R.string.silent_ringtone_title), 5);
                    Uri uri2 = SilentRingtone.URI;
                    String resolveTitle = resolveTitle(uri2);
                    Pattern pattern = this.filter;
                    if (pattern.matcher(resolveTitle).find()) {
                        searchSection.addItem(uri2, resolveTitle, null, null, ImageId.EMPTY);
                    }
                    // Fixed count of three bundled entries, at uriProvider indexes 0 to 2. Each
                    // entry is added only if its title matches.
                    for (int i = 0; i < 3; i++) {
                        SystemRingtones systemSounds = systemProvider2.uriProvider;
                        String titleAt = systemSounds.titleAt(i);
                        if (pattern.matcher(titleAt).find()) {
                            searchSection.addItem(systemSounds.uriAt(i), titleAt, null, null, ImageId.EMPTY);
                        }
                    }
                    break grouping;
                }
                // Any ordinal outside 0 to 3 throws IllegalArgumentException. The task then fails
                // before onPostExecute.
                if (ordinal != 3) {
                    DataType dataType4 = this.dataType;
                    throw new IllegalArgumentException("Unexpected data type: " + String.valueOf(String.valueOf(dataType4)));
                }
            }
            RingtoneManager ringtoneManager = new RingtoneManager(systemProvider.context);
            // Type 4 is RingtoneManager.TYPE_ALARM, so ordinals 0, 1 and 3 all list the device's
            // alarm sounds.
            ringtoneManager.setType(4);
            Cursor cursor;
            try {
                cursor = ringtoneManager.getCursor();
            } catch (Throwable e2) {
                LogHelper.logWithCause(SystemProvider.LOG.atSevere(), "Could not get system ringtone cursor", "com/android/deskclock/data/SystemMusicModel$LoadMusicAsyncTask", "createAlarmOrTimerDeviceSoundsMusicGrouping", '\u02b3', "SystemMusicModel.java", e2);
                // If getCursor throws, an empty MatrixCursor is used instead. Its count is 0, so
                // the row loop adds nothing, but the silent and default entries can still appear.
                cursor = new MatrixCursor(new String[0]);
            }
            DataType dataType5 = this.dataType;
            int ordinal2 = dataType5.ordinal();
            String title;
            // Ordinal 1 takes its title from timer_default_ringtone_title and its Uri from the
            // model's defaultRingtone. Ordinals 0 and 3 keep DEFAULT_URI and resolve that Uri's
            // title.
            if (ordinal2 != 0) {
                if (ordinal2 == 1) {
                    SystemProvider systemProvider6 = this.model;
                    Context context = systemProvider6.context;
                    DefaultRingtone defaultRingtone = systemProvider6.defaultRingtone;
                    title = context.getString(R.string.timer_default_ringtone_title);
                    uri = defaultRingtone.getUri();
                } else {
                    if (ordinal2 != 3) {
                        DataType dataType6 = this.dataType;
                        throw new IllegalArgumentException("Unexpected data type: " + String.valueOf(String.valueOf(dataType6)));
                    }
                    title = resolveTitle(uri);
                }
            } else {
                title = resolveTitle(uri);
            }
            int count = cursor.getCount();
            Context context2 = this.model.context;
            // The last argument is count + 2: one slot per cursor row plus the silent and default
            // entries. For example, 12 rows give 14.
            searchSection = new SearchSection(RingtoneType.SYSTEM, dataType5, context2.getString(R.string.silent_ringtone_title), count + 2);
            Uri uri3 = SilentRingtone.URI;
            String resolveTitle2 = resolveTitle(uri3);
            Pattern pattern2 = this.filter;
            if (pattern2.matcher(resolveTitle2).find()) {
                searchSection.addItem(uri3, resolveTitle2, null, null, ImageId.EMPTY);
            }
            if (pattern2.matcher(title).find()) {
                searchSection.addItem(uri, title, null, null, ImageId.EMPTY);
            }
            ContentResolver contentResolver = context2.getContentResolver();
            for (int i2 = 0; i2 < count; i2++) {
                try {
                    Uri ringtoneUri = ringtoneManager.getRingtoneUri(i2);
                    // Canonicalization is applied when the resolver returns a Uri. A null result
                    // keeps the raw row Uri.
                    Uri canonicalize = contentResolver.canonicalize(ringtoneUri);
                    if (canonicalize != null) {
                        ringtoneUri = canonicalize;
                    }
                    String resolveTitle3 = resolveTitle(ringtoneUri);
                    if (pattern2.matcher(resolveTitle3).find()) {
                        searchSection.addItem(ringtoneUri, resolveTitle3, null, null, ImageId.EMPTY);
                    }
                } catch (Throwable e3) {
                    // A failing row is logged and skipped, so the rows after it still load.
                    LogHelper.logWithCause(SystemProvider.LOG.atSevere(), "Error getting ringtone uri", "com/android/deskclock/data/SystemMusicModel$LoadMusicAsyncTask", "createAlarmOrTimerDeviceSoundsMusicGrouping", '\u02e7', "SystemMusicModel.java", e3);
                }
            }
        }
        // Both branches of the labelled block end here; the ordinal-2 branch arrives through break
        // grouping.
        this.deviceSoundsGrouping = searchSection;
        SystemProvider systemProvider12 = this.model;
        PackageManager packageManager = systemProvider12.context.getPackageManager();
        Intent intent = SystemProvider.recorderIntent;
        // The recorder option needs all three conditions: some activity answers recorderIntent,
        // the intent names the fixed recorder package, and that package's version code is at least
        // the startup flags' minimum.
        this.hasRecorderApp = !packageManager.queryIntentActivities(intent, 0).isEmpty() && "com.google.android.apps.recorder".equals(intent.getPackage()) && systemProvider12.packageVersions.versionCodeOf("com.google.android.apps.recorder") >= StartupFlagsFacade.INSTANCE.getFlags().getMinVersion();
        // The picker option needs only some activity that answers pickerIntent.
        this.hasPickerActivity = !packageManager.queryIntentActivities(SystemProvider.pickerIntent, 0).isEmpty();
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        SearchSection searchSection;
        SystemProvider systemProvider = this.model;
        RingtoneModel ringtoneModel = systemProvider.ringtoneModel;
        RingtoneType musicProvider = RingtoneType.SYSTEM;
        // SYSTEM custom ringtones that pass AlarmInstancePredicate(2) feed the recordings section.
        // Those passing predicate 3 feed the files section below.
        Stream stream = (ringtoneModel.getRingtones(musicProvider)).stream().filter(new AlarmInstancePredicate(2));
        Collector collector = TimerCollectors.COLLECTOR;
        ImmutableList alarmInstanceList = (ImmutableList) stream.collect(collector);
        SearchSection searchSection2 = null;
        // The section is built when the recorder app exists or when ringtones exist, so it can
        // appear with no items just to offer recorderIntent. Here the intent goes in the sixth
        // argument.
        if (this.hasRecorderApp || !alarmInstanceList.isEmpty()) {
            Context context = systemProvider.context;
            DataType dataType = this.dataType;
            searchSection = new SearchSection(musicProvider, dataType, context.getString(R.string.recordings_section_name), alarmInstanceList.size(), null, this.hasRecorderApp ? SystemProvider.recorderIntent : null, ImmutableList.of(new ModelItemAction(systemProvider)));
            for (int i = 0; i < alarmInstanceList.size(); i++) {
                CustomRingtone customRingtone = (CustomRingtone) alarmInstanceList.get(i);
                String str = customRingtone.title;
                // Filtering drops items but never the section itself, even when no title matches.
                if (this.filter.matcher(str).find()) {
                    searchSection.addItem(customRingtone.uri, str, null, null, ImageId.EMPTY);
                }
            }
        } else {
            searchSection = null;
        }
        ImmutableList alarmInstanceList2 = (ImmutableList) (ringtoneModel.getRingtones(musicProvider)).stream().filter(new AlarmInstancePredicate(3)).collect(collector);
        if (this.hasPickerActivity || !alarmInstanceList2.isEmpty()) {
            Context context3 = systemProvider.context;
            DataType dataType2 = this.dataType;
            String sectionName = context3.getString(R.string.files_section_name);
            int size2 = alarmInstanceList2.size();
            Intent intent = this.hasPickerActivity ? SystemProvider.pickerIntent : null;
            // Unlike the recordings section, the picker intent goes in the fifth argument and the
            // sixth is null.
            searchSection2 = new SearchSection(musicProvider, dataType2, sectionName, size2, intent, null, ImmutableList.of(new ModelItemAction(systemProvider)));
            for (int i2 = 0; i2 < alarmInstanceList2.size(); i2++) {
                CustomRingtone customRingtone2 = (CustomRingtone) alarmInstanceList2.get(i2);
                String str2 = customRingtone2.title;
                if (this.filter.matcher(str2).find()) {
                    searchSection2.addItem(customRingtone2.uri, str2, null, null, ImageId.EMPTY);
                }
            }
        }
        // Results are ordered recordings, files, then device sounds, each added only when
        // non-null, so the list holds at most three sections.
        List arrayList = new ArrayList(3);
        if (searchSection != null) {
            arrayList.add(searchSection);
        }
        if (searchSection2 != null) {
            arrayList.add(searchSection2);
        }
        SearchSection searchSection3 = this.deviceSoundsGrouping;
        if (searchSection3 != null) {
            arrayList.add(searchSection3);
        }
        this.callback.showResults(arrayList);
    }
}
