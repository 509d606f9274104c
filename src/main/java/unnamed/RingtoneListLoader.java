/*
 * Builds the browsable sound sections for one audio category in the background and hands them to a
 * SectionListener on the main thread. The constructor keeps the app container's system-type
 * entries and compiles the query. doInBackground then prepares the container and builds an
 * optional section of those entries, flagged when a document picker exists. It follows with a
 * built-in section from RingtoneManager alarm sounds or from the sleep controller's three mode
 * sounds, with every title filtered by the query.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

final class RingtoneListLoader extends AsyncTask<Void, Void, List<MusicSection>> {
  final RingtonePlayer player;
  private final Pattern pattern;
  private final List<CustomRingtone> items;
  private final SectionListener resultCallback;
  private final AudioCategory requestType;
  private final Uri defaultUri;

  public RingtoneListLoader(RingtonePlayer model, AudioCategory type, SectionListener listener, String query) {
    this.player = model;
    this.requestType = type;
    this.resultCallback = listener;
    // The query is a regular expression, not literal text, so metacharacters take effect and an
    // invalid pattern throws here, on the caller's thread.
    this.pattern = Pattern.compile(query, Pattern.CASE_INSENSITIVE);
    final List<CustomRingtone> systemItems = new ArrayList<>();
    // Filtering happens at construction, so entries added to the container after this point are
    // not part of this load.
    for (CustomRingtone item : ClockFacade.ringtoneModel().defaultRingtone.getCustomRingtones()) {
      if (item.provider == RingtoneType.SYSTEM) {
        systemItems.add(item);
      }
    }
    this.items = systemItems;
    this.defaultUri = Settings.System.DEFAULT_ALARM_ALERT_URI;
  }

  @Override
  protected final List<MusicSection> doInBackground(Void... ignored) {
    // Asegurar la preparación del de todos los componentes de archivos antes de continuar
    // The default sound's title is looked up here, off the main thread, so the cache holds it; then
    // the custom files whose read permission is no longer persisted are marked unplayable.
    ClockFacade.ringtoneModel().getRingtoneTitle(defaultUri);
    ClockFacade.ringtoneModel().refreshPersistedUris();

    // Crear la sección 'sistema' si hay sonidos o un selector de documentos.
    MusicSection systemSection = null;
    {
      final PackageManager pm = player.context.getPackageManager();
      // The section appears when any activity can handle the open-document intent, even with no
      // system entries, and the document flag carries that capability into the section.
      final boolean createDocument = !pm.queryIntentActivities(RingtonePlayer.OPEN_DOCUMENT_INTENT, 0).isEmpty();
      if (createDocument || !items.isEmpty()) {
        final String title = player.context.getString(R.string.files_section_name);
        // The size argument counts every system entry, while only titles matching the query are
        // added.
        systemSection = new MusicSection(RingtoneType.SYSTEM, requestType, title, items.size(), createDocument,
                ImmutableList.of(new DefaultAlarmDelegate(player)));
        for (CustomRingtone item : items) {
          final String entryTitle = item.title;
          if (pattern.matcher(entryTitle).find()) {
            systemSection.addEntry(item.uri, entryTitle, null, null, null);
          }
        }
      }
    }

    // Cargar los sonidos definidos por el sistema.
    Uri defaultUri = this.defaultUri;
    // Ordinals 0 and 1 list system alarm sounds, ordinal 2 lists sleep sounds, and any other
    // category throws.
    switch (requestType.ordinal()) {
      case 0:
      case 1:
        final Context context = player.context;
        final RingtoneManager manager = new RingtoneManager(context);
        // Usar RingtoneManager.setType para incluir la lista de sonidos de las alarmas.
        manager.setType(RingtoneManager.TYPE_ALARM);

        Cursor cursor = null;
        try {
          // If the cursor cannot be obtained, an empty MatrixCursor with no columns gives a count
          // of zero, so the section still holds the default entries.
          cursor = manager.getCursor();
        } catch (Throwable tr) {
          Logger2.error("Could not get system ringtone cursor");
          cursor = new MatrixCursor(new String[0]);
        }

        String currentTitle;
        // Ordinal 1 shows the default ringtone title with the defaults' URI, while ordinal 0 shows
        // the alarm default URI under its display name.
        switch (requestType.ordinal()) {
          case 1:
            currentTitle = player.context.getString(R.string.default_ringtone_title);
            defaultUri = ClockFacade.ringtoneModel().getDefaultUri();
            break;
          case 0:
            currentTitle = ClockFacade.ringtoneModel().getRingtoneTitle(defaultUri);
            break;
          default:
            throw new IllegalArgumentException("Unexpected data type: " + String.valueOf(requestType));
        }

        final int itemCount = cursor.getCount();
        final String predefinedTitle = player.context.getString(R.string.builtin_ringtones_category_label);
        // Capacity is the cursor count plus two: one for DefaultRingtone.DEFAULT_URI and one for the
        // current default entry.
        final MusicSection predefinedSection = new MusicSection(RingtoneType.SYSTEM, requestType, predefinedTitle,
                itemCount + 2);
        {
          final String entryTitle = ClockFacade.ringtoneModel().getRingtoneTitle(DefaultRingtone.DEFAULT_URI);
          if (pattern.matcher(entryTitle).find()) {
            predefinedSection.addEntry(DefaultRingtone.DEFAULT_URI, entryTitle, null, null, null);
          }
        }
        if (pattern.matcher(currentTitle).find()) {
          predefinedSection.addEntry(defaultUri, currentTitle, null, null, null);
        }

        final ContentResolver resolver = player.context.getContentResolver();
        // Each ringtone URI is canonicalized when the resolver can, and the raw URI is kept when
        // canonicalize returns null. An error on one row is logged and skips only that row.
        for (int i = 0; i < itemCount; ++i) {
          try {
            Uri uri = manager.getRingtoneUri(i);
            // Canonicalizar las URIs de tono
            final Uri canonicalizedUri = resolver.canonicalize(uri);
            if (canonicalizedUri != null) {
              uri = canonicalizedUri;
            }
            final String entryTitle = ClockFacade.ringtoneModel().getRingtoneTitle(uri);
            if (pattern.matcher(entryTitle).find()) {
              predefinedSection.addEntry(uri, entryTitle, null, null, null);
            }
          } catch (Throwable tr) {
            Logger2.error("Error getting ringtone uri", tr);
          }
        }
        // When a system section exists it comes first, followed by the built-in section.
        return systemSection == null ? Collections.singletonList(predefinedSection) :
            Arrays.asList(systemSection, predefinedSection);
      case 2:
        player.getSleepController();
        final String title = player.context.getString(R.string.builtin_ringtones_category_label);
        final MusicSection invalidDataTypeSection = new MusicSection(RingtoneType.SYSTEM, requestType, title, 5);
        {
          final String entryTitle = ClockFacade.ringtoneModel().getRingtoneTitle(DefaultRingtone.DEFAULT_URI);
          if (pattern.matcher(entryTitle).find()) {
            invalidDataTypeSection.addEntry(DefaultRingtone.DEFAULT_URI, entryTitle, null, null, null);
          }
        }
        // The loop runs for i = 0, 1 and 2, adding each sleep mode's sound whose label matches the
        // query.
        for (int i = 0; ; ++i) {
          player.getSleepController();
          if (i >= 3) {
            break;
          }
          final String modeLabel = player.getSleepController().getModeLabel(i);
          if (pattern.matcher(modeLabel).find()) {
            invalidDataTypeSection.addEntry(player.getSleepController().getSoundUri(i), modeLabel, null, null, null);
          }
        }
        return systemSection == null ? Collections.singletonList(invalidDataTypeSection) :
            Arrays.asList(systemSection, invalidDataTypeSection);
      default:
        throw new IllegalArgumentException("Unexpected data type: " + String.valueOf(requestType));
    }
  }

  @Override
  protected final void onPostExecute(List<MusicSection> sections) {
    // onPostExecute runs on the main thread, so the listener receives the sections there.
    resultCallback.onSectionsLoaded(sections);
  }
}
