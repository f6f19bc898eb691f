/*
 * Fills the fragment's view fields from the inflated layout and routes clicks on the add button to
 * clickAddNumber; unbind undoes both. Each lookup is required, so a missing view makes
 * construction fail, and the quoted description names the field in the error.
 */
package net.garnelor.auxiliarmatematica2.operations.statistics;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;

public class StatisticsOperationFragment_ViewBinding<T extends StatisticsOperationFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's own field has been set
   * to null.
   */
  private View fabAddNumberView;

  public StatisticsOperationFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txvResult = finder.findRequiredViewAsType(source, R.id.txv_result, "field 'txvResult'", TextView.class);
    target.txtNumber = finder.findRequiredViewAsType(source, R.id.txt_number, "field 'txtNumber'", EditText.class);
    view = finder.findRequiredView(source, R.id.fab_add_number, "field 'fabAddNumber' and method 'clickAddNumber'");
    target.fabAddNumber = finder.castView(view, R.id.fab_add_number, "field 'fabAddNumber'", FloatingActionButton.class);
    fabAddNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddNumber(v);
      }
    });
    target.rvNumberSet = finder.findRequiredViewAsType(source, R.id.rv_number_set, "field 'rvNumberSet'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.txvResult = null;
    target.txtNumber = null;
    target.fabAddNumber = null;
    target.rvNumberSet = null;

    fabAddNumberView.setOnClickListener(null);
    fabAddNumberView = null;

    this.target = null;
  }
}
