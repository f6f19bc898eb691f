/*
 * Builds an alert dialog that lets the user pick a number of decimal places from 1 to 14 with a
 * number picker. Pressing OK saves the pick to the app's shared preferences and then passes it to
 * the registered listener. Each time the created dialog is shown, the picker is reset from the
 * stored setting. Cancel only dismisses.
 */
package net.garnelor.auxiliarmatematica2.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import net.garnelor.auxiliarmatematica2.R;

public class DecimalPlacesPickerDialogBuilder extends AlertDialog.Builder {
    /**
     * Created once by createDialogContentView during construction, then shared by the OK handler
     * and the show listener.
     */
    private NumberPicker mNumPk;

    private OnSetDecimalPlaces mOnSetDecimalPlaces;

    public DecimalPlacesPickerDialogBuilder(@NonNull Context context) {
        super(context);

        setTitle(R.string.pref_title_decimal_places);

        setView(createDialogContentView());

        setNegativeButton(android.R.string.cancel, null);

        // Saves with apply, which writes asynchronously, then hands the same value to the listener
        // so the caller can update its display without reading preferences again.
        setPositiveButton(android.R.string.ok, (dialog, which) -> {
            int selectedDecimalPlaces = mNumPk.getValue();

            SharedPreferences.Editor prefEditor = getContext().getSharedPreferences(SettingsActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
            prefEditor.putInt(SettingsActivity.PREF_KEY_DECIMAL_PLACES, selectedDecimalPlaces);
            prefEditor.apply();

            mOnSetDecimalPlaces.onSetDecimalPlaces(selectedDecimalPlaces);
        });
    }

    private View createDialogContentView() {
        LinearLayout.LayoutParams laySize = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout linLayParent = new LinearLayout(getContext());
        linLayParent.setLayoutParams(laySize);
        linLayParent.setGravity(Gravity.CENTER_HORIZONTAL);

        mNumPk = new NumberPicker(getContext());
        // With wrapping on, scrolling up past 14 comes back round to 1, and scrolling down past 1
        // goes to 14.
        mNumPk.setMinValue(1);
        mNumPk.setMaxValue(14);
        mNumPk.setWrapSelectorWheel(true);

        // Blocking focus on the picker's inner editor means the value can change only through the
        // wheel, and no text field takes focus.
        mNumPk.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        linLayParent.addView(mNumPk);

        return linLayParent;
    }

    /**
     * Returns this so the call can be chained before create(), as the settings fragment does.
     */
    public DecimalPlacesPickerDialogBuilder setOnSetDecimalPlaces(OnSetDecimalPlaces onSetDecimalPlaces) {
        mOnSetDecimalPlaces = onSetDecimalPlaces;

        return this;
    }

    @Override
    public AlertDialog create() {
        AlertDialog dlgCreated = super.create();

        // Resetting on every show, not once at creation, drops any unsaved scrolling from an
        // earlier cancelled showing and shows the stored value, or 4 if none is stored.
        dlgCreated.setOnShowListener(dialog -> {
            mNumPk.setValue(SettingsActivity.getPrefDecimalPlaces(getContext()));
        });

        return dlgCreated;
    }


    public interface OnSetDecimalPlaces {
        void onSetDecimalPlaces(int decimalPlaces);
    }
}
