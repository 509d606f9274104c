package unnamed;

/**
 * Collects a Temperature's value and unit for TemperatureConversions. The unit is given as its
 * step (the unit code plus two, as CommonUtils.codeToStep gives it: 3 Fahrenheit, 4 Celsius, 5
 * Kelvin) and stored in the Temperature as the code.
 */
public final class TemperatureBuilder {
    private float value;
    private int unitStep;

    public TemperatureBuilder() {
    }

    public final void setValue(float value) {
        this.value = value;
    }

    public final void setUnit(int unitStep) {
        this.unitStep = unitStep;
    }

    public final Temperature build() {
        return new Temperature(this.value, this.unitStep - 2);
    }
}
