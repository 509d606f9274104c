/*
 * Immutable status of one provider. It holds an appState code (named by StatusUtils.errorName,
 * with 10 meaning online), a state for each API (1 disconnected, 2 connecting, 3 connected) and an
 * accountType. Each with method returns this when nothing would change and a new instance
 * otherwise. ActionType ordinals 0, 1 and 2 select the fire, browse and search fields.
 */
package unnamed;

public final class ProviderStatus {
	public final RingtoneType provider;
	public final int appState;
	public final int searchApi;
	public final int browseApi;
	public final int fireApi;
	public final int accountType;

	public ProviderStatus(RingtoneType provider, int appState, int searchApi, int browseApi, int fireApi, int accountType) {
		this.provider = provider;
		this.appState = appState;
		this.searchApi = searchApi;
		this.browseApi = browseApi;
		this.fireApi = fireApi;
		this.accountType = accountType;
	}

	/**
	 * Puts all three APIs in state 1. State 1 never triggers the online check in withApiState.
	 */
	final ProviderStatus withDefaults() {
		return withApiState(ActionType.BROWSE, 1).withApiState(ActionType.SEARCH, 1).withApiState(ActionType.FIRE, 1);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && this.getClass() == o.getClass()) {
			final ProviderStatus that = (ProviderStatus) o;
			// provider is compared by reference.
			return this.provider == that.provider && this.appState == that.appState && this.searchApi == that.searchApi && this.browseApi == that.browseApi && this.fireApi == that.fireApi && this.accountType == that.accountType;
		} else {
			return false;
		}
	}

	/**
	 * Any ActionType past ordinal 2 throws.
	 */
	public final int apiStateFor(ActionType type) {
		ActionType fireType = ActionType.FIRE;
		int ordinal = type.ordinal();
		switch(ordinal) {
			case 0:
				return this.fireApi;
			case 1:
				return this.browseApi;
			case 2:
				return this.searchApi;
			default:
				String typeName = String.valueOf(type);
				throw new IllegalArgumentException(new StringBuilder(28 + String.valueOf(typeName).length()).append("Unexpected connection type: ").append(typeName).toString());
		}
	}

	@Override
	public final int hashCode() {
		int hash = 31 * (31 * (31 * (31 * (31 * this.provider.hashCode() + this.appState) + this.searchApi) + this.browseApi) + this.fireApi);
		if (this.accountType == 0) {
			throw null;
		}
		return hash + this.accountType;
	}

	final ProviderStatus withOnline() {
		// Only appState changes; the API states are kept.
		return this.appState == 10 ? this : new ProviderStatus(this.provider, 10, this.searchApi, this.browseApi, this.fireApi, this.accountType);
	}

	final ProviderStatus withAccountType(int accountType) {
		return this.accountType == accountType ? this : new ProviderStatus(this.provider, this.appState, this.searchApi, this.browseApi, this.fireApi, accountType);
	}

	/**
	 * State 3 is refused unless appState is online. Example: with appState 4, state 3 throws
	 * IllegalStateException. Asking for state 2 on a field that is already 2 returns this.
	 */
	public final ProviderStatus withApiState(ActionType type, int state) {
		if (!this.isOnline() && state == 3) {
			String typeName = String.valueOf(type);
			throw new IllegalStateException(new StringBuilder(44 + String.valueOf(typeName).length()).append("Cannot connect to ").append(typeName).append(" before provider is online").toString());
		} else if (this.apiStateFor(type) == state) {
			return this;
		} else {
			ActionType fireType = ActionType.FIRE;
			switch(type.ordinal()) {
				case 0:
					return new ProviderStatus(this.provider, this.appState, this.searchApi, this.browseApi, state, this.accountType);
				case 1:
					return new ProviderStatus(this.provider, this.appState, this.searchApi, state, this.fireApi, this.accountType);
				case 2:
					return new ProviderStatus(this.provider, this.appState, state, this.browseApi, this.fireApi, this.accountType);
				default:
					String typeName = String.valueOf(type);
					throw new IllegalArgumentException(new StringBuilder(28 + String.valueOf(typeName).length()).append("Unexpected connection type: ").append(typeName).toString());
			}
		}
	}

	@Override
	public final String toString() {
		// appState is printed through errorName and the API states through stateName.
		return String.format("MusicProviderStatus {provider=%s, appState=%s, searchAPI=%s, browseAPI=%s, fireAPI=%s, accountType=%s}", this.provider, StatusUtils.errorName(this.appState), StatusUtils.stateName(this.searchApi), StatusUtils.stateName(this.browseApi), StatusUtils.stateName(this.fireApi), AccountTypeNames.nameFor(this.accountType));
	}

	static ProviderStatus of(RingtoneType provider) {
		// A new status starts with appState 1 and every API disconnected.
		return new ProviderStatus(provider, 1, 1, 1, 1, 1);
	}

	final ProviderStatus withUnusableVersion() {
		// These setters change appState and force every API to 1, keeping accountType. They return
		// this only when both already match.
		return this.appState == 3 && this.allApisUnavailable() ? this : new ProviderStatus(this.provider, 3, 1, 1, 1, this.accountType);
	}

	final ProviderStatus withUninstalled() {
		return this.appState == 2 && this.allApisUnavailable() ? this : new ProviderStatus(this.provider, 2, 1, 1, 1, this.accountType);
	}

	final ProviderStatus withNoNetwork() {
		return this.appState == 4 && this.allApisUnavailable() ? this : new ProviderStatus(this.provider, 4, 1, 1, 1, this.accountType);
	}

	final ProviderStatus withUnreachable() {
		return this.appState == 5 && this.allApisUnavailable() ? this : new ProviderStatus(this.provider, 5, 1, 1, 1, this.accountType);
	}

	final ProviderStatus withNotLoggedIn() {
		return this.appState == 6 && this.allApisUnavailable() ? this : new ProviderStatus(this.provider, 6, 1, 1, 1, this.accountType);
	}

	public final boolean allApisUnavailable() {
		return this.fireApi == 1 && this.browseApi == 1 && this.searchApi == 1;
	}

	public final boolean isKnown() {
		// True for appState 2 and above, so the starting value 1 counts as unknown.
		return this.appState - 1 > 0;
	}

	final boolean isUninstalled() {
		return this.appState == 2;
	}

	final boolean isUnusableVersion() {
		return this.appState == 3;
	}

	public final boolean hasNoNetwork() {
		return this.appState == 4;
	}

	public final boolean isUnreachable() {
		return this.appState == 5;
	}

	final boolean isNotLoggedIn() {
		return this.appState == 6;
	}

	final boolean isUnauthorized() {
		return this.appState == 7;
	}

	final boolean requiresPremium() {
		return this.appState == 8;
	}

	public final boolean isOnline() {
		return this.appState == 10;
	}

	final boolean isOffline() {
		return this.appState == 9;
	}

	public final boolean isSearchConnecting() {
		return this.searchApi == 2;
	}

	public final boolean isBrowseConnecting() {
		return this.browseApi == 2;
	}

	public final boolean isFireConnecting() {
		return this.fireApi == 2;
	}

	public final boolean isSearchConnected() {
		return this.searchApi == 3;
	}

	public final boolean isBrowseConnected() {
		return this.browseApi == 3;
	}

	public final boolean isFireConnected() {
		return this.fireApi == 3;
	}

	public final boolean isSearchDisconnected() {
		return this.searchApi == 1;
	}

	public final boolean isBrowseDisconnected() {
		return this.browseApi == 1;
	}

	public final boolean isFireDisconnected() {
		return this.fireApi == 1;
	}
}
