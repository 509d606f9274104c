package unnamed;

import android.content.ContentResolver;

import java.util.concurrent.Executor;

/**
 * An impl of the ConsentSource that resolves user consents through a ContentResolver.
 */
public final class ContentResolverConsentSource implements ConsentSource {

  private final ConsentTask consentTask;

  public ContentResolverConsentSource(ContentResolver contentResolver, Executor executor) {
    this.consentTask = new ConsentTask(new QueryFunction(contentResolver, 13), executor);
  }

  @Override
  public final jid fetchSnapshot() {
    return this.consentTask.execute();
  }
}
