/*
 * Converts a point given in spherical coordinates, rho and the angles theta and phi in degrees, to
 * Cartesian X, Y, Z, recomputing after each edit. onCreateView binds the three input fields and
 * the result view and attaches one TextWatcher that calls onCalculate after any change.
 * onCalculate parses the fields, applies the conversion and writes the values to txvResult.
 * onSaveHistory and onRestoreHistory keep the raw field text under the keys rho, theta and phi.
 */
package net.garnelor.auxiliarmatematica2.operations.sphericaltocartesian;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

/**
 * Translate a point from spherical to cartesian coordinate system
 */
public class SphericalToCartesianOperationFragment extends OperationFragment {

    @BindView(R.id.txt_rho)
    TextInputEditText txtRho;

    @BindView(R.id.txt_theta)
    TextInputEditText txtTheta;

    @BindView(R.id.txt_phi)
    TextInputEditText txtPhi;

    @BindView(R.id.txv_result)
    TextView txvResult;

    /**
     * Creates a new instance of this fragment
     *
     * @return a new instance of this fragment
     */
    public static SphericalToCartesianOperationFragment newInstance() {
        SphericalToCartesianOperationFragment fragment = new SphericalToCartesianOperationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // setRetainInstance(true) keeps this fragment object across configuration changes, while
        // onCreateView still runs again for each new view hierarchy.
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_operation_sphericaltocartesian, container, false);

        // Binding has to come before the listeners are added, because the input fields stay null
        // until ButterKnife fills them.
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

        txtRho.addTextChangedListener(tw);
        txtTheta.addTextChangedListener(tw);
        txtPhi.addTextChangedListener(tw);

        return v;
    }

    /**
     * Performs the calculation for this operation.
     *
     * @return true if the operation was performed.
     */
    @Override
    public boolean onCalculate() {
         try {
            double x;
            double y;
            double z;
            // An empty or non-numeric field makes parseDouble throw NumberFormatException, which
            // is caught below and leaves the result blank.
            double rho = Double.parseDouble(txtRho.getText().toString());
            double theta = Double.parseDouble(txtTheta.getText().toString());
            double phi = Double.parseDouble(txtPhi.getText().toString());

            // Both angles are converted from degrees; phi is measured from the Z axis and theta
            // within the XY plane from the X axis, so rho=2, theta=0, phi=0 gives X=0, Y=0, Z=2.
            x = rho*(Math.sin(Math.toRadians(phi)))*Math.cos(Math.toRadians(theta));
            y = rho*(Math.sin(Math.toRadians(phi)))*Math.sin(Math.toRadians(theta));
            // The cosine of a right angle is not exactly zero as a double, so phi=90 leaves Z a
            // tiny nonzero value before it is passed to round.
            z = rho*Math.cos(Math.toRadians(phi));

            StringBuilder builder = new StringBuilder();
            builder.append("X = ").append(round(x)).append("\n");
            builder.append("Y = ").append(round(y)).append("\n");
            builder.append("Z = ").append(round(z));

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
        txtRho.setText("");
        txtTheta.setText("");
        txtPhi.setText("");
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
        o.add("rho", new JsonPrimitive(txtRho.getText().toString()));
        o.add("theta", new JsonPrimitive(txtTheta.getText().toString()));
        o.add("phi", new JsonPrimitive(txtPhi.getText().toString()));

        return o;
    }

    /**
     * Restores a previously saved state of the operation
     *
     * @param data represents a previous saved state
     */
    @Override
    protected void onRestoreHistory(JsonElement data) {
        // data must be a JsonObject with the keys rho, theta and phi; for a missing key get
        // returns null and getAsString then throws. Each setText fires the watcher, so
        // intermediate results mix old and restored values until phi is set last.
        JsonObject o = data.getAsJsonObject();
        txtRho.setText(o.get("rho").getAsString());
        txtTheta.setText(o.get("theta").getAsString());
        txtPhi.setText(o.get("phi").getAsString());
    }

    @Override
    public String getOperationId() {
        return "SphericalToCartesian";
    }
}
