/*
 * Computes the determinant of a square matrix. Its size is chosen in a spinner and its cells are
 * text fields held by MatrixEditTextLayout. Each cell edit re-runs onCalculate through
 * mMatrixTextChangeListener; onCalculate reads every cell into a double array and passes it to
 * Jama's Matrix.det. clearFields and onRestoreHistory detach that listener from each cell before
 * writing and reattach it afterwards, so a batch of writes does not trigger one recalculation per
 * cell. History is a JSON array of rows of cell strings.
 */
package net.garnelor.auxiliarmatematica2.operations.determinant;

import Jama.Matrix;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

public class DeterminantOperationFragment extends OperationFragment {

    @BindView(R.id.spn_matrix_size)
    Spinner mSpnMatrixSize;
    @BindView(R.id.lay_matrix)
    MatrixEditTextLayout mLayMatrix;
    @BindView(R.id.txv_determinant)
    TextView mTxvDeterminant;

    /**
     * Kept as a field so the same watcher instance can be removed from cells, then attached again
     * after a resize, a clear or a restore.
     */
    private TextWatcher mMatrixTextChangeListener;


    public static DeterminantOperationFragment newInstance() {
        DeterminantOperationFragment fragment = new DeterminantOperationFragment();
        fragment.setArguments(new Bundle());
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_determinant, container, false);
        ButterKnife.bind(this, view);
        
        // The spinner items are later read with Integer.parseInt, so each entry from
        // Utils.getMatrixSizes is expected to be an integer string.
        mSpnMatrixSize.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, Utils.getMatrixSizes()));
        
        // What to do when matrix changes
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

        // Set callbacks
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);

        return view;
    }

    @SuppressWarnings("unused")
    @OnItemSelected(R.id.spn_matrix_size)
    public void onMatrixSizeSelect(AdapterView<?> parent, View view, int position, long id) {
        int size = Integer.parseInt(mSpnMatrixSize.getSelectedItem().toString());
        mLayMatrix.setMatrix(size, size, true);
        // Set the listener again on the resized matrix
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);

        onCalculate();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onCalculate() {
        try {
            // Get matrix size
            int matrixSize = Integer.parseInt(mSpnMatrixSize.getSelectedItem().toString());

            // Create array
            double[][] array = new double[matrixSize][matrixSize];
            // Every cell must parse: one empty or non-numeric cell aborts the whole read and goes
            // to the catch.
            for (int i = 0; i < matrixSize; ++i) {
                for (int j = 0; j < matrixSize; ++j) {
                    array[i][j] = Double.parseDouble(mLayMatrix.getEditText(i, j).getText().toString());
                }
            }

            // Compute determinant
            Matrix matrix = new Matrix(array);
            // Jama computes the determinant through an LU decomposition. For [[1, 2], [3, 4]] it
            // gives 1·4 − 2·3 = −2, up to floating-point error.
            double det = matrix.det();

            mTxvDeterminant.setText(getString(R.string.str_determinant)+" = "+round(det));

            return true;

        } catch (NumberFormatException e) {
            // On a parse failure only the bare label is shown, with no value.
            mTxvDeterminant.setText(R.string.str_determinant);
        }
        return false;
    }

    @Override
    public void clearFields() {
        int rows = mLayMatrix.getRows();
        int cols = mLayMatrix.getCols();
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < cols; ++j) {
                // Detaching first means clearing n² cells does not fire n² recalculations. One
                // onCalculate follows the reattach, and with all cells empty it shows only the
                // label.
                mLayMatrix.getEditText(i, j).removeTextChangedListener(mMatrixTextChangeListener);
                mLayMatrix.getEditText(i, j).setText("");
            }
        }
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);
        onCalculate();
    }

    @Override
    protected JsonElement onSaveHistory() {

        try {
            JsonArray root = new JsonArray();

            // The size comes from the spinner, not from the layout. A non-integer item makes
            // parseInt throw, and null is returned instead of an entry. A 2×2 grid is saved as
            // [["1","2"],["3","4"]].
            int matrixSize = Integer.parseInt(mSpnMatrixSize.getSelectedItem().toString());
            for (int i = 0; i < matrixSize; ++i) {
                JsonArray row = new JsonArray();
                for (int j = 0; j < matrixSize; ++j) {
                    row.add(mLayMatrix.getEditText(i, j).getText().toString());
                }
                root.add(row);
            }

            return root;

        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onRestoreHistory(JsonElement jsonElement) {
        JsonArray root = jsonElement.getAsJsonArray();

        // Setup matrix size
        int size = root.size();
        // The row count gives the size, and the spinner is moved to the item whose integer equals
        // it; if no item matches, sizeIndex stays −1.
        int sizeIndex = -1;
        for (int i = 0; i < mSpnMatrixSize.getCount(); i++) {
            if (Integer.parseInt((String) mSpnMatrixSize.getItemAtPosition(i)) == size) {
                sizeIndex = i;
                break;
            }
        }
        mSpnMatrixSize.setSelection(sizeIndex);
        // The grid is rebuilt as size × size before filling, since getEditText(i, j) is then read
        // for every index up to size − 1.
        mLayMatrix.setMatrix(size, size, false);

        for (int i = 0; i < size; ++i) {
            JsonArray row = root.get(i).getAsJsonArray();
            for (int j = 0; j < size; ++j) {
                // Each saved row is read for size entries, which matches the square arrays that
                // onSaveHistory writes.
                String value = row.get(j).getAsString();
                mLayMatrix.getEditText(i, j).removeTextChangedListener(mMatrixTextChangeListener);
                mLayMatrix.getEditText(i, j).setText(value);
            }
        }

        // This method does not call onCalculate itself after reattaching the listener.
        mLayMatrix.setTextChangedListener(mMatrixTextChangeListener);
    }

    @Override
    public String getOperationId() {
        return "Determinant";
    }
}
