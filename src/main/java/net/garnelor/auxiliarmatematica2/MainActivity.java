/*
 * Puts the operation picked in the spinner on screen and forwards the menu actions to it. onCreate
 * registers the activity as the spinner's listener. Each selection replaces the fragment in
 * lay_operation with a new OperationFragment made by newOperation and tagged with the spinner
 * position. Save, history and clear reach whichever fragment currently fills lay_operation through
 * getOperation. Settings opens SettingsActivity.
 */
package net.garnelor.auxiliarmatematica2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import net.garnelor.auxiliarmatematica2.operations.OperationFragment;
import net.garnelor.auxiliarmatematica2.operations.adjointmatrix.AdjointMatrixOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.cartesiantospherical.CartesianToShpericalOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.coordpolartorectangular.CoordPolarToRectangularOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.coordrectangulartopolar.CoordRectangularToPolarOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.determinant.DeterminantOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.inversematrix.InverseMatrixOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.linearsystem.LinearSystemOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.matrixmultiplication.MatrixMultiplicationOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.quadraticequation.QuadraticEquationOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.sphericaltocartesian.SphericalToCartesianOperationFragment;
import net.garnelor.auxiliarmatematica2.operations.statistics.StatisticsOperationFragment;
import net.garnelor.auxiliarmatematica2.preferences.SettingsActivity;

/**
 * Shows the operation chosen in the spinner, in the order of R.array.operations, and offers the
 * history, clear and settings actions for it.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listener must be set after setContentView, because the spinner only exists once the
        // layout is inflated. Android's Spinner reports its initial selection through
        // onItemSelected, so the first operation is installed there and not here.
        Spinner spnOperation = findViewById(R.id.spn_operation);
        spnOperation.setOnItemSelectedListener(this);
    }

    /**
     * The position must follow the order of R.array.operations. For example, position 5 gives the
     * determinant screen. Every position outside 0 to 9, including 10, falls to the default and
     * gives the statistics screen.
     */
    private static OperationFragment newOperation(int position) {
        switch (position) {
            case 0: return QuadraticEquationOperationFragment.newInstance();
            case 1: return CartesianToShpericalOperationFragment.newInstance();
            case 2: return SphericalToCartesianOperationFragment.newInstance();
            case 3: return CoordPolarToRectangularOperationFragment.newInstance();
            case 4: return CoordRectangularToPolarOperationFragment.newInstance();
            case 5: return DeterminantOperationFragment.newInstance();
            case 6: return InverseMatrixOperationFragment.newInstance();
            case 7: return AdjointMatrixOperationFragment.newInstance();
            case 8: return MatrixMultiplicationOperationFragment.newInstance();
            case 9: return LinearSystemOperationFragment.newInstance();
            default: return StatisticsOperationFragment.newInstance();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the position as text, for example "3" for polar to rectangular.
        // findFragmentByTag can then tell that the same operation is already shown and skip
        // building a new one.
        String tag = String.valueOf(position);
        // A retained fragment already showing this operation (after recreation) is kept.
        if (getSupportFragmentManager().findFragmentByTag(tag) != null) return;

        // replace removes the previous operation's fragment from lay_operation. commit is not
        // immediate: the transaction runs later on the main looper, which is why the tests idle
        // the looper after each selection.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lay_operation, newOperation(position), tag)
                .commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Returns whatever fragment fills lay_operation, or null before any has been installed. The
     * cast holds only while lay_operation is filled by onItemSelected alone.
     */
    private OperationFragment getOperation() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lay_operation);
        return (OperationFragment) fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The first three actions act on the operation currently shown. The save action shows, as
        // a short Toast, the message that saveHistory returns, such as "Saved to history".
        // Returning true marks the item as handled.
        switch (item.getItemId()) {
            case R.id.action_save_history:
                Toast.makeText(this, getOperation().saveHistory(), Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_history:
                getOperation().startHistoryActivity();
                return true;
            case R.id.action_clear:
                getOperation().clearFields();
                return true;
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                // Any other item, such as the home button, goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
