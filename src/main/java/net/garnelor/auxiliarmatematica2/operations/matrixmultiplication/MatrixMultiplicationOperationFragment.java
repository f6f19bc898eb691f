/*
 * Lets the user type two matrices whose inner size is kept equal, multiplies them with Jama, shows
 * the product, and saves and restores the typed text as JSON history. The four size spinners drive
 * onMatrixSizeSelect, which resizes both input grids and recalculates. Every cell edit reaches
 * onCalculate through one shared TextWatcher. The second matrix's row count is never read from its
 * own row spinner; it is always taken as the first matrix's column count. clearFields and
 * onRestoreHistory detach that watcher from each cell before writing text, so a bulk update does
 * not recalculate once per cell.
 */
package net.garnelor.auxiliarmatematica2.operations.matrixmultiplication;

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
import com.google.gson.JsonObject;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.Utils;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;
import net.garnelor.auxiliarmatematica2.operations.MatrixTextViewLayout;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

public class MatrixMultiplicationOperationFragment extends OperationFragment {
    @BindView(R.id.lay_matrix1) MatrixEditTextLayout layMatrix1;
    @BindView(R.id.lay_matrix2) MatrixEditTextLayout layMatrix2;
    @BindView(R.id.lay_result_matrix) MatrixTextViewLayout layResultMatrix;
    @BindView(R.id.spn_matrix_size_1row) Spinner spnMatrixSize1Row;
    @BindView(R.id.spn_matrix_size_1col) Spinner spnMatrixSize1Col;
    @BindView(R.id.spn_matrix_size_2row) Spinner spnMatrixSize2Row;
    @BindView(R.id.spn_matrix_size_2col) Spinner spnMatrixSize2Col;
    /**
     * One watcher instance is shared by every cell of both grids. Because it is the same object,
     * removeTextChangedListener can detach it by identity in clearFields and onRestoreHistory.
     */
    private TextWatcher mMatrixTextChangeListener;

    public MatrixMultiplicationOperationFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments are an empty Bundle, so the fragment takes no parameters.
     */
    public static MatrixMultiplicationOperationFragment newInstance() {
        MatrixMultiplicationOperationFragment fragment = new MatrixMultiplicationOperationFragment();

        Bundle args = new Bundle();

        // Set the arguments of the fragment
        fragment.setArguments(args);

        // Allow the fragment to be retained when screen configuration changes (e.g. landscape)
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_operation_matrixmultiplication, container, false);
        ButterKnife.bind(this, view);

        // Each spinner gets its own adapter over Utils.getMatrixSizes(). The rest of the fragment
        // parses the selected item with Integer.parseInt, so every entry must be an integer
        // string.
        spnMatrixSize1Row.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Utils.getMatrixSizes()));
        spnMatrixSize1Col.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Utils.getMatrixSizes()));
        spnMatrixSize2Row.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Utils.getMatrixSizes()));
        spnMatrixSize2Col.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, Utils.getMatrixSizes()));

        mMatrixTextChangeListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to any cell, so the result follows the typing. An
                // incomplete grid just blanks the result, as onCalculate shows.
                onCalculate();
            }
        };

        layMatrix1.setTextChangedListener(mMatrixTextChangeListener);
        layMatrix2.setTextChangedListener(mMatrixTextChangeListener);

        return view;
    }

    /**
     * Handles a selection on any of the four spinners. It mirrors the inner size between the 1col
     * and 2row spinners, resizes both grids to the current sizes and recalculates.
     */
    @OnItemSelected({R.id.spn_matrix_size_1col, R.id.spn_matrix_size_1row, R.id.spn_matrix_size_2col, R.id.spn_matrix_size_2row})
    public void onMatrixSizeSelect(AdapterView<?> parent, View view, int position, long id) {
        // Always keep the inner size the same
        if (parent.getId() == R.id.spn_matrix_size_1col && spnMatrixSize2Row.getSelectedItemPosition() != position) {
            // Mirroring the inner size makes the other spinner fire this handler once more. After
            // that both show the same position, so the chain stops (a host may fire on every
            // setSelection, even of the position already shown, hence the check).
            spnMatrixSize2Row.setSelection(position);
        }

        // Always keep the inner size the same
        if (parent.getId() == R.id.spn_matrix_size_2row && spnMatrixSize1Col.getSelectedItemPosition() != position) {
            spnMatrixSize1Col.setSelection(position);
        }

        // Sizes are read after the mirroring above, and rows2 copies cols1. For example, 2 rows
        // and 3 columns for matrix 1 with 4 columns for matrix 2 gives grids of 2x3 and 3x4.
        int rows1 = Integer.parseInt(spnMatrixSize1Row.getSelectedItem().toString());
        int cols1 = Integer.parseInt(spnMatrixSize1Col.getSelectedItem().toString());

        int rows2 = cols1;
        int cols2 = Integer.parseInt(spnMatrixSize2Col.getSelectedItem().toString());

        layMatrix1.setMatrix(rows1, cols1, true);
        layMatrix2.setMatrix(rows2, cols2, true);

        // The watcher is attached again after setMatrix so that the resized grids keep calling
        // onCalculate on edits.
        layMatrix1.setTextChangedListener(mMatrixTextChangeListener);
        layMatrix2.setTextChangedListener(mMatrixTextChangeListener);

        onCalculate();
    }

    /**
     * Returns true if the calculation was successful, else false
     */
    @Override
    public boolean onCalculate() {
        // Reads both grids cell by cell into arrays sized from the spinners, multiplies them and
        // writes the product as text to the result layout. Any cell that Double.parseDouble
        // rejects, such as an empty one, throws NumberFormatException. That case clears the result
        // to a 0x0 matrix and returns false.
        try {
            int rows1 = Integer.parseInt(spnMatrixSize1Row.getSelectedItem().toString());
            int cols1 = Integer.parseInt(spnMatrixSize1Col.getSelectedItem().toString());

            int rows2 = cols1;
            int cols2 = Integer.parseInt(spnMatrixSize2Col.getSelectedItem().toString());

            double[][] values1 = new double[rows1][cols1];
            double[][] values2 = new double[rows2][cols2];

            for (int row = 0; row < rows1; row++) {
                for (int col = 0; col < cols1; col++) {
                    String str = layMatrix1.getEditText(row, col).getText().toString();
                    values1[row][col] = Double.parseDouble(str);
                }
            }

            for (int row = 0; row < rows2; row++) {
                for (int col = 0; col < cols2; col++) {
                    String str = layMatrix2.getEditText(row, col).getText().toString();
                    values2[row][col] = Double.parseDouble(str);
                }
            }

            Matrix matrix1 = new Matrix(values1);
            Matrix matrix2 = new Matrix(values2);

            // The product is defined because matrix1 has cols1 columns and matrix2 has cols1 rows.
            // It is rows1 x cols2, so 2x3 times 3x4 gives 2x4, matching the str array below.
            Matrix result = matrix1.times(matrix2);

            double[][] values = result.getArray();

            String[][] str = new String[rows1][cols2];

            for (int row = 0; row < rows1; row++) {
                for (int col = 0; col < cols2; col++) {
                    // Each entry goes through the inherited round before it becomes text.
                    str[row][col] = String.valueOf(round(values[row][col]));
                }
            }

            layResultMatrix.setTextMatrix(str);
            return true;
        } catch (NumberFormatException e) {
            layResultMatrix.setTextMatrix(new String[0][0]);
            return false;
        }
    }

    @Override
    public void clearFields() {
        // Here the sizes come from the grid layouts rather than the spinners. rows2 again equals
        // cols1.
        int rows1 = layMatrix1.getRows();
        int cols1 = layMatrix1.getCols();

        int rows2 = cols1;
        int cols2 = layMatrix2.getCols();

        // Remove the listener to avoid calling onCalculate too many times in a short period of time
        for (int row = 0; row < rows1; row++) {
            for (int col = 0; col < cols1; col++) {
                layMatrix1.getEditText(row, col).removeTextChangedListener
                        (mMatrixTextChangeListener);
                layMatrix1.getEditText(row, col).setText("");
            }
        }

        for (int row = 0; row < rows2; row++) {
            for (int col = 0; col < cols2; col++) {
                layMatrix2.getEditText(row, col).removeTextChangedListener
                        (mMatrixTextChangeListener);
                layMatrix2.getEditText(row, col).setText("");
            }
        }

        // The watcher is re-attached only once every cell is empty, then onCalculate runs a single
        // time. With empty cells it fails to parse and blanks the result. For 2x3 and 3x4 grids
        // this replaces 18 recalculations with one.
        layMatrix1.setTextChangedListener(mMatrixTextChangeListener);
        layMatrix2.setTextChangedListener(mMatrixTextChangeListener);

        onCalculate();
    }

    @Override
    public String getOperationId() {
        return "MatrixMultiplication";
    }

    /**
     * Stores the raw text of every cell, empty ones included, as {"matrix1": rows of strings,
     * "matrix2": rows of strings}, which is the shape onRestoreHistory reads back. Only the
     * spinner parsing can throw NumberFormatException here; in that case null is returned.
     */
    @Override
    protected JsonElement onSaveHistory() {
        try {
            JsonArray jsonMatrix1 = new JsonArray();
            JsonArray jsonMatrix2 = new JsonArray();
            JsonObject jsonSavedState = new JsonObject();
            jsonSavedState.add("matrix1", jsonMatrix1);
            jsonSavedState.add("matrix2", jsonMatrix2);

            int rows1 = Integer.parseInt(spnMatrixSize1Row.getSelectedItem().toString());
            int cols1 = Integer.parseInt(spnMatrixSize1Col.getSelectedItem().toString());

            int rows2 = cols1;
            int cols2 = Integer.parseInt(spnMatrixSize2Col.getSelectedItem().toString());

            for (int row = 0; row < rows1; row++) {
                JsonArray jsonRow = new JsonArray();

                for (int col = 0; col < cols1; col++) {
                    String str = layMatrix1.getEditText(row, col).getText().toString();
                    jsonRow.add(str);
                }

                jsonMatrix1.add(jsonRow);
            }

            for (int row = 0; row < rows2; row++) {
                JsonArray jsonRow = new JsonArray();

                for (int col = 0; col < cols2; col++) {
                    String str = layMatrix2.getEditText(row, col).getText().toString();
                    jsonRow.add(str);
                }

                jsonMatrix2.add(jsonRow);
            }

            return jsonSavedState;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Rebuilds the sizes from the JSON array lengths and selects matching spinner positions. It
     * then resizes both grids and fills them with the saved text.
     */
    @Override
    protected void onRestoreHistory(JsonElement json) {

        int rows1, cols1, rows2, cols2;

        JsonObject jsonSavedState = json.getAsJsonObject();

        JsonArray jsonMatrix1 = jsonSavedState.getAsJsonArray("matrix1");
        JsonArray jsonMatrix2 = jsonSavedState.getAsJsonArray("matrix2");

        rows1 = jsonMatrix1.size();
        // matrix2's row count is used as matrix1's column count, which it equals in anything
        // onSaveHistory writes. matrix2 needs at least one row, because the next line reads its
        // first row to get cols2.
        cols1 = jsonMatrix2.size();

        rows2 = cols1;
        cols2 = jsonMatrix2.get(0).getAsJsonArray().size();

        // Set the spinner1 row
        int spinnerPos = -1;
        // Linear search for the first position whose item parses to rows1. spinnerPos stays -1
        // when no item matches.
        for (int i = 0; i < spnMatrixSize1Row.getCount(); i++) {
            if (Integer.parseInt((String) spnMatrixSize1Row.getItemAtPosition(i)) == rows1) {
                spinnerPos = i;
                break;
            }
        }
        spnMatrixSize1Row.setSelection(spinnerPos);

        // Set the spinner1 col
        spinnerPos = -1;
        for (int i = 0; i < spnMatrixSize1Col.getCount(); i++) {
            if (Integer.parseInt((String) spnMatrixSize1Col.getItemAtPosition(i)) == cols1) {
                spinnerPos = i;
                break;
            }
        }
        // The same spinnerPos is reused right after for the 2row spinner, since the inner size is
        // shared.
        spnMatrixSize1Col.setSelection(spinnerPos);

        // Set the spinner2 row
        // The inner size
        spnMatrixSize2Row.setSelection(spinnerPos);

        // Set the spinner2 col
        spinnerPos = -1;
        for (int i = 0; i < spnMatrixSize2Col.getCount(); i++) {
            if (Integer.parseInt((String) spnMatrixSize2Col.getItemAtPosition(i)) == cols2) {
                spinnerPos = i;
                break;
            }
        }
        spnMatrixSize2Col.setSelection(spinnerPos);

        // Set the matrix layout 1
        layMatrix1.setMatrix(rows1, cols1, false);

        for (int row = 0; row < rows1; row++) {
            JsonArray jsonArray = jsonMatrix1.get(row).getAsJsonArray();

            for (int col = 0; col < cols1; col++) {
                String str = jsonArray.get(col).getAsString();

                // Avoid calling onCalculate for every restored cell
                layMatrix1.getEditText(row, col).removeTextChangedListener
                        (mMatrixTextChangeListener);
                layMatrix1.getEditText(row, col).setText(str);
            }
        }
        // The watcher goes back on the whole grid only after every cell of matrix 1 has its saved
        // text.
        layMatrix1.setTextChangedListener(mMatrixTextChangeListener);

        // Set the matrix layout 2
        layMatrix2.setMatrix(rows2, cols2, false);

        for (int row = 0; row < rows2; row++) {
            JsonArray jsonArray = jsonMatrix2.get(row).getAsJsonArray();

            for (int col = 0; col < cols2; col++) {
                String str = jsonArray.get(col).getAsString();

                // Avoid calling onCalculate for every restored cell
                layMatrix2.getEditText(row, col).removeTextChangedListener
                        (mMatrixTextChangeListener);
                layMatrix2.getEditText(row, col).setText(str);
            }
        }
        layMatrix2.setTextChangedListener(mMatrixTextChangeListener);
    }

}
