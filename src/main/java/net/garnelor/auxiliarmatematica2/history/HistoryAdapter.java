/*
 * RecyclerView adapter that shows each History record as its date and time in the default locale's
 * format. It reads rows from a list that HistoryActivity passes in and later swaps with
 * setHistory. Taps on a row's text and on its delete button go to the listeners, with the current
 * adapter position and record. A tap is dropped when no listener is set.
 */
package net.garnelor.auxiliarmatematica2.history;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.List;

import net.garnelor.auxiliarmatematica2.R;
import net.garnelor.auxiliarmatematica2.db.History;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.VH> {
    private Context mContext;
    private List<History> mHistory;
    private OnHistoryLoadListener mOnHistoryLoadListener;
    private OnHistoryDeleteListener mOnHistoryDeleteListener;

    public HistoryAdapter(Context context, List<History> history) {
        mContext = context;
        mHistory = history;
    }

    /**
     * When calledByUser is true, the whole list is redrawn. When it is false, the caller must send
     * its own notification, as the activity does with notifyItemRemoved after a deletion.
     */
    public void setHistory(List<History> history, boolean calledByUser) {
        mHistory = history;
        if (calledByUser) {
            notifyDataSetChanged();
        }
    }

    public void setOnHistoryLoadListener(OnHistoryLoadListener onHistoryLoadListener) {
        this.mOnHistoryLoadListener = onHistoryLoadListener;
    }

    public void setOnHistoryDeleteListener(OnHistoryDeleteListener onHistoryDeleteListener) {
        this.mOnHistoryDeleteListener = onHistoryDeleteListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.view_history_item, parent, false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        TextView txvHistory = holder.txvHistory;
        History h = mHistory.get(position);
        // getDateTimeInstance uses the default locale and the default style for both date and
        // time.
        String historyTxt = DateFormat.getDateTimeInstance().format(h.getDateDate());
        txvHistory.setText(historyTxt);
    }

    @Override
    public int getItemCount() {
        return mHistory.size();
    }

    /**
     * The click listeners are set once, when the holder is built. They look up the record in
     * mHistory at click time, so they see whatever list the adapter holds then.
     */
    public class VH extends RecyclerView.ViewHolder {
        public TextView txvHistory;
        public AppCompatImageButton btnDelete;

        public VH(View itemView) {
            super(itemView);
            txvHistory = itemView.findViewById(R.id.txv_history);
            btnDelete = itemView.findViewById(R.id.btn_delete);

            txvHistory.setOnClickListener(v -> {
                if (mOnHistoryLoadListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // The position is read at click time, so it reflects rows removed since this
                    // holder was bound. A row being removed has none, and a tap on it does nothing.
                    mOnHistoryLoadListener.onHistoryLoad(getAdapterPosition(), mHistory.get(getAdapterPosition()));
                }
            });
            // The same guard as the row tap: with no listener or no position, the tap is dropped.
            btnDelete.setOnClickListener(v -> {
                if (mOnHistoryDeleteListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnHistoryDeleteListener.onHistoryDelete(getAdapterPosition(), mHistory.get(getAdapterPosition()));
                }
            });
        }
    }

    public interface OnHistoryLoadListener {
        void onHistoryLoad(int position, History h);
    }

    public interface OnHistoryDeleteListener {
        /**
         * The adapter never reads the boolean this returns.
         */
        boolean onHistoryDelete(int position, History h);
    }
}
