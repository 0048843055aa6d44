/*
 * Feeds a list of MoreItem entries to a RecyclerView, one RowHolder per cell. Each holder is built
 * with the adapter's context and click listener, and binding hands the item at a position to
 * RowHolder.bind. The adapter stores the given list itself without copying it, so later changes to
 * that list show only after the adapter is notified.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import models.MoreItem;

// The more-apps grid: each cell shows an app's title and icon.
public class AppListAdapter extends RecyclerView.Adapter<RowHolder> {
    private final Context context;
    private final List<MoreItem> items;
    private final ItemClickListener listener;

    public AppListAdapter(Context context, List<MoreItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(context, parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
