/*
 * Shows the app settings screen. The activity turns on up navigation and places a preference
 * fragment in its content layout. The fragment loads the preference XML and points its preferences
 * at the same file that getPrefDecimalPlaces reads. Clicking the decimal places entry opens the
 * picker dialog, and the dialog's callback rewrites that entry's summary. Other code reads the
 * setting through the static getter.
 */
package net.garnelor.auxiliarmatematica2.preferences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.MenuItem;
import android.view.View;

import net.garnelor.auxiliarmatematica2.R;

public class SettingsActivity extends AppCompatActivity {
    public static final String SHARED_PREFS_NAME = "AuxiliarMatematicaPreferences";

    public static final String PREF_KEY_DECIMAL_PLACES = "decimal_places";

    public static int getPrefDecimalPlaces(Context context) {
        // Returns 4 until OK in the picker dialog has stored a value. The dialog's show listener
        // also calls this to preset its picker.
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getInt(PREF_KEY_DECIMAL_PLACES, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_content, new PreferenceFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes the activity, returning to whatever screen started it.
            case android.R.id.home:
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class PreferenceFragment extends PreferenceFragmentCompat {
        private Preference prefDecimalPlaces;

        private AlertDialog dlgDecimalPlaces;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.prefs_screen_app_settings, rootKey);
            getPreferenceManager().setSharedPreferencesName(SHARED_PREFS_NAME);
            getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);

            // The preference is looked up by the same key that holds the stored int.
            prefDecimalPlaces = findPreference(PREF_KEY_DECIMAL_PLACES);

            // Built once here and reused for every click on the entry.
            dlgDecimalPlaces = new DecimalPlacesPickerDialogBuilder(getContext())
                    .setOnSetDecimalPlaces(decimalPlaces -> refreshDecimalPlacesSummary(decimalPlaces))
                    .create();

            prefDecimalPlaces.setOnPreferenceClickListener(preference -> {
                dlgDecimalPlaces.show();

                // Returning true marks the click as handled.
                return true;
            });

            // Sets the first summary from the stored value, so with nothing saved it shows 4.
            refreshDecimalPlacesSummary(getPrefDecimalPlaces(getActivity()));
        }

        private void refreshDecimalPlacesSummary(int decimalPlaces) {
            String summary;

            // A value of 1 uses the singular string. Any other value, such as 4, is filled into
            // the plural format string.
            if (decimalPlaces == 1) {
                summary = getString(R.string.pref_summary_decimal_places_1);
            } else {
                summary = String.format(getString(R.string.pref_summary_decimal_places), decimalPlaces);
            }

            prefDecimalPlaces.setSummary(summary);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // A transparent divider with zero height removes the lines between preference rows.
            setDivider(new ColorDrawable(Color.TRANSPARENT));
            setDividerHeight(0);
        }
    }
}
