/*
 * Converts a point typed as Cartesian x, y, z into spherical ρ, θ and Φ, with the angles in
 * degrees, updated on every edit. One TextWatcher is shared by the three inputs and calls
 * onCalculate. onCalculate parses all three fields and writes the result, or clears it if any
 * field fails to parse. History stores the raw text of the fields under keys X, Y and Z, and
 * restoring writes them back through setText, which lets the watcher recompute.
 */
package net.garnelor.auxiliarmatematica2.operations.cartesiantospherical;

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

public class CartesianToShpericalOperationFragment extends OperationFragment {

    @BindView(R.id.txt_x)
    TextInputEditText txtX;

    @BindView(R.id.txt_y)
    TextInputEditText txtY;

    @BindView(R.id.txt_z)
    TextInputEditText txtZ;

    @BindView(R.id.txv_result)
    TextView txvResult;

    public static CartesianToShpericalOperationFragment newInstance() {
        CartesianToShpericalOperationFragment fragment = new CartesianToShpericalOperationFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_operation_cartesiantospherical, container, false);
        ButterKnife.bind(this, root);

        // One watcher can serve all three fields because onCalculate rereads every field,
        // whichever one changed.
        TextWatcher watcher = new TextWatcher() {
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

        txtX.addTextChangedListener(watcher);
        txtY.addTextChangedListener(watcher);
        txtZ.addTextChangedListener(watcher);

        return root;
    }

    /**
     * A blank or non-numeric field makes parseDouble throw, so the result is cleared and false is
     * returned; true means all three values were shown.
     */
    @Override
    public boolean onCalculate() {

        try {
            double dX = Double.parseDouble(txtX.getText().toString());
            double dY = Double.parseDouble(txtY.getText().toString());
            double dZ = Double.parseDouble(txtZ.getText().toString());

            // ρ is the distance from the origin; for example, (1,2,2) gives sqrt(1+4+4) = 3.
            double rho = Math.sqrt(dX * dX + dY * dY + dZ * dZ);
            // Φ is the angle from the positive z axis, between 0 and 180°. atan2 gives 0 at the
            // origin, where acos(z / ρ) would divide by zero.
            double fi = Math.atan2(Math.sqrt(dX * dX + dY * dY), dZ);

            fi = Math.toDegrees(fi);
            // θ is the azimuth in the xy plane. atan2 uses the signs of both x and y to pick the
            // quadrant, so θ lies in (-180°, 180°]. For (1,1,0): ρ≈1.414, Φ=90°, θ=45°; for
            // (-1,1,0), θ=135°.
            double theta = Math.toDegrees(Math.atan2(dY, dX));

            StringBuilder result = new StringBuilder();
            // The lines come out in the order ρ, θ, Φ, each value passed through the inherited
            // round and the angles marked with °.
            result.append("ρ = ").append(round(rho)).append("\n");
            result.append("θ = ").append(round(theta)).append("°\n");
            result.append("Φ = ").append(round(fi)).append("°");

            txvResult.setText(result);

            return true;
        } catch (NumberFormatException e) {
            txvResult.setText("");
            return false;
        }

    }

    /**
     * Unlike the matrix fragment, this one keeps the watcher attached, so each setText already
     * recalculates and clears the result. The final onCalculate does the same once more.
     */
    @Override
    public void clearFields() {
        txtX.setText("");
        txtY.setText("");
        txtZ.setText("");
        onCalculate();
    }

    /**
     * Values are saved as typed, without parsing; for example, x=1, y=1, z=0 becomes
     * {"X":"1","Y":"1","Z":"0"}.
     */
    @Override
    protected JsonElement onSaveHistory() {
        JsonObject root = new JsonObject();
        root.add("X", new JsonPrimitive(txtX.getText().toString()));
        root.add("Y", new JsonPrimitive(txtY.getText().toString()));
        root.add("Z", new JsonPrimitive(txtZ.getText().toString()));

        return root;
    }

    /**
     * Each setText fires the watcher, so the result is recomputed after every field, and only the
     * last calculation, after Z is set, sees all three restored values.
     */
    @Override
    protected void onRestoreHistory(JsonElement historyData) {
        JsonObject root = historyData.getAsJsonObject();
        txtX.setText(root.get("X").getAsString());
        txtY.setText(root.get("Y").getAsString());
        txtZ.setText(root.get("Z").getAsString());
    }

    @Override
    public String getOperationId() {
        return "CartesianToSpherical";
    }
}
