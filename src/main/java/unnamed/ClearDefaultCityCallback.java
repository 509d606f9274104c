/*
 * Clears CityRepository.defaultCity when onReset fires, leaving the other cached lists untouched.
 */
package unnamed;

final class ClearDefaultCityCallback extends ResetCallback {
    final CityRepository owner;

    public ClearDefaultCityCallback(CityRepository cityRepository) {
        super();
        owner = cityRepository;
    }

    @Override
    public final void onReset() {
        owner.defaultCity = null;
    }
}
