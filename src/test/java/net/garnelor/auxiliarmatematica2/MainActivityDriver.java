package net.garnelor.auxiliarmatematica2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import net.garnelor.auxiliarmatematica2.db.History;
import net.garnelor.auxiliarmatematica2.db.HistoryDao;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

/**
 * Drives MainActivity as a user does: picks operations, types into fields, reads results.
 */
public class MainActivityDriver {
    public static final int QUADRATIC = 0, CARTESIAN_TO_SPHERICAL = 1, SPHERICAL_TO_CARTESIAN = 2,
            POLAR_TO_RECTANGULAR = 3, RECTANGULAR_TO_POLAR = 4, DETERMINANT = 5, INVERSE = 6,
            ADJOINT = 7, MULTIPLICATION = 8, LINEAR_SYSTEM = 9, STATISTICS = 10;

    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public MainActivity activity = controller.get();

    public MainActivityDriver open(int operation) {
        select(R.id.spn_operation, operation);
        return this;
    }

    public OperationFragment operation() {
        return (OperationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_operation);
    }

    public void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** Matrix sizes start at 2 in the size spinners. */
    public void size(int spinnerId, int size) {
        select(spinnerId, size - 2);
    }

    public MainActivityDriver type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        return this;
    }

    public String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Rows of space-separated cells, e.g. fill(R.id.lay_matrix, "1 2", "3 4"). */
    public MainActivityDriver fill(int layoutId, String... rows) {
        MatrixEditTextLayout layout = activity.findViewById(layoutId);
        for (int i = 0; i < rows.length; i++) {
            String[] cells = rows[i].split(" ");
            for (int j = 0; j < cells.length; j++) layout.getEditText(i, j).setText(cells[j]);
        }
        return this;
    }

    /** The cells of a grid of views, rows joined by "; " and cells by " ". */
    public String grid(int layoutId) {
        TableLayout table = activity.findViewById(layoutId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            if (i > 0) sb.append("; ");
            for (int j = 0; j < row.getChildCount(); j++) {
                View cell = row.getChildAt(j);
                if (cell instanceof ViewGroup) cell = ((ViewGroup) cell).getChildAt(0);
                if (j > 0) sb.append(" ");
                sb.append(((TextView) cell).getText());
            }
        }
        return sb.toString();
    }

    /** Statistics: types a number and taps the add button. */
    public void addNumber(String number) {
        type(R.id.txt_number, number);
        activity.findViewById(R.id.fab_add_number).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays a list out so that its rows exist, and returns it. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    public void menu(int itemId) {
        Shadows.shadowOf(activity).clickMenuItem(itemId);
        ShadowLooper.idleMainLooper();
    }

    /** Saves through the menu and returns the Toast's message. History is keyed by the clock's ms. */
    public String save() throws InterruptedException {
        Thread.sleep(2);
        menu(R.id.action_save_history);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The in-memory history lives as long as the test JVM, so each test starts by emptying it. */
    public static void clearHistory(String... operationIds) {
        for (String id : operationIds) {
            for (History h : HistoryDao.getHistories(id)) HistoryDao.deleteHistory(h.getDate());
        }
    }
}
