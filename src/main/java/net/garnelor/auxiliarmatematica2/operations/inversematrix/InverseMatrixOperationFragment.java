/*
 * Computes and shows the inverse of a square matrix typed into a grid of edit cells, and
 * recalculates after every edit. A spinner picks the size n; picking it rebuilds the n×n input
 * grid and recalculates, while one shared TextWatcher calls onCalculate whenever a cell changes.
 * onCalculate parses every cell, inverts the matrix with Jama when its determinant is non-zero,
 * and writes the rounded entries to the result grid. The raw cell strings are saved to and
 * restored from history as a JSON array of rows, with the watcher detached while cells are filled
 * so no recalculation fires for each cell.
 */
package net.garnelor.auxiliarmatematica2.operations.inversematrix;

import Jama.Matrix;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.Utils;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;
import net.garnelor.auxiliarmatematica2.operations.MatrixTextViewLayout;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

public class InverseMatrixOperationFragment extends OperationFragment {

    @BindView(R.id.spn_matrix_size)
    Spinner spnMatrixSize;
    @BindView(R.id.lay_matrix)
    MatrixEditTextLayout layMatrix;
    @BindView(R.id.lay_result_matrix)
    MatrixTextViewLayout layResultMatrix;

    /**
     * A single watcher instance is kept so that clearFields and onRestoreHistory can remove this
     * same object from each cell by reference.
     */
    private TextWatcher mMatrixTextChangeListener;

    public InverseMatrixOperationFragment() {
    }

    /**
     * The instance is retained across configuration changes, so its fields outlive the recreated
     * view.
     */
    public static InverseMatrixOperationFragment newInstance() {
        InverseMatrixOperationFragment f = new InverseMatrixOperationFragment();
        f.setArguments(new Bundle());
        f.setRetainInstance(true);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_operation_inversematrix, container, false);
        ButterKnife.bind(this, v);
        spnMatrixSize.setAdapter(
                new ArrayAdapter<>(getContext(),
                                   android.R.layout.simple_spinner_dropdown_item,
                                   Utils.getMatrixSizes()));
        // Any finished edit in any cell recomputes the whole result; the other two callbacks do
        // nothing.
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
        layMatrix.setTextChangedListener(mMatrixTextChangeListener);
        return v;
    }

    @OnItemSelected(R.id.spn_matrix_size)
    public void onMatrixSizeSelect(AdapterView<?> parent, View view, int position, long id) {
        // The spinner item's text must parse as an integer, and it gives both dimensions, since
        // only square matrices have inverses.
        int matrixSize = Integer.parseInt(spnMatrixSize.getSelectedItem().toString());
        layMatrix.setMatrix(matrixSize, matrixSize, true);
        // The watcher is registered again after the grid is rebuilt, and then the result is
        // recomputed for the new size.
        layMatrix.setTextChangedListener(mMatrixTextChangeListener);
        onCalculate();
    }

    /**
     * Returns true once a result is shown, whether an inverse or the non-invertible message, and
     * false when some input could not be parsed.
     */
    @Override
    public boolean onCalculate() {
        try {
            int n = Integer.parseInt(spnMatrixSize.getSelectedItem().toString());
            double[][] matrix = new double[n][n];
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    // An empty or non-numeric cell makes parseDouble throw NumberFormatException,
                    // which lands in the catch below and blanks the result.
                    matrix[i][j] = Double.parseDouble(layMatrix.getEditText(i, j).getText()
                                                                                .toString());
                }
            }
            Matrix m = new Matrix(matrix);
            // Only a determinant exactly equal to 0 counts as non-invertible. Example:
            // [[1,2],[3,4]] has determinant 1·4−2·3 = −2, so its inverse [[−2,1],[1.5,−0.5]] is
            // shown, with each entry passed through round.
            if (m.det() != 0) {
                double[][] imatrix = m.inverse().getArray();
                String[][] text = new String[n][n];
                for (int i = 0; i < n; i++) {
                    for (int j = 0; j < n; j++) {
                        text[i][j] = String.valueOf(round(imatrix[i][j]));
                    }
                }
                layResultMatrix.setTextMatrix(text);
            } else {
                String matrixNotInvertible = getString(R.string.str_non_invertible_matrix);
                // The message is shown as a 1×1 text grid in place of the matrix.
                String[][] text = new String[][]{new String[]{matrixNotInvertible}};
                layResultMatrix.setTextMatrix(text);
            }
            return true;
        } catch (NumberFormatException e) {
            // A 0×0 grid empties the result view.
            layResultMatrix.setTextMatrix(new String[0][0]);
            return false;
        }
    }

    @Override
    public void clearFields() {
        // The loop uses the layout's own dimensions, so every cell currently shown is cleared.
        int rows = layMatrix.getRows();
        int cols = layMatrix.getCols();
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                // Detaching first keeps each setText from triggering a recalculation; with the
                // watcher attached, an n×n grid would recalculate n² times.
                layMatrix.getEditText(i, j)
                         .removeTextChangedListener(mMatrixTextChangeListener);
                layMatrix.getEditText(i, j)
                         .setText("");
            }
        }
        layMatrix.setTextChangedListener(mMatrixTextChangeListener);
        // Runs once after clearing; with every cell empty it ends in the catch branch and blanks
        // the result.
        onCalculate();
    }

    /**
     * Stores the raw text of each cell, even a blank or invalid one, so a 2×2 grid becomes
     * [["1","2"],["3","4"]]. Only parsing the spinner's size can throw here, and then null is
     * returned.
     */
    @Override
    protected JsonElement onSaveHistory() {
        try {
            JsonArray json = new JsonArray();
            int n = Integer.parseInt(spnMatrixSize.getSelectedItem().toString());
            for (int i = 0; i < n; i++) {
                JsonArray row = new JsonArray();
                for (int j = 0; j < n; j++) {
                    String text = layMatrix.getEditText(i, j)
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
        // The row count is taken as the size n, and each row must hold at least n entries.
        int matrixSize = matrix.size();
        int spinnerIndex;
        for (spinnerIndex = 0; spinnerIndex < spnMatrixSize.getCount(); spinnerIndex++) {
            if (Integer.parseInt((String) spnMatrixSize.getItemAtPosition(spinnerIndex)) == matrixSize) {
                break;
            }
        }
        // When no spinner item matches n, the index becomes −1 instead of pointing past the end.
        if (spinnerIndex >= spnMatrixSize.getCount()) {
            spinnerIndex = -1;
        }
        spnMatrixSize.setSelection(spinnerIndex);
        // Unlike size selection, clear is false here; the saved texts are then written cell by
        // cell with the watcher detached, and this method computes no result.
        layMatrix.setMatrix(matrixSize, matrixSize, false);
        for (int i = 0; i < matrixSize; i++) {
            JsonArray row = matrix.get(i)
                                  .getAsJsonArray();
            for (int j = 0; j < matrixSize; j++) {
                String text = row.get(j)
                                .getAsString();
                layMatrix.getEditText(i, j)
                         .removeTextChangedListener(mMatrixTextChangeListener);
                layMatrix.getEditText(i, j)
                         .setText(text);
            }
        }
        layMatrix.setTextChangedListener(mMatrixTextChangeListener);
    }

    @Override
    public String getOperationId() {
        return "InverseMatrix";
    }
}
