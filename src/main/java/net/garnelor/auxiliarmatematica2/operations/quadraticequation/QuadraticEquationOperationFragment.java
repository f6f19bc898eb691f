/*
 * Shows a form for the coefficients A, B and C of a quadratic equation and displays its roots,
 * recomputing after each edit. onCreateView binds the views and attaches one TextWatcher to all
 * three fields, so any change runs onCalculate. onCalculate parses the fields, asks
 * QuadraticEquationSolver for the discriminant and a Roots result, and writes the formatted text
 * into txvResult. onSaveHistory and onRestoreHistory keep the raw field text under the keys A, B
 * and C, and restoring fires the watcher again.
 */
package net.garnelor.auxiliarmatematica2.operations.quadraticequation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

/**
 * Calculates the roots of a quadratic equation
 */
public class QuadraticEquationOperationFragment extends OperationFragment {

    @BindView(R.id.txt_a)
    EditText txtA;

    @BindView(R.id.txt_b)
    EditText txtB;

    @BindView(R.id.txt_c)
    EditText txtC;

    @BindView(R.id.txv_result)
    TextView txvResult;

    /**
     * Creates a new instance of this fragment
     *
     * @return a new instance of this fragment
     */
    public static QuadraticEquationOperationFragment newInstance() {
        QuadraticEquationOperationFragment fragment = new QuadraticEquationOperationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // setRetainInstance(true) keeps this fragment object across configuration changes such as
        // rotation, while onCreateView still runs again for each new view hierarchy.
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_operation_quadraticequation, container, false);
        // Binding has to come before the listeners are added, because txtA, txtB, txtC and
        // txvResult stay null until ButterKnife fills them from the inflated view.
        ButterKnife.bind(this, v);



        // One shared watcher serves all three fields and recalculates after every change,
        // including changes made by setText in code.
        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                onCalculate();
            }
            public void  beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void  onTextChanged(CharSequence s, int start, int before, int count) { }
        };

        txtA.addTextChangedListener(tw);
        txtB.addTextChangedListener(tw);
        txtC.addTextChangedListener(tw);

        return v;
    }

    /**
     * The sign is chosen from the unrounded imaginary part and only the absolute value is printed,
     * so an imaginary part of -2 gives " - " followed by 2 rather than " + -2".
     */
    private void printRoot(Root X, StringBuilder builder) {
        builder.append(round(X.getReal()));
        if (X.isComplex()) {
            builder.append(X.getImaginary() >= 0 ? " + " : " - ");
            builder.append(Math.abs(round(X.getImaginary())));
            builder.append("i");
        }
    }

    /**
     * Root count 0 means a and b were both zero and shows the not-an-equation message, 1 prints a
     * single X line, and 2 prints X1 and X2; Roots never holds more than two.
     */
    private void printRoots(Roots roots, StringBuilder builder) {
        switch (roots.getRootsCount()) {
            case 0:
                builder.append(getString(R.string.str_not_an_equation));
                break;

            case 1:
                builder.append("X = ");
                printRoot(roots.getX1(), builder);
                break;

            case 2:
                builder.append("X1 = ");
                printRoot(roots.getX1(), builder);
                builder.append("\nX2 = ");
                printRoot(roots.getX2(), builder);
                break;
        }
    }

    /**
     * Performs the calculation for this operation.
     *
     * @return true if the operation was performed.
     */
     @Override
    public boolean onCalculate() {
        try {
            // An empty or non-numeric field makes parseDouble throw NumberFormatException, which
            // is caught below, so no result is shown until all three fields parse.
            double a = Double.parseDouble(txtA.getText().toString());
            double b = Double.parseDouble(txtB.getText().toString());
            double c = Double.parseDouble(txtC.getText().toString());

            QuadraticEquationSolver qes = new QuadraticEquationSolver(a, b, c);

            double delta = qes.getDelta();
            Roots roots = qes.solve();

            StringBuilder builder = new StringBuilder();
            builder.append("A = ");
            builder.append(round(a));
            builder.append("\n");
            builder.append("B = ");
            builder.append(round(b));
            builder.append("\n");
            builder.append("C = ");
            builder.append(round(c));

            builder.append("\n\n");

            // The discriminant is shown only for a true quadratic; for A=0, B=2, C=-4 the solver
            // returns the single linear root X = 2 and no delta line appears.
            if (a != 0 && roots.getRootsCount() > 0) {
                builder.append("\u0394 = ");
                builder.append(round(delta));
                builder.append("\n\n");
            }

            printRoots(roots, builder);

            txvResult.setText(builder);
            return true;
        } catch (NumberFormatException e) {
            // The output is cleared rather than left as is, so no earlier answer stays beside
            // inputs that no longer parse.
            txvResult.setText("");
            return false;
        }
    }

    /**
     * Clears the form and recalculates
     */
    @Override
    public void clearFields() {
        // Each setText fires the shared watcher, which meets an empty field and blanks the result;
        // the call below runs once more with all three fields empty.
        txtA.setText("");
        txtB.setText("");
        txtC.setText("");
        onCalculate();
    }

    /**
     * Saves the current state of the operation
     *
     * @return a JsonElement representing the current state
     */
    @Override
    protected JsonElement onSaveHistory() {
        JsonObject o = new JsonObject();
        // The field text is stored as typed, not as parsed numbers, so partial or invalid input
        // comes back unchanged.
        o.add("A", new JsonPrimitive(txtA.getText().toString()));
        o.add("B", new JsonPrimitive(txtB.getText().toString()));
        o.add("C", new JsonPrimitive(txtC.getText().toString()));

        return o;
    }

    /**
     * Restores a previously saved state of the operation
     *
     * @param data represents a previous saved state
     */
    @Override
    protected void onRestoreHistory(JsonElement data) {
        // data must be a JsonObject with the keys A, B and C written by onSaveHistory; for a
        // missing key get returns null and getAsString then throws. Each setText triggers the
        // watcher, so intermediate results use partly restored values until C is set last.
        JsonObject o = data.getAsJsonObject();
        txtA.setText(o.get("A").getAsString());
        txtB.setText(o.get("B").getAsString());
        txtC.setText(o.get("C").getAsString());
    }

    @Override
    public String getOperationId() {
        return "QuadraticEquation";
    }
}
