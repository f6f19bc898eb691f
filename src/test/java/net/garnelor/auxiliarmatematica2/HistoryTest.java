/*
 * Tests, from MainActivity's menu, clearing, saving to history, reopening saved entries, deleting
 * them, and fields kept when switching operations. History entries live in memory for the whole
 * test JVM, so the @Before method empties the three operation ids written here. The history screen
 * is built by hand from the intent MainActivity started. returnResult then delivers its result
 * back, as the system would.
 */
package net.garnelor.auxiliarmatematica2;

import static net.garnelor.auxiliarmatematica2.MainActivityDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import net.garnelor.auxiliarmatematica2.db.History;
import net.garnelor.auxiliarmatematica2.db.HistoryDao;
import net.garnelor.auxiliarmatematica2.history.HistoryActivity;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;
import net.garnelor.auxiliarmatematica2.operations.quadraticequation.QuadraticEquationOperationFragment;

/**
 * Clear, save to history, the history screen and the fields kept across visits, from the menu of
 * MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets a freshly set-up
     * MainActivity.
     */
    private final MainActivityDriver app = new MainActivityDriver();

    @Before
    public void emptyHistory() {
        // Only these three ids are cleared, because they are the only ones these tests save under.
        clearHistory("QuadraticEquation", "CoordPolarToRectangular", "Statistics");
    }

    @Test
    public void clearEmptiesFieldsAndResult() {
        app.open(QUADRATIC).type(R.id.txt_a, "1").type(R.id.txt_b, "2").type(R.id.txt_c, "1");
        app.menu(R.id.action_clear);
        // The concatenation is empty only if all three fields and the result are empty.
        assertEquals("", app.text(R.id.txt_a) + app.text(R.id.txt_b) + app.text(R.id.txt_c) + app.text(R.id.txv_result));

        app.open(DETERMINANT).fill(R.id.lay_matrix, "1 2", "3 4");
        app.menu(R.id.action_clear);
        // A cleared 2x2 grid reads " ;  ": empty cells joined by " " within a row, and the rows
        // joined by "; ". The determinant label goes back to its bare text with no value.
        assertEquals(" ;  ", app.grid(R.id.lay_matrix));
        assertEquals("Determinant", app.text(R.id.txv_determinant));
    }

    @Test
    public void saveToHistoryMessages() throws Exception {
        app.open(QUADRATIC).type(R.id.txt_a, "1").type(R.id.txt_b, "2");
        // With C still empty the calculation is incomplete, so nothing is saved.
        assertEquals("Fill in the calculation first", app.save());
        app.type(R.id.txt_c, "1");
        assertEquals("Saved to history", app.save());
        // The same inputs as the newest entry are refused.
        assertEquals("Identical to the last saved calculation", app.save());
        app.type(R.id.txt_c, "-3");
        assertEquals("Saved to history", app.save());
        app.type(R.id.txt_c, "1");
        // C = 1 again matches only the first save, not the newest (-3), so it is saved. The check
        // compares against the last entry only, which brings the total to three.
        assertEquals("Saved to history", app.save());
        assertEquals(3, HistoryDao.getHistories("QuadraticEquation").size());
    }

    private HistoryActivity openHistory() {
        app.menu(R.id.action_history);
        // peek leaves the request queued, so that returnResult can later take it with
        // getNextStartedActivityForResult.
        Intent intent = shadowOf(app.activity).peekNextStartedActivityForResult().intent;
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // RecyclerView rows exist only after measure and layout, and the tests below read them
        // with getChildAt.
        laidOut(history.findViewById(R.id.rv_history));
        return history;
    }

    private static RecyclerView list(HistoryActivity history) {
        return history.findViewById(R.id.rv_history);
    }

    /** Hands the history screen's result back to MainActivity, as the system does. */
    private void returnResult(HistoryActivity history) {
        ShadowActivity shadow = shadowOf(history);
        ShadowActivity.IntentForResult request = shadowOf(app.activity).getNextStartedActivityForResult();
        shadowOf(app.activity).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        // Idling lets MainActivity's fragment apply the returned entry before the assertions read
        // the fields.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void historyLoadsTheTappedEntryBack() throws Exception {
        app.open(POLAR_TO_RECTANGULAR).type(R.id.txt_module, "9").type(R.id.txt_angle, "0");
        app.save();
        app.open(QUADRATIC).type(R.id.txt_a, "1").type(R.id.txt_b, "-3").type(R.id.txt_c, "2");
        app.save();
        app.type(R.id.txt_c, "1");
        app.save();
        // The list should hold only the two quadratic saves: the polar save belongs to another
        // operation id, and the history opened is that of the current operation.
        app.menu(R.id.action_clear);

        HistoryActivity history = openHistory();
        assertEquals(2, list(history).getAdapter().getItemCount());
        List<History> saved = HistoryDao.getHistories("QuadraticEquation");
        // Newest first: the second row is the first save.
        TextView older = list(history).getChildAt(1).findViewById(R.id.txv_history);
        // The list is newest first, so row 1 and saved.get(1) are both the first save. The row
        // shows its date in the default date-time format.
        assertEquals(java.text.DateFormat.getDateTimeInstance().format(saved.get(1).getDateDate()), older.getText().toString());

        // Tapping a row should finish the history screen and restore that entry.
        older.performClick();
        assertTrue(history.isFinishing());
        returnResult(history);
        assertEquals("1", app.text(R.id.txt_a));
        assertEquals("2", app.text(R.id.txt_c));
        // The restored entry (1, -3, 2) is computed again: Δ = 9 - 8 = 1, giving roots 2 and 1.
        assertEquals("A = 1.0\nB = -3.0\nC = 2.0\n\nΔ = 1.0\n\nX1 = 2.0\nX2 = 1.0", app.text(R.id.txv_result));
    }

    @Test
    public void historyUpAndBackLoadNothing() throws Exception {
        app.open(QUADRATIC).type(R.id.txt_a, "1").type(R.id.txt_b, "-3").type(R.id.txt_c, "2");
        app.save();
        // A = 5 is typed after the save and never saved. It must survive closing the history
        // screen without picking an entry.
        app.type(R.id.txt_a, "5");

        HistoryActivity history = openHistory();
        shadowOf(history).clickMenuItem(android.R.id.home);
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(history).getResultCode());
        returnResult(history);

        history = openHistory();
        history.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(history).getResultCode());
        returnResult(history);
        // Both up and back return RESULT_CANCELED, so the unsaved 5 is still in the field.
        assertEquals("5", app.text(R.id.txt_a));
    }

    @Test
    public void historyDeleteAsksFirst() throws Exception {
        app.open(STATISTICS);
        for (String n : new String[]{"1", "2"}) {
            app.addNumber(n);
            app.save();
        }
        HistoryActivity history = openHistory();
        assertEquals(2, list(history).getAdapter().getItemCount());

        list(history).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation dialog must delete nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, HistoryDao.getHistories("Statistics").size());

        // Two dialogs for the same row, both confirmed, delete it once; a tap on the row while it
        // is being removed opens none.
        long newest = HistoryDao.getHistories("Statistics").get(0).getDate();
        View delete = list(history).getChildAt(0).findViewById(R.id.btn_delete);
        delete.performClick();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second dialog is opened for the same row before the first is answered.
        delete.performClick();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        delete.performClick();
        // The row already being removed opens no new dialog, so the latest dialog is still the
        // second one.
        assertSame(second, ShadowDialog.getLatestDialog());
        // Confirming the stale second dialog must not delete a further entry.
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(history).getAdapter().getItemCount());
        List<History> left = HistoryDao.getHistories("Statistics");
        assertEquals(1, left.size());
        assertFalse(left.get(0).getDate() == newest);
        // The surviving entry is the older save, made with only 1 in the set.
        assertEquals("[1.0]", left.get(0).getJsonHistory());
    }

    @Test
    public void fieldsKeptAcrossVisits() {
        app.open(QUADRATIC).type(R.id.txt_a, "1").type(R.id.txt_b, "2").type(R.id.txt_c, "1");
        // Switching to another operation and back should keep each operation's fields and result.
        app.open(DETERMINANT).fill(R.id.lay_matrix, "1 2", "3 4");
        app.open(QUADRATIC);
        // 1, 2, 1 gives Δ = 0, shown as the single root X = -1.
        assertEquals("A = 1.0\nB = 2.0\nC = 1.0\n\nΔ = 0.0\n\nX = -1.0", app.text(R.id.txv_result));
        app.open(DETERMINANT);
        assertEquals("1 2; 3 4", app.grid(R.id.lay_matrix));
        assertEquals("Determinant = -2.0", app.text(R.id.txv_determinant));

        // After recreation the activity object is new, so the driver's reference is refreshed.
        // Idling lets the restored fragment lay out before the grid is read.
        app.controller.recreate();
        app.activity = app.controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals("1 2; 3 4", app.grid(R.id.lay_matrix));
        assertEquals("Determinant = -2.0", app.text(R.id.txv_determinant));
    }

    @Test
    public void historyDaoRules() {
        OperationFragment quadratic = QuadraticEquationOperationFragment.newInstance();
        assertFalse(HistoryDao.identicalToLastHistory("QuadraticEquation", "{}"));
        HistoryDao.saveHistory(JsonParser.parseString("{\"A\":\"1\"}"), quadratic);
        History older = HistoryDao.getHistories("QuadraticEquation").get(0);
        // The first save is moved one second earlier, so the second save, made at once, has a
        // distinct and later date key.
        older.setDate(older.getDate() - 1000);
        HistoryDao.saveHistory(JsonParser.parseString("{\"A\":\"2\"}"), quadratic);

        List<History> histories = HistoryDao.getHistories("QuadraticEquation");
        assertEquals("{\"A\":\"2\"}", histories.get(0).getJsonHistory());
        assertEquals("{\"A\":\"1\"}", histories.get(1).getJsonHistory());
        // Histories are kept per operation id, so Statistics has none.
        assertEquals(0, HistoryDao.getHistories("Statistics").size());
        assertTrue(HistoryDao.identicalToLastHistory("QuadraticEquation", "{\"A\":\"2\"}"));
        // identicalToLastHistory compares only the newest entry of the given id: "{"A":"1"}"
        // matches an older entry yet still counts as not identical.
        assertFalse(HistoryDao.identicalToLastHistory("QuadraticEquation", "{\"A\":\"1\"}"));
        assertFalse(HistoryDao.identicalToLastHistory("Statistics", "{\"A\":\"2\"}"));
    }
}
