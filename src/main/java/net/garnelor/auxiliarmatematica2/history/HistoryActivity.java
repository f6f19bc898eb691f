/*
 * Screen listing the saved History records of one operation, newest first; the operation id comes
 * from the starting Intent. Tapping a row returns that record's date key to the caller and closes
 * the screen. The delete button asks for confirmation, removes the record, queries the list again
 * and animates the row away. The result starts as cancelled, so leaving by Up or Back reports no
 * selection.
 */
package net.garnelor.auxiliarmatematica2.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.db.History;
import net.garnelor.auxiliarmatematica2.db.HistoryDao;

public class HistoryActivity extends AppCompatActivity
        implements HistoryAdapter.OnHistoryLoadListener, HistoryAdapter.OnHistoryDeleteListener {
    public static final String EXTRA_OPERATION_ID = "OPERATION_ID";
    public static final String EXTRA_HISTORY_DATE = "HISTORY_DATE";

    private String mOperationId;

    private List<History> mHistory;
    private HistoryAdapter mHistoryAdapter;

    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        mOperationId = getIntent().getStringExtra(EXTRA_OPERATION_ID);
        mHistory = HistoryDao.getHistories(mOperationId);

        // Binding comes after setContentView so that mRvHistory is found in the inflated layout.
        ButterKnife.bind(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvHistory.setLayoutManager(layoutManager);

        mHistoryAdapter = new HistoryAdapter(this, mHistory);
        mRvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnHistoryLoadListener(this);
        mHistoryAdapter.setOnHistoryDeleteListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onHistoryLoad(int position, History history) {
        Intent result = new Intent();
        // Only the date key goes back; OperationFragment loads the record itself through
        // HistoryDao.getHistory.
        result.putExtra(EXTRA_HISTORY_DATE, history.getDate());

        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onHistoryDelete(int position, History history) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_delete_history)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.btn_delete, (dialog, which) -> {
                    // This runs only on the positive button. The new query replaces the list, and
                    // setHistory with false skips a full refresh so that notifyItemRemoved can
                    // animate just that one row.
                    HistoryDao.deleteHistory(history.getDate());
                    mHistory = HistoryDao.getHistories(mOperationId);
                    mHistoryAdapter.setHistory(mHistory, false);
                    mHistoryAdapter.notifyItemRemoved(position);
                })
                .show();
        // Returns true at once, before the user answers the dialog.
        return true;
    }
}
