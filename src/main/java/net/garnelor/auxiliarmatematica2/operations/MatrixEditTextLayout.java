/*
 * Table of editable text cells sized at runtime by setMatrix. It builds a fresh grid of inflated
 * EditTexts and can copy text from cells that exist in both the old and the new size. It then lays
 * the cells out row by row and attaches the current text watcher. The watcher may be set before or
 * after setMatrix, and whichever call comes second attaches it. Until setMatrix runs the grid is
 * null, so getEditText must not be called.
 */
package net.garnelor.auxiliarmatematica2.operations;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import net.garnelor.auxiliarmatematica2.R;

public class MatrixEditTextLayout extends TableLayout {
    /**
     * Cells indexed by [row][col]. After setMatrix, mRows and mCols match the grid's size.
     */
    protected EditText[][] mTxtMatrix;
    protected int mRows;
    protected int mCols;
    private TextWatcher mTextChangedListener;

    public MatrixEditTextLayout(Context context) {
        super(context);
    }

    public MatrixEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private EditText inflateEditText() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        return (EditText) inflater.inflate(R.layout.txt_layout_matrix, null, false);
    }

    /**
     * Rebuilds the whole table from mTxtMatrix, so mRows and mCols must already hold the new size.
     * Each cell gets its own FrameLayout inside the TableRow.
     */
    protected void fillViews() {
        removeAllViews();

        for (int i = 0; i < mRows; i++) {
            TableRow row = new TableRow(getContext());

            for (int j = 0; j < mCols; j++) {
                FrameLayout frameLayout = new FrameLayout(getContext());
                frameLayout.addView(mTxtMatrix[i][j]);
                row.addView(frameLayout);
            }

            addView(row);
        }
    }

    /**
     * Does nothing until setMatrix has created cells and a watcher is set. The same watcher goes
     * on every cell.
     */
    private void setTextWatchers() {
        if (mTxtMatrix == null || mTextChangedListener == null) return;
        for (EditText[] row : mTxtMatrix) {
            for (EditText txt : row) {
                txt.addTextChangedListener(mTextChangedListener);
            }
        }
    }

    public int getRows() {
        return mRows;
    }

    public int getCols() {
        return mCols;
    }

    public void setTextChangedListener(TextWatcher textChangedListener) {
        mTextChangedListener = textChangedListener;
        setTextWatchers();
    }

    public void setMatrix(int rows, int cols, boolean keepFieldsWithContent) {
        String[][] restoreValues = null;

        // The old text is saved before the grid is replaced. mRows and mCols still hold the old
        // size at this point.
        if (keepFieldsWithContent && mTxtMatrix != null) {
            restoreValues = new String[mRows][mCols];
            for (int i = 0; i < mTxtMatrix.length; i++) {
                for (int j = 0; j < mTxtMatrix[i].length; j++) {
                    restoreValues[i][j] = mTxtMatrix[i][j].getText().toString();
                }
            }
        }

        // Every cell is newly inflated, so the old EditTexts, with their watchers, are no longer
        // in the table.
        mTxtMatrix = new EditText[rows][cols];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                mTxtMatrix[i][j] = inflateEditText();
            }
        }

        if (restoreValues != null) {
            // Only the overlap is copied. Going from 3x3 to 2x4 restores rows 0 to 1 and columns 0
            // to 2, and the new fourth column stays empty.
            int restoreIRange = Math.min(mRows, rows);
            int restoreJRange = Math.min(mCols, cols);

            for (int i = 0; i < restoreIRange; i++) {
                for (int j = 0; j < restoreJRange; j++) {
                    mTxtMatrix[i][j].setText(restoreValues[i][j]);
                }
            }
        }

        // The size is updated only after the restore, which still needs the old bounds.
        mRows = rows;
        mCols = cols;
        fillViews();
        setTextWatchers();
    }

    public EditText getEditText(int row, int col) {
        return mTxtMatrix[row][col];
    }
}
