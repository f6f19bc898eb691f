/*
 * Shows a list of doubles in a RecyclerView, one row per number with a delete button. The list
 * passed in is held by reference, so the add, remove and clear methods change the caller's list in
 * place and then report the exact positions they touched, which keeps the rows in step with the
 * list. A tap on a row's delete button removes nothing by itself; it hands the row's position and
 * value to the registered listener, and in this program that listener calls removeNumber.
 */
package net.garnelor.auxiliarmatematica2.operations.statistics;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import net.garnelor.auxiliarmatematica2.R;

public class NumberSetAdapter extends RecyclerView.Adapter<NumberSetAdapter.VH> {
    private Context mContext;
    private List<Double> mNumbersList;
    private OnNumberDeleteListener mNumberDeleteListener;

    public NumberSetAdapter(Context context, List<Double> numbersList) {
        mContext = context;
        mNumbersList = numbersList;
    }

    public void setOnNumberDeleteListener(OnNumberDeleteListener listener) {
        mNumberDeleteListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout
                .view_statistics_number_item, parent, false);
        return new VH(rootView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // String.valueOf prints the double with a decimal part, so 3 shows as 3.0.
        double number = mNumbersList.get(position);
        holder.txvNumber.setText(String.valueOf(number));
    }

    public void addNumber(double number) {
        // New numbers go to the top, at index 0, so every existing row moves down by one.
        mNumbersList.add(0, number);
        notifyItemInserted(0);
    }

    public void addNumberAtEnd(double number) {
        // The size is read before adding because it is the index the new number will get, e.g. 3
        // for a list of three.
        int index = mNumbersList.size();
        mNumbersList.add(number);
        notifyItemInserted(index);
    }

    public double removeNumber(int index) {
        double ret = mNumbersList.remove(index);
        notifyItemRemoved(index);
        return ret;
    }

    public void clearNumberSet() {
        // The count is taken before clearing, since afterwards size is 0 and the reported range
        // would be empty.
        int itemCount = mNumbersList.size();
        mNumbersList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    @Override
    public int getItemCount() {
        return mNumbersList.size();
    }

    public class VH extends RecyclerView.ViewHolder {
        public TextView txvNumber;
        public ImageButton btnDelete;

        public VH(View itemView) {
            super(itemView);
            txvNumber = itemView.findViewById(R.id.txv_number);
            btnDelete = itemView.findViewById(R.id.btn_delete);

            btnDelete.setOnClickListener(view -> {
                if (mNumberDeleteListener != null) {
                    int index = getAdapterPosition();
                    // No position while the row is being removed, e.g. on a second quick tap.
                    if (index == RecyclerView.NO_POSITION) return;
                    mNumberDeleteListener.onNumberDelete(index, mNumbersList.get(index));
                }
            });
        }
    }

    public interface OnNumberDeleteListener {
        void onNumberDelete(int index, double number);
    }
}
