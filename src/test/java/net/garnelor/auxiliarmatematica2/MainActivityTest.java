/*
 * Opens every position of the operation spinner through MainActivityDriver. For each one it checks
 * that the fragment in lay_operation is resumed and contains an adView, and prints the spinner
 * entry together with the fragment's operation id.
 */
package net.garnelor.auxiliarmatematica2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Also the README's start command: it prints each operation that it opened. */
    @Test
    public void startsAndOpensEachOperation() {
        MainActivityDriver app = new MainActivityDriver();
        Spinner operations = app.activity.findViewById(R.id.spn_operation);
        // The loop bound comes from the spinner's own count, so every entry of the operations
        // array is visited.
        for (int i = 0; i < operations.getCount(); i++) {
            OperationFragment operation = app.open(i).operation();
            assertTrue(operation.isResumed());
            assertNotNull(operation.getView().findViewById(R.id.adView));
            System.out.println("MainActivity opened " + operations.getSelectedItem() + ": " + operation.getOperationId());
        }
    }
}
