/*
 * Binds HistoryActivity's mRvHistory field to the rv_history view when constructed, and clears
 * that field in unbind. unbind nulls target, so a second unbind throws IllegalStateException.
 */
package net.garnelor.auxiliarmatematica2.history;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.garnelor.auxiliarmatematica2.R;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  public HistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRvHistory = finder.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvHistory = null;

    this.target = null;
  }
}
