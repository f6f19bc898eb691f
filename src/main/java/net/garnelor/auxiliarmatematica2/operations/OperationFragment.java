/*
 * Base fragment for a calculation screen. Subclasses supply the calculation, field clearing, an
 * operation id, and a JSON snapshot of their fields along with its restore. The base uses that
 * snapshot for history entries in HistoryDao and for autosaved fields in SavedFieldsPreferences.
 * Fields are written on onStop and onDestroyView and restored in onViewCreated. A record chosen in
 * HistoryActivity is also restored, and after each restore onCalculate runs again so the results
 * match the inputs.
 */
package net.garnelor.auxiliarmatematica2.operations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.garnelor.auxiliarmatematica2.AppLovinCustomEventBanner;
import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.Utils;
import net.garnelor.auxiliarmatematica2.db.History;
import net.garnelor.auxiliarmatematica2.db.HistoryDao;
import net.garnelor.auxiliarmatematica2.history.HistoryActivity;
import net.garnelor.auxiliarmatematica2.preferences.SavedFieldsPreferences;

public abstract class OperationFragment extends Fragment {
    protected static final int REQUEST_LOAD_HISTORY = 1;

    public abstract boolean onCalculate();

    public abstract void clearFields();

    /**
     * @return toString needs to return a valid JSON
     */
    protected abstract JsonElement onSaveHistory();

    /**
     * @param history should always have the JSON format from the onSaveHistory() result
     */
    protected abstract void onRestoreHistory(JsonElement history);

    public abstract String getOperationId();

    /**
     * Returns a message to show instead of throwing. The calculation must succeed first, a null
     * snapshot fails, and a snapshot equal to this operation's newest entry is not stored again.
     */
    public final String saveHistory() {
        if (!onCalculate()) return getString(R.string.str_history_save_fill_calcs_first);

        JsonElement jsonHistory = onSaveHistory();
        if (jsonHistory == null) return getString(R.string.str_history_save_fail);

        if (HistoryDao.identicalToLastHistory(getOperationId(), jsonHistory.toString())) {
            return getString(R.string.str_history_save_already_exists_identical_to_last_saved);
        }

        HistoryDao.saveHistory(jsonHistory, this);
        return getString(R.string.str_history_save_success);
    }

    public final void startHistoryActivity() {
        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        intent.putExtra(HistoryActivity.EXTRA_OPERATION_ID, getOperationId());
        startActivityForResult(intent, REQUEST_LOAD_HISTORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_LOAD_HISTORY && resultCode == Activity.RESULT_OK) {
            // -1 is the fallback when the extra is missing, and then nothing is restored.
            long historyDate = data.getLongExtra(HistoryActivity.EXTRA_HISTORY_DATE, -1);
            if (historyDate != -1) {
                // Looked up by the date key that HistoryActivity returned.
                History history = HistoryDao.getHistory(historyDate);
                JsonElement jsonHistory = new JsonParser().parse(history.getJsonHistory());

                onRestoreHistory(jsonHistory);
                onCalculate();
            }
        }
    }

    /**
     * Adds a zone_id extras bundle for the custom event banner class, then loads the request into
     * the adView of this fragment's layout. It relies on getView, which is set by the time
     * onViewCreated runs.
     */
    private void loadAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle bannerBundle = new Bundle();
        bannerBundle.putString("zone_id", "YOUR_APPLOVIN_ZONE_ID");
        builder.addCustomEventExtrasBundle(AppLovinCustomEventBanner.class, bannerBundle);

        AdView view = getView().findViewById(R.id.adView);
        view.loadAd(builder.build());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //load ad
        loadAd();

        //load saved field
        String jsonSave = SavedFieldsPreferences.restoreFields(this);
        if (jsonSave != null) {
            JsonElement jsonHistory = new JsonParser().parse(jsonSave);
            onRestoreHistory(jsonHistory);
            onCalculate();
        }
    }

    /**
     * Fields are saved both here and in onDestroyView, so either event keeps the preferences up to
     * date.
     */
    @Override
    public void onStop() {
        super.onStop();
        saveFields();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveFields();
    }

    /**
     * When the subclass returns null, nothing is written and the value saved before stays.
     */
    private void saveFields() {
        JsonElement jsonHistory = onSaveHistory();
        String jsonHistoryStr = jsonHistory != null ? jsonHistory.toString() : null;

        if (jsonHistoryStr != null) {
            SavedFieldsPreferences.saveFields(this, jsonHistoryStr);
        }
    }

    /**
     * Rounds through Utils.round, passing the host activity.
     */
    protected final double round(double number) {
        return Utils.round(number, getActivity());
    }
}
