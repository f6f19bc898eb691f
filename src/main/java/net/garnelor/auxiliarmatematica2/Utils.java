package net.garnelor.auxiliarmatematica2;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

import net.garnelor.auxiliarmatematica2.preferences.SettingsActivity;

public final class Utils {
    private Utils() {
    }

    /**
     * The entries of the matrix size spinners. A size of 1 is left out, since the adjoint of a 1x1
     * matrix would need a 0x0 minor.
     */
    public static String[] getMatrixSizes() {
        return new String[]{"2", "3", "4", "5", "6"};
    }

    /**
     * Rounds half-up to the decimal places chosen in the settings. NaN and infinities come back as
     * they are.
     */
    public static double round(double number, Context context) {
        if (Double.isNaN(number) || Double.isInfinite(number)) return number;

        return BigDecimal.valueOf(number)
                .setScale(SettingsActivity.getPrefDecimalPlaces(context), RoundingMode.HALF_UP)
                .doubleValue();
    }
}
