/*
 * Keeps one string of saved field contents per operation in its own preferences file, keyed by the
 * fragment's operation id. saveFields replaces any earlier string for that id, and restoreFields
 * returns null if nothing was saved for it. Both methods reach the preferences through the
 * fragment's activity.
 */
package net.garnelor.auxiliarmatematica2.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

public class SavedFieldsPreferences {
    public static final String SHARED_PREFS_SAVED_FIELDS = "saved_fields";

    public static void saveFields(OperationFragment opFragment, String savedFields) {
        SharedPreferences.Editor savedFieldsEditor = opFragment.getActivity().getSharedPreferences(SHARED_PREFS_SAVED_FIELDS, Context.MODE_PRIVATE).edit();
        savedFieldsEditor.putString(opFragment.getOperationId(), savedFields);
        savedFieldsEditor.apply();
    }

    public static String restoreFields(OperationFragment opFragment) {
        return opFragment.getActivity().getSharedPreferences(SHARED_PREFS_SAVED_FIELDS, Context.MODE_PRIVATE)
                .getString(opFragment.getOperationId(), null);
    }
}
