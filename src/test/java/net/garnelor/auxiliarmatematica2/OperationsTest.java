/*
 * Runs each operation from MainActivity as a user would: typing into fields or grid cells and
 * reading the result views. Results change as soon as inputs change, with no menu action.
 * Unparseable or missing input empties the result. The worked values are traced at the default
 * four decimal places.
 */
package net.garnelor.auxiliarmatematica2;

import static net.garnelor.auxiliarmatematica2.MainActivityDriver.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;

/**
 * Each operation run from MainActivity as a user runs it, with the default 4 decimal places.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationsTest {
    /**
     * JUnit creates a new driver, and so a new MainActivity, for each test.
     */
    private final MainActivityDriver app = new MainActivityDriver();

    @Test
    public void quadraticEquation() {
        app.open(QUADRATIC).type(R.id.txt_a, "1").type(R.id.txt_b, "-3").type(R.id.txt_c, "2");
        // With 1, -3, 2: Δ = 9 - 8 = 1, so X = (3 ± 1) / 2 gives 2 and 1.
        assertEquals("A = 1.0\nB = -3.0\nC = 2.0\n\nΔ = 1.0\n\nX1 = 2.0\nX2 = 1.0", app.text(R.id.txv_result));
        app.type(R.id.txt_b, "2").type(R.id.txt_c, "5");
        // With 1, 2, 5: Δ = 4 - 20 = -16, so the roots are -1 ± 2i, printed as a conjugate pair.
        assertEquals("A = 1.0\nB = 2.0\nC = 5.0\n\nΔ = -16.0\n\nX1 = -1.0 + 2.0i\nX2 = -1.0 - 2.0i", app.text(R.id.txv_result));
        app.type(R.id.txt_c, "1");
        assertEquals("A = 1.0\nB = 2.0\nC = 1.0\n\nΔ = 0.0\n\nX = -1.0", app.text(R.id.txv_result));
        app.type(R.id.txt_a, "0").type(R.id.txt_c, "-4");
        // With A = 0 the equation is linear, 2x - 4 = 0, so x = 2 and no Δ line appears.
        assertEquals("A = 0.0\nB = 2.0\nC = -4.0\n\nX = 2.0", app.text(R.id.txv_result));
        app.type(R.id.txt_b, "0").type(R.id.txt_c, "5");
        // With A and B both 0 there is nothing to solve.
        assertEquals("A = 0.0\nB = 0.0\nC = 5.0\n\nNot an equation", app.text(R.id.txv_result));
        app.type(R.id.txt_b, "-");
        // "-" alone does not parse as a number, so the result is emptied.
        assertEquals("", app.text(R.id.txv_result));
    }

    @Test
    public void cartesianToSphericalInEveryQuadrant() {
        app.open(CARTESIAN_TO_SPHERICAL).type(R.id.txt_x, "1").type(R.id.txt_y, "1").type(R.id.txt_z, "0");
        // For (1, 1, 0): ρ = √2 ≈ 1.41421, rounded to 1.4142; θ = 45°; and Φ = 90°, since the
        // point lies in the xy-plane.
        assertEquals("ρ = 1.4142\nθ = 45.0°\nΦ = 90.0°", app.text(R.id.txv_result));
        app.type(R.id.txt_x, "-1");
        assertEquals("ρ = 1.4142\nθ = 135.0°\nΦ = 90.0°", app.text(R.id.txv_result));
        app.type(R.id.txt_y, "-1");
        // θ follows the quadrant: (-1, 1) gives 135° and (-1, -1) gives -135°, so angles fall
        // between -180° and 180°.
        assertEquals("ρ = 1.4142\nθ = -135.0°\nΦ = 90.0°", app.text(R.id.txv_result));
        app.type(R.id.txt_x, "1").type(R.id.txt_z, "1.4142135623730951");
        // With z = √2: ρ = √(1 + 1 + 2) = 2, and Φ = acos(√2 / 2) = 45°.
        assertEquals("ρ = 2.0\nθ = -45.0°\nΦ = 45.0°", app.text(R.id.txv_result));
        app.type(R.id.txt_z, "");
        assertEquals("", app.text(R.id.txv_result));
    }

    @Test
    public void sphericalToCartesian() {
        app.open(SPHERICAL_TO_CARTESIAN).type(R.id.txt_rho, "2").type(R.id.txt_theta, "90").type(R.id.txt_phi, "90");
        // X = 2·sin90°·cos90° is a tiny value, not an exact zero, and rounding shows it as 0.0.
        assertEquals("X = 0.0\nY = 2.0\nZ = 0.0", app.text(R.id.txv_result));
        app.type(R.id.txt_rho, "1.4142135623730951").type(R.id.txt_theta, "135");
        // ρ = √2 at θ = 135° with Φ = 90° gives X = √2·cos135° = -1 and Y = 1.
        assertEquals("X = -1.0\nY = 1.0\nZ = 0.0", app.text(R.id.txv_result));
        app.type(R.id.txt_phi, "-");
        assertEquals("", app.text(R.id.txv_result));
    }

    @Test
    public void polarToRectangular() {
        app.open(POLAR_TO_RECTANGULAR).type(R.id.txt_module, "2").type(R.id.txt_angle, "90");
        assertEquals("X = 0.0\nY = 2.0", app.text(R.id.txv_result));
        app.type(R.id.txt_angle, "");
        assertEquals("", app.text(R.id.txv_result));
    }

    @Test
    public void rectangularToPolar() {
        app.open(RECTANGULAR_TO_POLAR).type(R.id.txt_x, "3").type(R.id.txt_y, "4");
        // √(9 + 16) = 5; the angle is atan(4/3) ≈ 53.13010°, rounded to 53.1301°.
        assertEquals("Module = 5.0\nAngle = 53.1301°", app.text(R.id.txv_result));
        app.type(R.id.txt_x, "-1").type(R.id.txt_y, "1");
        assertEquals("Module = 1.4142\nAngle = 135.0°", app.text(R.id.txv_result));
        app.type(R.id.txt_x, "-");
        assertEquals("", app.text(R.id.txv_result));
    }

    @Test
    public void determinant() {
        app.open(DETERMINANT).fill(R.id.lay_matrix, "1 2", "3 4");
        // 1·4 - 2·3 = -2.
        assertEquals("Determinant = -2.0", app.text(R.id.txv_determinant));
        app.size(R.id.spn_matrix_size, 3);
        // Resizing to 3 empties the new grid, so the label loses its value.
        assertEquals("Determinant", app.text(R.id.txv_determinant));
        app.fill(R.id.lay_matrix, "1 2 5", "3 4 6", "0 0 0");
        // A row of zeros makes the determinant 0.
        assertEquals("Determinant = 0.0", app.text(R.id.txv_determinant));

        // A grid made before any watcher is set takes typing.
        MatrixEditTextLayout grid = new MatrixEditTextLayout(app.activity);
        // The grid is built outside any operation, before any watcher has been set.
        grid.setMatrix(2, 2, false);
        grid.getEditText(0, 0).setText("1");
        assertEquals("1", grid.getEditText(0, 0).getText().toString());
    }

    @Test
    public void inverseMatrix() {
        app.open(INVERSE).fill(R.id.lay_matrix, "4 7", "2 6");
        // The determinant is 4·6 - 7·2 = 10, so the inverse is [[6, -7], [-2, 4]] / 10.
        assertEquals("0.6 -0.7; -0.2 0.4", app.grid(R.id.lay_result_matrix));
        app.fill(R.id.lay_matrix, "1 2", "2 4");
        // A determinant of 1·4 - 2·2 = 0 leaves no inverse, so the message fills the result grid.
        assertEquals("The matrix is not invertible", app.grid(R.id.lay_result_matrix));
        app.fill(R.id.lay_matrix, "-");
        assertEquals("", app.grid(R.id.lay_result_matrix));
    }

    @Test
    public void adjointMatrix() {
        app.open(ADJOINT).fill(R.id.lay_matrix, "1 2", "3 4");
        // The adjoint of [[1, 2], [3, 4]] is [[4, -2], [-3, 1]].
        assertEquals("4.0 -2.0; -3.0 1.0", app.grid(R.id.lay_result_matrix));
        app.fill(R.id.lay_matrix, "");
        assertEquals("", app.grid(R.id.lay_result_matrix));
    }

    @Test
    public void matrixMultiplicationKeepsInnerSizesEqual() {
        app.open(MULTIPLICATION);
        app.size(R.id.spn_matrix_size_1col, 3);
        // Setting the first matrix's column count to 3 sets the second matrix's row count to
        // match.
        assertEquals("3", ((Spinner) app.activity.findViewById(R.id.spn_matrix_size_2row)).getSelectedItem());
        app.fill(R.id.lay_matrix1, "1 2 3", "4 5 6").fill(R.id.lay_matrix2, "7 8", "9 10", "11 12");
        // For example, the top-left cell is 1·7 + 2·9 + 3·11 = 58.
        assertEquals("58.0 64.0; 139.0 154.0", app.grid(R.id.lay_result_matrix));
        app.size(R.id.spn_matrix_size_2row, 2);
        assertEquals("2", ((Spinner) app.activity.findViewById(R.id.spn_matrix_size_1col)).getSelectedItem());
        // Shrinking the inner size to 2 keeps the typed cells that still fit and drops the third
        // column and the third row.
        assertEquals("1 2; 4 5", app.grid(R.id.lay_matrix1));
        assertEquals("7 8; 9 10", app.grid(R.id.lay_matrix2));
        // For example, 1·7 + 2·9 = 25 and 4·8 + 5·10 = 82.
        assertEquals("25.0 28.0; 73.0 82.0", app.grid(R.id.lay_result_matrix));
    }

    @Test
    public void linearSystem() {
        app.open(LINEAR_SYSTEM).fill(R.id.lay_matrix, "1 1 3", "1 -1 1");
        // The last column holds the constants: A + B = 3 and A - B = 1 give A = 2 and B = 1. The
        // text ends with a newline.
        assertEquals("A = 2.0\nB = 1.0\n", app.text(R.id.txv_result));
        app.fill(R.id.lay_matrix, "1 1 1", "1 1 2");
        // The same left sides with different constants cannot both hold.
        assertEquals("Impossible system", app.text(R.id.txv_result));
        app.fill(R.id.lay_matrix, "1 1 1", "2 2 2");
        // The second row is twice the first, leaving infinitely many solutions.
        assertEquals("Indeterminate system", app.text(R.id.txv_result));
        // Size 3 gives three equations with three unknowns, a 3x4 grid.
        app.size(R.id.spn_matrix_size, 3);
        app.fill(R.id.lay_matrix, "1 1 1 1", "1 1 1 2", "1 1 1 3");
        assertEquals("Impossible system", app.text(R.id.txv_result));
        app.fill(R.id.lay_matrix, "1 1 1 1", "2 2 2 2", "3 3 3 3");
        assertEquals("Indeterminate system", app.text(R.id.txv_result));
        app.fill(R.id.lay_matrix, "-");
        assertEquals("", app.text(R.id.txv_result));
    }

    @Test
    public void statistics() {
        app.open(STATISTICS);
        EditText number = app.activity.findViewById(R.id.txt_number);
        app.addNumber("2");
        app.addNumber("4");
        for (String n : new String[]{"4", "5"}) {
            number.setText(n);
            // The Enter key adds the number just as the button does, and empties the field.
            number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        assertEquals("", number.getText().toString());
        // The set is 2, 4, 4, 5: mean 15/4 = 3.75; median (4 + 4) / 2 = 4. Squared deviations sum
        // to 4.75, and 4.75 / 3 ≈ 1.58333, so the variance divides by n - 1. Its root is ≈
        // 1.25831.
        assertEquals("Mean = 3.75\nMedian = 4.0\nMode = 4.0\nVariance = 1.5833\nStandard deviation = 1.2583",
                app.text(R.id.txv_result));

        app.addNumber("");
        RecyclerView list = app.activity.findViewById(R.id.rv_number_set);
        // The empty entry added nothing, so four numbers remain.
        assertEquals(4, list.getAdapter().getItemCount());

        // The list shows the newest first: 5, 4, 4, 2. Deleting 5 and 4 leaves 4 and 2.
        for (int i = 0; i < 2; i++) {
            laidOut(list).getChildAt(0).findViewById(R.id.btn_delete).performClick();
            ShadowLooper.idleMainLooper();
        }
        // With 4 and 2 left: mean 3 and median 3. There is no mode line, since no value repeats.
        // Variance (1 + 1) / 1 = 2, and deviation √2.
        assertEquals("Mean = 3.0\nMedian = 3.0\nVariance = 2.0\nStandard deviation = 1.4142", app.text(R.id.txv_result));
        // A second tap on the row while it is being removed deletes nothing more.
        View delete = laidOut(list).getChildAt(0).findViewById(R.id.btn_delete);
        delete.performClick();
        delete.performClick();
        // Only 2 remains, so variance and deviation are left out.
        assertEquals("Mean = 2.0\nMedian = 2.0", app.text(R.id.txv_result));
    }
}
