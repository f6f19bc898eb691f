/*
 * Follows the decimal places setting from MainActivity's menu into SettingsActivity and back to
 * rounded results. pick opens the preference's dialog, finds its NumberPicker, checks the stored
 * value and range, sets a value and presses a button. Later results must be rounded half-up to the
 * stored count.
 */
package net.garnelor.auxiliarmatematica2;

import static net.garnelor.auxiliarmatematica2.MainActivityDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import net.garnelor.auxiliarmatematica2.preferences.SettingsActivity;

/**
 * The decimal places setting, from MainActivity's menu to a rounded result.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final MainActivityDriver app = new MainActivityDriver();
    private PreferenceFragmentCompat settings;

    /**
     * Searches the dialog's views depth first for the NumberPicker, returning null if there is
     * none.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String summary() {
        return settings.findPreference(SettingsActivity.PREF_KEY_DECIMAL_PLACES).getSummary().toString();
    }

    /** Taps the preference, checks that the picker shows the stored value, picks one and presses a button. */
    private void pick(int shown, int value, int button) {
        // The decimal places preference is the first row, which only exists once the list is laid
        // out.
        laidOut(settings.getListView()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = picker(dialog.getWindow().getDecorView());
        assertEquals(shown, picker.getValue());
        assertEquals(1, picker.getMinValue());
        // The picker offers 1 to 14 places.
        assertEquals(14, picker.getMaxValue());
        picker.setValue(value);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void decimalPlacesPickedInSettingsRoundEveryResult() {
        app.open(POLAR_TO_RECTANGULAR).type(R.id.txt_module, "0.125").type(R.id.txt_angle, "0");
        // 0.125 has three decimals, so rounding to four leaves it unchanged.
        assertEquals("X = 0.125\nY = 0.0", app.text(R.id.txv_result));

        app.menu(R.id.action_settings);
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.lay_content);
        assertEquals("Results are rounded to 4 decimal places", summary());

        // Cancel discards the picked 9, and the summary and stored value stay at 4.
        pick(4, 9, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Results are rounded to 4 decimal places", summary());
        pick(4, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Results are rounded to 2 decimal places", summary());
        // The value is stored as an int under "decimal_places" in this preferences file.
        assertEquals(2, activity.getSharedPreferences("AuxiliarMatematicaPreferences", Context.MODE_PRIVATE)
                .getInt("decimal_places", 0));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        app.type(R.id.txt_angle, "60");
        // At two places: 0.125·cos60° = 0.0625 → 0.06, and 0.125·sin60° ≈ 0.10825 → 0.11.
        assertEquals("X = 0.06\nY = 0.11", app.text(R.id.txv_result));
        app.type(R.id.txt_angle, "0");
        // 0.125 rounds half-up to 0.13.
        assertEquals("X = 0.13\nY = 0.0", app.text(R.id.txv_result));

        pick(2, 1, DialogInterface.BUTTON_POSITIVE);
        // One place uses the singular "place".
        assertEquals("Results are rounded to 1 decimal place", summary());
        app.open(STATISTICS);
        app.addNumber("0.25");
        app.addNumber("0.15");
        // For 0.25 and 0.15: mean and median 0.2. Variance (0.05² · 2) / 1 = 0.005 → 0.0, and
        // deviation ≈ 0.0707 → 0.1, each rounded from its own unrounded value.
        assertEquals("Mean = 0.2\nMedian = 0.2\nVariance = 0.0\nStandard deviation = 0.1", app.text(R.id.txv_result));
    }
}
