package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Converts a weather Temperature between units (the service's unit codes: 1 Fahrenheit, 2
 * Celsius, 3 Kelvin). Moved out of GnpSdkUtils, which the decompiler had made a catch-all of
 * unrelated helpers, lines unchanged but for the builder, which is TemperatureBuilder.
 */
public final class TemperatureConversions {
    private TemperatureConversions() {
    }

    /**
     * Converts through the unit coded 4: the value is first brought to unit 4, then to unit i. A
     * step code of 0 is treated as 1. The input is returned as is when i already equals the source
     * step.
     */
    public static final Temperature convertTemperatureUnit(Temperature temperature, int i) {
        Intrinsics.checkNotNullParameter(temperature, "<this>");
        int iCodeToStep = CommonUtils.codeToStep(temperature.unit);
        int i2 = 1;
        if (i == (iCodeToStep == 0 ? 1 : iCodeToStep)) {
            return temperature;
        }
        TemperatureBuilder promoBuilder = new TemperatureBuilder();
        int unit = temperature.unit;
        int step = CommonUtils.codeToStep(unit);
        if (step == 0) {
            step = 1;
        }
        // After subtracting 2, step 1 applies (v-32)*5/9, step 2 keeps v and step 3 subtracts 273.
        // Any other step throws IllegalArgumentException naming the shifted step. For example, 212
        // at step 1 becomes 100.
        step -= 2;
        float value;
        if (step != 1) {
            if (step != 2) {
                if (step != 3) {
                    int iCodeToStep2 = CommonUtils.codeToStep(unit);
                    if (iCodeToStep2 != 0) {
                        i2 = iCodeToStep2;
                    }
                    i2 -= 2;
                    Objects.toString(Integer.toString(i2));
                    String message = "Invalid temperature unit ".concat(Integer.toString(i2));
                    throw new IllegalArgumentException(message);
                }
                value = temperature.value + (-273.0f);
            } else {
                value = temperature.value;
            }
        } else {
            value = ((temperature.value + (-32.0f)) * 5.0f) / 9.0f;
        }
        promoBuilder.setValue(value);
        promoBuilder.setUnit(4);
        Temperature temperature2 = promoBuilder.build();
        TemperatureBuilder promoBuilder2 = new TemperatureBuilder();
        float value2 = temperature2.value;
        // Target 4 keeps the intermediate value; target 5 adds 273; every other target gets
        // v*9/5+32, so 100 becomes 212.
        promoBuilder2.setValue(i - 2 == 2 ? value2 : i - 2 == 3 ? value2 + 273.0f : ((value2 * 9.0f) / 5.0f) + 32.0f);
        promoBuilder2.setUnit(i);
        return promoBuilder2.build();
    }
}
