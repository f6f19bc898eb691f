/*
 * Lays out an equation grid in which the edit cells of each row are separated by labels naming the
 * unknowns, so a row reads as cell A + cell B = cell. setMatrix creates one label per coefficient
 * column before passing the sizes to the parent, and fillViews places cells and labels in table
 * rows.
 */
package net.garnelor.auxiliarmatematica2.operations.linearsystem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.MatrixEditTextLayout;

public class LinearSystemMatrixLayout extends MatrixEditTextLayout {

    /**
     * Labels indexed [row][column], one per coefficient column, which gives cols − 1 per row.
     */
    private TextView[][] mTxvMatrix;

    public LinearSystemMatrixLayout(Context context) {
        super(context);
    }

    public LinearSystemMatrixLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String getLabel(int column, int ncols) {
        // The letter 'A' plus the column index, followed by " = " after the last coefficient and "
        // + " otherwise; with ncols 4 the labels are "A + ", "B + ", "C = ".
        return new StringBuilder().append((char) ('A' + column)).append(column == ncols - 2
                                                                       ? " = " : " + ")
                                  .toString();
    }

    @Override
    protected void fillViews() {
        removeAllViews();
        for (int i = 0; i < mRows; i++) {
            TableRow row = new TableRow(getContext());
            for (int j = 0; j < mCols; j++) {
                FrameLayout fl = new FrameLayout(getContext());
                fl.addView(mTxtMatrix[i][j]);
                row.addView(fl);
                // No label follows the constant in the last column.
                if (j < mCols - 1)
                row.addView(mTxvMatrix[i][j]);
            }
            addView(row);
        }
    }

    private TextView inflateTextView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Returns a fresh TextView on each call, because a view can have only one parent and each
        // row needs its own labels.
        return (TextView) inflater.inflate(R.layout.txv_coef_linearsystem, null, false);
    }

    @Override
    public void setMatrix(int rows, int cols, boolean clear) {
        int ncoefs = cols - 1;
        mTxvMatrix = new TextView[rows][ncoefs];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < ncoefs; j++) {
                TextView txvMatrix = inflateTextView();
                txvMatrix.setText(getLabel(j, cols));
                mTxvMatrix[i][j] = txvMatrix;
            }
        }
        // Labels are created first so that mTxvMatrix already matches the new size whenever
        // fillViews reads it.
        super.setMatrix(rows, cols, clear);
    }
}
