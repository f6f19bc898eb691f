/*
 * Converts polar coordinates to rectangular ones. The module and the angle in degrees are typed
 * into two fields, and every edit of either field re-runs onCalculate. onCalculate writes X and Y
 * into the result view, or blanks it while either field does not parse. The history entry is just
 * the raw text of both inputs.
 */
package net.garnelor.auxiliarmatematica2.operations.coordpolartorectangular;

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

public class CoordPolarToRectangularOperationFragment extends OperationFragment {

    @BindView(R.id.txt_module)
    TextInputEditText txtModule;
    @BindView(R.id.txt_angle)
    TextInputEditText txtAngle;
    @BindView(R.id.txv_result)
    TextView txvResult;


    /**
     * Creates the fragment with an empty argument bundle; setRetainInstance(true) keeps this
     * instance across configuration changes such as rotation.
     */
    public static CoordPolarToRectangularOperationFragment newInstance() {
        CoordPolarToRectangularOperationFragment fragment = new CoordPolarToRectangularOperationFragment();
        fragment.setArguments(new Bundle());
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_coordpolartorectangular, container, false);
        ButterKnife.bind(this, view);
        
        // One watcher is shared by both fields, so a change in either one recomputes the result
        // from both current texts.
        TextWatcher textWatcher = new TextWatcher() {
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

        txtModule.addTextChangedListener(textWatcher);
        txtAngle.addTextChangedListener(textWatcher);
        
        return view;
    }

    @Override
    public boolean onCalculate() {
        try {
            double ro = Double.parseDouble(txtModule.getText().toString());
            // The angle is taken in degrees and scaled by π/180. For module 2 and angle 60,
            // thetaRad ≈ 1.0472, x = 2·0.5 = 1.0 and y = 2·0.866 ≈ 1.732, and both pass through
            // round before display.
            double thetaRad = Double.parseDouble(txtAngle.getText().toString()) * (Math.PI/180.0);
            
            double x = ro * Math.cos(thetaRad);
            double y = ro * Math.sin(thetaRad);
            
            StringBuilder sb = new StringBuilder();
            sb.append("X = ").append(round(x)).append("\n");
            sb.append("Y = ").append(round(y));
            
            txvResult.setText(sb);
            
            return true;
            
        } catch (NumberFormatException e) {
            txvResult.setText("");
        }
        return false;
    }

    @Override
    public void clearFields() {
        // Each setText fires the shared watcher, and the final onCalculate sees two empty fields
        // and blanks the result.
        txtModule.setText("");
        txtAngle.setText("");
        onCalculate();
    }

    @Override
    protected JsonElement onSaveHistory() {
        JsonObject root = new JsonObject();
        // The keys "module" and "angle" must match the ones read by onRestoreHistory.
        root.add("module", new JsonPrimitive(txtModule.getText().toString()));
        root.add("angle", new JsonPrimitive(txtAngle.getText().toString()));

        return root;
    }

    @Override
    protected void onRestoreHistory(JsonElement jsonElement) {
        JsonObject root = jsonElement.getAsJsonObject();

        // Setting each text fires the shared watcher, so the result is recomputed once both values
        // are in place.
        txtModule.setText(root.get("module").getAsString());
        txtAngle.setText(root.get("angle").getAsString());
    }

    @Override
    public String getOperationId() {
        return "CoordPolarToRectangular";
    }
}
