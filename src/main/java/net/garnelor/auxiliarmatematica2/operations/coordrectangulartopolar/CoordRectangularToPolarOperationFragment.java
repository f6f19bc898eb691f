/*
 * Converts rectangular coordinates to polar ones. The X and Y fields share a watcher that re-runs
 * onCalculate on every edit. onCalculate shows the module and the angle in degrees, or blanks the
 * result while either field does not parse. History stores the raw text of both fields under "X"
 * and "Y", and restoring writes them back.
 */
package net.garnelor.auxiliarmatematica2.operations.coordrectangulartopolar;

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

public class CoordRectangularToPolarOperationFragment extends OperationFragment {

    @BindView(R.id.txt_x)
    TextInputEditText txtX;
    @BindView(R.id.txt_y)
    TextInputEditText txtY;
    @BindView(R.id.txv_result)
    TextView txvResult;


    /**
     * Creates the fragment with an empty argument bundle; setRetainInstance(true) keeps this
     * instance across configuration changes.
     */
    public static CoordRectangularToPolarOperationFragment newInstance() {
        CoordRectangularToPolarOperationFragment fragment = new CoordRectangularToPolarOperationFragment();
        fragment.setArguments(new Bundle());
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_operation_coordrectangulartopolar, container, false);
        ButterKnife.bind(this, view);
        
        // Both fields use this single watcher, so editing either one recomputes from the current
        // text of both.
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

        txtX.addTextChangedListener(textWatcher);
        txtY.addTextChangedListener(textWatcher);
        
        return view;
    }

    @Override
    public boolean onCalculate() {
        try {
            double x = Double.parseDouble(txtX.getText().toString());
            double y = Double.parseDouble(txtY.getText().toString());
            
            // For x = 3 and y = 4, ro = √25 = 5 and theta = atan2(4, 3) ≈ 0.9273 rad ≈ 53.13°.
            // atan2 keeps the quadrant, so angles lie between −180 and 180 degrees, and the origin
            // gives 0°.
            double ro = Math.sqrt(x*x + y*y);
            double theta = Math.atan2(y, x) * (180/Math.PI);
            
            StringBuilder sb = new StringBuilder();
            sb.append(getString(R.string.str_module)).append(" = ").append(round(ro)).append("\n");
            sb.append(getString(R.string.str_angle)).append(" = ").append(round(theta)).append("°");
            
            txvResult.setText(sb);
            
            return true;
            
        } catch (NumberFormatException e) {
            txvResult.setText("");
        }
        return false;
    }

    @Override
    public void clearFields() {
        // Each setText fires the watcher; with both fields empty, the closing onCalculate leaves
        // the result blank.
        txtX.setText("");
        txtY.setText("");
        onCalculate();
    }

    @Override
    protected JsonElement onSaveHistory() {
        JsonObject root = new JsonObject();
        // The keys "X" and "Y" must match the ones read back in onRestoreHistory.
        root.add("X", new JsonPrimitive(txtX.getText().toString()));
        root.add("Y", new JsonPrimitive(txtY.getText().toString()));

        return root;
    }

    @Override
    protected void onRestoreHistory(JsonElement jsonElement) {
        JsonObject root = jsonElement.getAsJsonObject();

        // Each setText fires the shared watcher, so the result is rebuilt once both saved values
        // are set.
        txtX.setText(root.get("X").getAsString());
        txtY.setText(root.get("Y").getAsString());
    }

    @Override
    public String getOperationId() {
        return "CoordRectangularToPolar";
    }
}
