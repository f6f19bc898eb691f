/*
 * Read-only table of text cells built from a String array. setTextMatrix removes any existing
 * rows, then adds one TableRow per array row with one inflated TextView per entry, so a ragged
 * array gives rows of different lengths. getTextView reads a cell back by its position among the
 * child views.
 */
package net.garnelor.auxiliarmatematica2.operations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import net.garnelor.auxiliarmatematica2.R;

public class MatrixTextViewLayout extends TableLayout {
    public MatrixTextViewLayout(Context context) {
        super(context);
        init();
    }

    public MatrixTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        removeAllViews();
    }

    private TextView inflateTextView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView txv = (TextView) inflater.inflate(R.layout.txv_layout_matrix, null, false);
        txv.setText("");
        return txv;
    }

    public void setTextMatrix(String[][] matrix) {
        removeAllViews();

        for (int i = 0; i < matrix.length; i++) {
            TableRow tr = new TableRow(getContext());

            for (int j = 0; j < matrix[i].length; j++) {
                TextView txv = inflateTextView();
                txv.setText(matrix[i][j]);
                tr.addView(txv);
            }

            addView(tr);
        }
    }

    /**
     * Indices follow the array last passed to setTextMatrix. An index out of range has no child
     * view there.
     */
    public TextView getTextView(int row, int col) {
        TableRow tr = (TableRow) getChildAt(row);
        return (TextView) tr.getChildAt(col);
    }
}
