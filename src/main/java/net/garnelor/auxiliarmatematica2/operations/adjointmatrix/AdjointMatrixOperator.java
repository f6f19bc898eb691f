/*
 * Computes the adjoint (adjugate) of a square Jama matrix in three steps. getReducedMatrix builds
 * the minor for each entry, getCofactorsMatrix turns the minors' determinants into signed
 * cofactors, and getAdjointMatrix transposes the result. The matrix is held by reference in
 * mMatrix and read again on every call, so a later setMatrix changes later results.
 */
package net.garnelor.auxiliarmatematica2.operations.adjointmatrix;

import Jama.Matrix;

public class AdjointMatrixOperator {

    private Matrix mMatrix;

    public AdjointMatrixOperator(Matrix matrix) {
        setMatrix(matrix);
    }

    /**
     * Returns a new matrix with row rowIndex and column colIndex removed, and both indices must
     * lie inside the matrix. For example, removing row 1 and column 0 from a 3-by-3 keeps rows 0
     * and 2 and columns 1 and 2, and old row 2 lands in new row 1.
     */
    public Matrix getReducedMatrix(int rowIndex, int colIndex) {
        double[][] originalArray = mMatrix.getArray();
        double[][] reducedMatrixArray = new double[originalArray.length - 1][originalArray[0].length - 1];

        // Once rowSkipped is set it stays true for all later rows, while colSkipped is reset at
        // the start of every row.
        boolean rowSkipped = false, colSkipped;

        for (int i = 0; i < originalArray.length; i++) {
            if (rowIndex == i) {
                rowSkipped = true;
            } else {
                colSkipped = false;
                for (int j = 0; j < originalArray[i].length; j++) {
                    if (colIndex == j) {
                        colSkipped = true;
                    } else {
                        // Entries past the removed row/column move back by one
                        int newRow = rowSkipped ? i - 1 : i;
                        int newCol = colSkipped ? j - 1 : j;
                        reducedMatrixArray[newRow][newCol] = originalArray[i][j];
                    }
                }
            }
        }

        return new Matrix(reducedMatrixArray);
    }

    public Matrix getCofactorsMatrix() throws IllegalArgumentException {
        double[][] originalArray = mMatrix.getArray();

        if (originalArray.length != originalArray[0].length)
            throw new IllegalArgumentException("Must be a square matrix!");

        double[][] cofactorsArray = new double[originalArray.length][originalArray.length];

        for (int i = 0; i < originalArray.length; i++) {
            double[] originalRow = originalArray[i];
            for (int j = 0; j < originalRow.length; j++) {
                double reducedMatrixDeterminant = getReducedMatrix(i, j).det();
                // (-1)^(i+j) gives the checkerboard of signs, +1 at (0,0) and -1 at (0,1). For
                // [[1,2],[3,4]] the minors' determinants are 4, 3, 2 and 1, which gives cofactors
                // [[4,-3],[-2,1]].
                cofactorsArray[i][j] = Math.pow(-1, i + j) * reducedMatrixDeterminant;
            }
        }

        return new Matrix(cofactorsArray);
    }

    public Matrix getAdjointMatrix() throws IllegalArgumentException {
        Matrix cofactors = getCofactorsMatrix();
        // Transposing the cofactors of [[1,2],[3,4]] gives the adjoint [[4,-2],[-3,1]]. Non-square
        // input fails in getCofactorsMatrix before this step.
        return cofactors.transpose();
    }

    public void setMatrix(Matrix matrix) {
        this.mMatrix = matrix;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }
}
