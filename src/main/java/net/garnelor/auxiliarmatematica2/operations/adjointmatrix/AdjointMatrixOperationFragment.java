/*
 * Lets the user type a square matrix into a grid of text fields and shows its adjoint,
 * recalculated on every edit. The spinner's chosen size sets the grid shape, and
 * onMatrixSizeSelect resizes the grid to match. A single shared TextWatcher sends each edit to
 * onCalculate, which parses the cells, hands a Jama Matrix to AdjointMatrixOperator and writes
 * rounded strings to the result grid. clearFields and onRestoreHistory detach the watcher from
 * each cell while writing text and reattach it afterwards, so bulk updates do not recalculate cell
 * by cell. History is a JSON array of rows of raw cell text.
 */
package net.garnelor.auxiliarmatematica2.operations.adjointmatrix;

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

public class AdjointMatrixOperationFragment extends OperationFragment {

    @BindView(R.id.lay_matrix)
    MatrixEditTextLayout layMatrix;

    @BindView(R.id.spn_matrix_size)
    Spinner spnMatrixSize;

    @BindView(R.id.lay_result_matrix)
    MatrixTextViewLayout layResultMatrix;
    /**
     * Kept as a field so the same watcher instance can be removed from cells and registered again
     * after the grid changes.
     */
    private TextWatcher mMatrixTextChangeListener;

    /**
     * Arguments are left empty; setRetainInstance(true) keeps this instance and its fields when
     * the host activity is recreated on a configuration change.
     */
    public static AdjointMatrixOperationFragment newInstance() {
        AdjointMatrixOperationFragment fragment = new AdjointMatrixOperationFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public String getOperationId() {
        return "AdjointMatrix";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_operation_adjointmatrix, container, false);
        ButterKnife.bind(this, root);
        spnMatrixSize.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, Utils.getMatrixSizes()));

        // Only afterTextChanged acts, so every finished edit in any cell triggers a full
        // recalculation.
        mMatrixTextChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onCalculate();
            }
        };

        layMatrix.setTextChangedListener(mMatrixTextChangeListener);

        return root;
    }

    /**
     * The selected spinner item is parsed to an int n, which gives an n-by-n grid.
     */
    @OnItemSelected(R.id.spn_matrix_size)
    public void onMatrixSizeSelect(AdapterView<?> adapterView, View view, int i, long l) {
        int size = Integer.parseInt(spnMatrixSize.getSelectedItem().toString());
        layMatrix.setMatrix(size, size, true);
        // The watcher is registered again after setMatrix, as after every grid change in this
        // class, and then the result is refreshed for the new size.
        layMatrix.setTextChangedListener(mMatrixTextChangeListener);
        onCalculate();
    }

    /**
     * The size comes from the spinner, not from layMatrix, so the grid must already have that many
     * cells, which onMatrixSizeSelect ensures. A blank or non-numeric cell makes parseDouble throw
     * NumberFormatException; the result grid is then emptied and false is returned. True is
     * returned only after a full result is shown.
     */
    @Override
    public boolean onCalculate() {
        try {
            int size = Integer.parseInt(spnMatrixSize.getSelectedItem().toString());

            Matrix a = new Matrix(new double[size][size]);
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    a.set(i, j, Double.parseDouble(layMatrix.getEditText(i, j).getText().toString()));
                }
            }

            // The matrix is square by construction, so the operator's IllegalArgumentException for
            // non-square input does not arise here.
            AdjointMatrixOperator adjointMatrixOperator = new AdjointMatrixOperator(a);
            double[][] adjointMatrix = adjointMatrixOperator.getAdjointMatrix().getArray();

            String[][] sAdjointMatrix = new String[size][size];
            for (int i = 0; i < sAdjointMatrix.length; i++) {
                for (int j = 0; j < sAdjointMatrix[i].length; j++) {
                    // Each entry goes through the inherited round before String.valueOf, so the
                    // displayed precision is whatever round keeps.
                    sAdjointMatrix[i][j] = String.valueOf(round(adjointMatrix[i][j]));
                }
            }

            layResultMatrix.setTextMatrix(sAdjointMatrix);
            return true;
        } catch (NumberFormatException e) {
            layResultMatrix.setTextMatrix(new String[0][0]);
        }

        return false;
    }

    /**
     * Removing the watcher from each cell before blanking it stops setText from firing onCalculate
     * once per cell. The watcher is then registered again and a single onCalculate runs, which
     * empties the result because every cell is now blank.
     */
    @Override
    public void clearFields() {
        int rows = layMatrix.getRows();
        int cols = layMatrix.getCols();
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                layMatrix.getEditText(i, j).removeTextChangedListener(mMatrixTextChangeListener);
                layMatrix.getEditText(i, j).setText("");
            }
        }
        layMatrix.setTextChangedListener(mMatrixTextChangeListener);
        onCalculate();
    }

    /**
     * The saved form is one JSON array per row holding each cell's raw text; for example, a 2-by-2
     * grid becomes [["1","2"],["3","4"]]. Text is stored unparsed, so blank cells are kept.
     * NumberFormatException can only come from reading the spinner size, and in that case null is
     * returned.
     */
    @Override
    protected JsonElement onSaveHistory() {
        try {
            JsonArray root = new JsonArray();
            int size = Integer.parseInt(spnMatrixSize.getSelectedItem().toString());

            for (int i = 0; i < size; i++) {
                JsonArray jsonRow = new JsonArray();
                for (int j = 0; j < size; j++) {
                    jsonRow.add(layMatrix.getEditText(i, j).getText().toString());
                }
                root.add(jsonRow);
            }

            return root;
        } catch (NumberFormatException e) {

        }

        return null;
    }

    /**
     * Expects the square array written by onSaveHistory, taking its row count as both dimensions.
     * The spinner is moved to the entry equal to that count, with -1 kept if none matches. The
     * grid is then sized, and each value is written with the watcher removed. The watcher is
     * reattached at the end, and no calculation is made here.
     */
    @Override
    protected void onRestoreHistory(JsonElement historyData) {
        JsonArray root = historyData.getAsJsonArray();
        int rows = root.size();

        int spinnerPosition = -1;
        for (int i = 0; i < spnMatrixSize.getCount(); i++) {
            // The cast relies on every spinner item being a String.
            int spinnerItem = Integer.parseInt((String) spnMatrixSize.getItemAtPosition(i));
            if (spinnerItem == rows) {
                spinnerPosition = i;
                break;
            }
        }

        spnMatrixSize.setSelection(spinnerPosition);
        layMatrix.setMatrix(rows, rows, false);
        for (int i = 0; i < rows; i++) {
            JsonArray matrixRow = root.get(i).getAsJsonArray();
            for (int j = 0; j < rows; j++) {
                String value = matrixRow.get(j).getAsString();
                layMatrix.getEditText(i, j).removeTextChangedListener(mMatrixTextChangeListener);
                layMatrix.getEditText(i, j).setText(value);
            }
        }

        layMatrix.setTextChangedListener(mMatrixTextChangeListener);
    }
}
