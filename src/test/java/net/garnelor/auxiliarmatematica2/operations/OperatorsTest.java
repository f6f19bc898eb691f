/*
 * Checks the math operators against hand-worked cases: the quadratic solver's real, complex,
 * double-root, linear and all-zero branches, the statistics operator's median, mode and sample
 * variance, the ordered list's order through many inserts and removals, and the adjoint operator's
 * minors, cofactor signs and square check. Each test builds its operator from literal input and
 * compares the results with exact or near-exact tolerances.
 */
package net.garnelor.auxiliarmatematica2.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import Jama.Matrix;

import java.util.Arrays;
import java.util.Random;

import org.junit.Test;

import net.garnelor.auxiliarmatematica2.operations.adjointmatrix.AdjointMatrixOperator;
import net.garnelor.auxiliarmatematica2.operations.quadraticequation.QuadraticEquationSolver;
import net.garnelor.auxiliarmatematica2.operations.quadraticequation.Root;
import net.garnelor.auxiliarmatematica2.operations.quadraticequation.Roots;
import net.garnelor.auxiliarmatematica2.operations.statistics.OrderedDoubleList;
import net.garnelor.auxiliarmatematica2.operations.statistics.StatisticsOperator;

/**
 * The rules that the operations rest on.
 */
public class OperatorsTest {

    @Test
    public void quadraticSolverBranches() {
        // x² − 3x + 2 = (x − 2)(x − 1), so X1 is 2 and X2 is 1 here.
        Roots real = new QuadraticEquationSolver(1, -3, 2).solve();
        assertEquals(2, real.getRootsCount());
        assertEquals(2, real.getX1().getReal(), 0);
        assertEquals(1, real.getX2().getReal(), 0);
        assertFalse(real.getX1().isComplex());

        // Delta is 2² − 4·1·5 = −16, so the roots are −1 ± 2i, with X1 taking the positive
        // imaginary part.
        Roots complex = new QuadraticEquationSolver(1, 2, 5).solve();
        assertEquals(-16, new QuadraticEquationSolver(1, 2, 5).getDelta(), 0);
        assertTrue(complex.getX1().isComplex());
        assertEquals(-1, complex.getX2().getReal(), 0);
        assertEquals(2, complex.getX1().getImaginary(), 0);
        assertEquals(-2, complex.getX2().getImaginary(), 0);

        // Delta 0 gives the single root −1, and X2 stays null instead of repeating it.
        Roots double_ = new QuadraticEquationSolver(1, 2, 1).solve();
        assertEquals(1, double_.getRootsCount());
        assertNull(double_.getX2());

        // With a = 0 the solver falls back to the linear equation 2x − 4 = 0, giving x = 2.
        Roots linear = new QuadraticEquationSolver(0, 2, -4).solve();
        assertEquals(1, linear.getRootsCount());
        assertEquals(2, linear.getX1().getReal(), 0);

        // With every coefficient zero, no root is reported.
        assertEquals(0, new QuadraticEquationSolver(0, 0, 0).solve().getRootsCount());

        // A Roots that already holds two roots rejects a third.
        assertThrows(UnsupportedOperationException.class, () -> real.addRoot(new Root(3)));
    }

    @Test
    public void statisticsMedianModeAndVariance() {
        // Sorted as 1, 5, 9, the median is the middle value; every value occurs once, so the mode
        // is empty; the mean is 5, and squared deviations 16 + 0 + 16 = 32 divided by n − 1 = 2
        // give 16.
        StatisticsOperator odd = new StatisticsOperator(new double[]{9, 1, 5});
        assertEquals(5, odd.median(), 0);
        assertEquals(0, odd.mode().length);
        assertEquals(16, odd.variance(), 0);

        // Sorted as 1, 1, 2, 3, 4, 4, the median averages 2 and 3; 1 and 4 tie at two occurrences
        // each and come back in ascending order; the mean is 15 / 6.
        StatisticsOperator even = new StatisticsOperator(new double[]{4, 1, 3, 1, 4, 2});
        assertEquals(2.5, even.median(), 0);
        assertArrayEquals(new double[]{1, 4}, even.mode(), 0);
        assertEquals(2.5, even.average(), 0);

        StatisticsOperator one = new StatisticsOperator(new double[]{7});
        assertEquals(7, one.median(), 0);
        // A single value makes the n − 1 divisor zero, which must raise ArithmeticException.
        assertThrows(ArithmeticException.class, one::variance);
        assertThrows(ArithmeticException.class, one::standardDeviation);
    }

    @Test
    public void orderedListStaysOrderedPastItsFirstHundredAndOnRemoval() {
        // Seed 42 keeps the 250 values in −500..499 the same on every run; duplicates are
        // expected, and all of them must be kept in order.
        Random random = new Random(42);
        double[] values = new double[250];
        OrderedDoubleList list = new OrderedDoubleList();
        for (int i = 0; i < values.length; i++) {
            values[i] = random.nextInt(1000) - 500;
            list.add(values[i]);
        }
        Arrays.sort(values);
        assertArrayEquals(values, list.toArray(), 0);

        // rest mirrors the list after its first element is removed; each pass removes the middle
        // index from both and compares them, down to three elements.
        double[] rest = Arrays.copyOfRange(values, 1, values.length);
        assertEquals(values[0], list.remove(0), 0);
        while (list.size() > 3) {
            int position = list.size() / 2;
            double removed = rest[position];
            double[] shorter = new double[rest.length - 1];
            System.arraycopy(rest, 0, shorter, 0, position);
            System.arraycopy(rest, position + 1, shorter, position, shorter.length - position);
            rest = shorter;
            assertEquals(removed, list.remove(position), 0);
            assertArrayEquals(rest, list.toArray(), 0);
        }
        // With three elements left, index 3 is past the end.
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
    }

    @Test
    public void adjointCofactorSignsAndSquareRule() {
        // Removing row 1 and column 0 of this matrix leaves [[2,3],[0,6]]. Each cofactor is
        // (−1)^(i+j) times its minor, e.g. C01 = −(0·6 − 5·1) = 5.
        AdjointMatrixOperator operator = new AdjointMatrixOperator(new Matrix(new double[][]{{1, 2, 3}, {0, 4, 5}, {1, 0, 6}}));
        assertArrayEquals(new double[]{2, 3, 0, 6}, operator.getReducedMatrix(1, 0).getRowPackedCopy(), 0);
        double[][] cofactors = {{24, 5, -4}, {-12, 3, 2}, {-2, -5, 4}};
        double[][] actual = operator.getCofactorsMatrix().getArray();
        for (int i = 0; i < 3; i++) assertArrayEquals(cofactors[i], actual[i], 1e-9);
        // The adjoint is the transpose of the cofactors, so entry (2,1) is C12 = −(1·0 − 2·1) = 2.
        assertEquals(2, operator.getAdjointMatrix().get(2, 1), 1e-9);

        // The constructor accepts a 2×3 matrix; the square check fails only when the adjoint is
        // requested.
        AdjointMatrixOperator nonSquare = new AdjointMatrixOperator(new Matrix(2, 3));
        assertThrows(IllegalArgumentException.class, nonSquare::getAdjointMatrix);
    }
}
