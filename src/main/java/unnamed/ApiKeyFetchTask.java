/*
 * Reads the time zone API key from settings off the main thread, stores it on the loader, then
 * starts whichever fetcher is current.
 */
package unnamed;

import android.os.AsyncTask;

final class ApiKeyFetchTask extends AsyncTask<Void, Void, String> {
    final CityLoader owner;

    public ApiKeyFetchTask(CityLoader cityLoader) {
        super();
        owner = cityLoader;
    }

    @Override
    protected final String doInBackground(Void[] voidArr) {
        return owner.getSettings().getString("deskclock:timezone_api_key", "");
    }

    @Override
    protected final void onPostExecute(String str) {
        CityLoader loader = owner;
        // A key that is already set wins, so a second task finishing late neither overwrites it
        // nor starts a duplicate fetch.
        if (loader.apiKey == null) {
            loader.apiKey = str;
            CityListFetcher fetcher = loader.fetcher;
            if (fetcher != null) {
                fetcher.fetch();
            }
        }
    }
}
