/*
 * Holds one list cell inflated from row_item. bind writes a GuideItem's title and loads its
 * picture through Glide, and a tap goes to the shared listener.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvitor.brick_rigs.R;

import models.GuideItem;

// A row with a title and a picture; a tap reports the row's position.
class RowHolder extends RecyclerView.ViewHolder {
    private final Context context;
    private final TextView title;
    private final ImageView image;

    RowHolder(Context context, ViewGroup parent, ItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
        this.context = context;
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        // The position is read when the tap happens, not at construction, so a recycled holder
        // reports the row it shows now; RecyclerView can give NO_POSITION while the adapter is
        // being updated.
        itemView.setOnClickListener(view -> listener.onItemClick(view, getAdapterPosition()));
    }

    void bind(GuideItem item) {
        title.setText(item.getTitle());
        Glide.with(context).load(item.getImage()).into(image);
    }
}
