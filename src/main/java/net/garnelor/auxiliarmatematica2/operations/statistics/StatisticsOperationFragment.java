/*
 * Screen where the user enters numbers and sees their average, median, mode, sample variance and
 * standard deviation. Typed numbers are parsed and added through the adapter, which edits
 * mNumberSet in place. Every add, delete or clear then calls onCalculate, which copies that list
 * into a StatisticsOperator and writes the formatted results to the result view. The same list is
 * saved to history as a JSON array of numbers and restored from it.
 */
package net.garnelor.auxiliarmatematica2.operations.statistics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.operations.OperationFragment;

public class StatisticsOperationFragment extends OperationFragment implements
        NumberSetAdapter.OnNumberDeleteListener {

    @BindView(R.id.txv_result)
    TextView txvResult;
    @BindView(R.id.txt_number)
    EditText txtNumber;
    @BindView(R.id.fab_add_number)
    FloatingActionButton fabAddNumber;
    @BindView(R.id.rv_number_set)
    RecyclerView rvNumberSet;

    private NumberSetAdapter mNumberSetAdapter;
    /**
     * Shared with the adapter, which is built over this same list and adds to it, removes from it
     * and clears it directly.
     */
    private List<Double> mNumberSet = new ArrayList<>();

    public static StatisticsOperationFragment newInstance() {
        StatisticsOperationFragment operationFragment = new StatisticsOperationFragment();

        Bundle args = new Bundle();
        operationFragment.setArguments(args);
        // Retaining the instance keeps mNumberSet across configuration changes, and onCreateView
        // wraps that same list in a new adapter.
        operationFragment.setRetainInstance(true);

        return operationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_operation_statistics, container, false);
        ButterKnife.bind(this, rootView);

        mNumberSetAdapter = new NumberSetAdapter(getActivity(), mNumberSet);
        rvNumberSet.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        rvNumberSet.setAdapter(mNumberSetAdapter);
        mNumberSetAdapter.setOnNumberDeleteListener(this);
        // Consumes every Enter key event. addNumber empties the field on success, so a repeat call
        // for the same press finds empty text, fails to parse and changes nothing.
        txtNumber.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                addNumber();
                return true;
            }
            return false;
        });

        return rootView;
    }

    @Override
    public boolean onCalculate() {
        // With no numbers the result text is blanked and false is returned; clearFields relies on
        // this to empty the result view.
        if (mNumberSet.isEmpty()) {
            txvResult.setText("");
            return false;
        }

        double[] dataValues = new double[mNumberSet.size()];
        for (int i = 0; i < dataValues.length; i++)
            dataValues[i] = mNumberSet.get(i);

        StatisticsOperator statisticsOp = new StatisticsOperator(dataValues);
        double average = statisticsOp.average();
        double median = statisticsOp.median();
        double[] mode = statisticsOp.mode();
        // Variance and standard deviation are requested only with two or more values, because
        // variance throws for fewer; a null leaves both lines out of the text.
        Double variance = (dataValues.length <= 1) ? null : statisticsOp.variance();
        Double standardDeviation = (dataValues.length > 1) ? statisticsOp.standardDeviation() :
                null;

        StringBuilder resultMessage = new StringBuilder();
        resultMessage.append(getString(R.string.statistics_result_average));
        resultMessage.append(" = ");
        resultMessage.append(round(average));
        resultMessage.append("\n");
        resultMessage.append(getString(R.string.statistics_result_median));
        resultMessage.append(" = ");
        resultMessage.append(round(median));
        resultMessage.append("\n");
        // Mode is empty when no value repeats, and then its line is skipped; ties are listed
        // comma-separated, e.g. 2, 3.
        if (mode.length != 0) {
            resultMessage.append(getString(R.string.statistics_result_mode));
            resultMessage.append(" = ");
            resultMessage.append(round(mode[0]));
            for (int i = 1; i < mode.length; i++) {
                resultMessage.append(", ");
                resultMessage.append(round(mode[i]));
            }
            resultMessage.append("\n");
        }

        if (variance != null) {
            resultMessage.append(getString(R.string.statistics_result_variance));
            resultMessage.append(" = ");
            resultMessage.append(round(variance));
            resultMessage.append("\n");
            resultMessage.append(getString(R.string.statistics_result_standard_deviation));
            resultMessage.append(" = ");
            resultMessage.append(round(standardDeviation));
        }

        // Trimming drops the trailing newline that is left when the variance lines are absent.
        txvResult.setText(resultMessage.toString().trim());
        return true;
    }

    @Override
    public void clearFields() {
        mNumberSetAdapter.clearNumberSet();
        onCalculate();
    }

    @Override
    protected JsonElement onSaveHistory() {
        JsonArray jNumbers = new JsonArray();
        // Numbers are saved in display order, newest first, because addNumber inserts at the top.
        for (Double n : mNumberSet)
            jNumbers.add(n);
        return jNumbers;
    }

    @Override
    protected void onRestoreHistory(JsonElement jData) {
        JsonArray jNumbers = jData.getAsJsonArray();
        mNumberSetAdapter.clearNumberSet();
        for (JsonElement jN : jNumbers) {
            double number = jN.getAsDouble();
            // Appending at the end keeps the saved order, so a save and restore round trip shows
            // the same list.
            mNumberSetAdapter.addNumberAtEnd(number);
        }
    }

    @OnClick(R.id.fab_add_number)
    public void clickAddNumber(View v) {
        addNumber();
    }

    private void addNumber() {
        try {
            // Empty or non-numeric text throws NumberFormatException, which is ignored, so the
            // field and the list stay unchanged.
            double value = Double.parseDouble(txtNumber.getText().toString());
            mNumberSetAdapter.addNumber(value);
            // Scrolls to the top, where the new number was inserted.
            rvNumberSet.scrollToPosition(0);
            txtNumber.setText("");
            onCalculate();
        } catch (NumberFormatException ignored) {
        }
    }

    @Override
    public void onNumberDelete(int index, double number) {
        // Removes the number at the position the adapter reported, then recomputes the results
        // from the remaining numbers.
        mNumberSetAdapter.removeNumber(index);
        onCalculate();
    }

    @Override
    public String getOperationId() {
        return "Statistics";
    }
}
