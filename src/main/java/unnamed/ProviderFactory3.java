/*
 * Creates the callback service for a delegate: types 0, 1 and 2 get a BaseCallbackService, and any
 * other type gets a WeatherCallbackStub that also receives this factory.
 */
package unnamed;

import android.content.Context;

final class ProviderFactory3 implements ProviderFactory {
    private final int type;

    public ProviderFactory3(int type) {
        this.type = type;
    }

    @Override
    public final BaseCallbackService createProvider(Context clockcontext, MediaBrowserClient clientProvider) {
	BaseCallbackService baseCallbackService;
	switch(type) {
	    case 1:
	    case 0:
	        baseCallbackService = new BaseCallbackService(clockcontext, clientProvider);
		return baseCallbackService;
	    case 2:
	        return new BaseCallbackService(clockcontext, clientProvider);
	    default:
		baseCallbackService = new WeatherCallbackStub(this, clockcontext, clientProvider);
		return baseCallbackService;
	}
    }
}
