package unnamed;

/**
 * PendingResult variant that reports successful data to a single callback.
 */
public final class Result<T> extends PendingResult<T> {
    private ResultDataCallback<T> callback;

    public Result() {
        super();
    }

    // Takes an ignored parameter; behaves like the no-argument constructor.
    public Result(byte[] marker) {
    }

    public final void completeWithError(Throwable failureCause) {
        // Stores a failed response through setResult, which releases waiters and then runs
        // notifyListeners.
        this.setResult(Preconditions2.failedResponse(failureCause));
    }

    @Override
    protected final void notifyListeners() {
        // Nothing is delivered once done is set.
        if (!this.done) {
            ResultDataCallback<T> cb = this.callback;
            if (cb != null) {
                cb.onResult(this.result.getData());
            }

        }
    }

    public final void setCallback(ResultDataCallback<T> callback) {
        this.callback = callback;
        Response<T> result = this.result;
        // A callback registered after a successful response has arrived is called at once.
        if (result != null && result.isSuccessful()) {
            this.notifyListeners();
        }

    }
}
