/*
 * Solves a square linear system of n equations entered as an n×(n+1) grid, whose first n columns
 * hold coefficients and whose last column holds the constant terms. The size spinner rebuilds the
 * grid, and a shared TextWatcher reruns onCalculate after every edit. onCalculate solves with Jama
 * when the coefficient determinant is non-zero. Otherwise it tells an indeterminate system from an
 * impossible one using Cramer determinants and a rank comparison. Cell texts are saved to and
 * restored from history as JSON rows, with the watcher detached while cells are written.
 */
package net.garnelor.auxiliarmatematica2.operations.linearsystem;

import Jama.Matrix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.Utils;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

public class LinearSystemOperationFragment extends OperationFragment {

    @BindView(R.id.spn_matrix_size)
    Spinner mSpnMatrixSize;
    @BindView(R.id.lay_matrix)
    LinearSystemMatrixLayout mLayMatrix;
    @BindView(R.id.txv_result)
    TextView mTxvResult;

    /**
     * One instance is shared by all cells so it can be removed from each one by reference when
     * cells are filled programmatically.
     */
    private TextWatcher mMatrixTextChangeListener;

    public LinearSystemOperationFragment() {

    }

    public static LinearSystemOperationFragment newInstance() {
        LinearSystemOperationFragment f = new LinearSystemOperationFragment();
        f.setArguments(new Bundle());
        // Retained across configuration changes, so fields survive while the view is recreated.
        f.setRetainInstance(true);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_operation_linearsystem, container, false);
        ButterKnife.bind(this, v);
        mSpnMatrixSize.setAdapter(
                new ArrayAdapter<>(getContext(),
                                   android.R.layout.simple_spinner_dropdown_item,
                                   Utils.getMatrixSizes()));

        // Every completed edit recomputes the result from all cells.
        mMatrixTextChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onCalculate();
            }
        };
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);

        return v;
    }

    @OnItemSelected(R.id.spn_matrix_size)
    public void onMatrixSizeSelect(AdapterView<?> parent, View view, int position, long id) {
        int n = Integer.parseInt(mSpnMatrixSize.getSelectedItem().toString());
        // One extra column holds the constant terms, so n = 2 gives a 2×3 grid.
        mLayMatrix.setMatrix(n, n + 1, true);
        // Registered again after the rebuild, and then the result is recomputed for the new size.
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);
        onCalculate();
    }

    /**
     * Returns false only when some input fails to parse; both "no solution" and "infinitely many
     * solutions" count as success.
     */
    @Override
    public boolean onCalculate() {
        try {
            int n = Integer.parseInt(mSpnMatrixSize.getSelectedItem().toString());
            double[][] matrixCoef = new double[n][n];
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    matrixCoef[i][j] = Double.parseDouble(mLayMatrix.getEditText(i, j)
                                                                    .getText()
                                                                    .toString());
                }
            }
            Matrix mcoef = new Matrix(matrixCoef);
            // Column n holds each equation's constant, kept as an n×1 matrix for solve and for the
            // rank check.
            double[][] matrixInd = new double[n][1];
            for (int i = 0; i < n; i++) {
                matrixInd[i][0] = Double.parseDouble(mLayMatrix.getEditText(i, n)
                                                               .getText()
                                                               .toString());
            }
            Matrix mind = new Matrix(matrixInd);
            StringBuilder sb = new StringBuilder();
            // Only a determinant exactly equal to zero leads to the singular-case analysis.
            if (mcoef.det() == 0) {
                // Cramer: if any variable's determinant is non-zero the system has no solution
                boolean indeterminate = true;
                // Reused for each unknown; every entry is overwritten on each pass, so nothing
                // carries over between passes.
                double[][] dvar = new double[n][n];
                for (int var = 0; var < n; var++) {
                    for (int i = 0; i < n; i++) {
                        for (int j = 0; j < n; j++) {
                            // Column var is swapped for the constants. Example: A+B=1 and A+B=2
                            // give determinant 0, but replacing column 0 gives [[1,1],[2,1]] with
                            // determinant −1, so the system is impossible.
                            dvar[i][j] = var == j ? matrixInd[i][0] : matrixCoef[i][j];
                        }
                    }
                    Matrix mvar = new Matrix(dvar);
                    if (mvar.det() != 0) {
                        indeterminate = false;
                        break;
                    }
                }
                // With 3 or more equations all those determinants can be 0 and the system still
                // impossible, e.g. A+B+C equal to 1, 2 and 3, so the ranks of the coefficients and
                // of the whole grid are compared too. The grid is transposed, as Jama's rank needs at
                // least as many rows as columns.
                if (indeterminate) {
                    // Rows 0..n−1 take the transposed coefficients and row n takes the transposed
                    // constants, so grid is the augmented matrix turned on its side.
                    Matrix grid = new Matrix(n + 1, n);
                    grid.setMatrix(0, n - 1, 0, n - 1, mcoef.transpose());
                    grid.setMatrix(n, n, 0, n - 1, mind.transpose());
                    // Equal ranks mean the constants add no independent row: A+B=1 with 2A+2B=2
                    // gives rank 1 for both, so the system is indeterminate.
                    indeterminate = grid.rank() == mcoef.rank();
                }
                sb.append(getString(indeterminate
                                    ? R.string.str_indeterminate_system
                                    : R.string.str_impossible_system));
            } else {
                // solve on this square matrix gives the unique solution; A+B=3 and A−B=1
                // (determinant −2) yield A = 2 and B = 1, one line each.
                double[][] res = mcoef.solve(mind)
                                      .getArray();
                for (int i = 0; i < n; i++) {
                    double x = res[i][0];
                    // Unknowns are lettered from 'A', matching the grid labels.
                    sb.append((char) ('A' + i))
                      .append(" = ")
                      .append(round(x))
                      .append("\n");
                }
            }
            mTxvResult.setText(sb);
            return true;
        } catch (NumberFormatException e) {
            // Any cell that cannot be parsed blanks the answer.
            mTxvResult.setText("");
            return false;
        }
    }

    @Override
    public void clearFields() {
        // The layout's size is n×(n+1), so the constant column is cleared too.
        int rows = mLayMatrix.getRows();
        int cols = mLayMatrix.getCols();
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Detached first so that clearing does not recalculate once for each cell.
                mLayMatrix.getEditText(i, j)
                          .removeTextChangedListener(mMatrixTextChangeListener);
                mLayMatrix.getEditText(i, j)
                          .setText("");
            }
        }
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);
        // One recalculation at the end; with empty cells it blanks the result.
        onCalculate();
    }

    /**
     * Saves the n+1 raw texts of each row, for example [["1","1","3"],["1","-1","1"]] for A+B=3,
     * A−B=1; returns null only if the spinner size fails to parse.
     */
    @Override
    protected JsonElement onSaveHistory() {
        try {
            JsonArray json = new JsonArray();
            int n = Integer.parseInt(mSpnMatrixSize.getSelectedItem().toString());
            for (int i = 0; i < n; i++) {
                JsonArray row = new JsonArray();
                for (int j = 0; j < n + 1; j++) {
                    String text = mLayMatrix.getEditText(i, j)
                                            .getText()
                                            .toString();
                    row.add(text);
                }
                json.add(row);
            }
            return json;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onRestoreHistory(JsonElement json) {
        JsonArray matrix = json.getAsJsonArray();
        // The number of rows gives n, and each row must hold n+1 entries.
        int matrixSize = matrix.size();
        int spinnerIndex;
        for (spinnerIndex = 0; spinnerIndex < mSpnMatrixSize.getCount(); spinnerIndex++) {
            if (Integer.parseInt((String) mSpnMatrixSize.getItemAtPosition(spinnerIndex)) == matrixSize) {
                break;
            }
        }
        // An unmatched size sets the index to −1 instead of leaving it past the end.
        if (spinnerIndex >= mSpnMatrixSize.getCount()) {
            spinnerIndex = -1;
        }
        mSpnMatrixSize.setSelection(spinnerIndex);
        // clear is false here; the saved texts are written with the watcher detached, and this
        // method computes no result.
        mLayMatrix.setMatrix(matrixSize, matrixSize + 1, false);
        for (int i = 0; i < matrixSize; i++) {
            JsonArray row = matrix.get(i)
                                  .getAsJsonArray();
            for (int j = 0; j < matrixSize + 1; j++) {
                String text = row.get(j)
                                 .getAsString();
                mLayMatrix.getEditText(i, j)
                          .removeTextChangedListener(mMatrixTextChangeListener);
                mLayMatrix.getEditText(i, j)
                          .setText(text);
            }
        }
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);
    }

    @Override
    public String getOperationId() {
        return "LinearSystem";
    }
}
