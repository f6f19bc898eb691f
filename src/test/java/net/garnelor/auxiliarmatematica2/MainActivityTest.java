package net.garnelor.auxiliarmatematica2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsAndOpensEachOperation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spn_operation);
        for (int i = 0; i < spinner.getCount(); i++) {
            spinner.setSelection(i);
            ShadowLooper.idleMainLooper();
            OperationFragment op = (OperationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.lay_operation);
            System.out.println("MainActivity opened " + spinner.getSelectedItem() + ": " + op.getOperationId());
            assertTrue(op.isResumed());
        }
    }
}
