package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A result that screens observe along their lifecycle (a LiveData). */
public final class ResultObservable extends MutableLiveData<Object> {
}
