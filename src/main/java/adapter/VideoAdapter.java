/*
 * Shows a mixed List<Object> in one RecyclerView. getItemViewType maps each element's class to a
 * view type, onCreateViewHolder builds a RowHolder for guide rows or a bare container for ads, and
 * onBindViewHolder checks the element's class again to fill the holder. The list may hold only
 * GuideItem, AdMob NativeAd and Audience Network NativeAd objects, because binding casts anything
 * that is neither of the first two to the Audience Network type.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import models.GuideItem;

// The guide list: guide rows with AdMob and Audience Network native ads put in between.
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes; any element that is not one of the two native-ad classes gets GUIDE.
     */
    private static final int GUIDE = 0;
    private static final int ADMOB = 1;
    private static final int FACEBOOK = 2;

    private final Context context;
    private final List<Object> items;
    private final ItemClickListener listener;

    public VideoAdapter(Context context, List<Object> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof NativeAd) {
            return ADMOB;
        }
        return item instanceof com.facebook.ads.NativeAd ? FACEBOOK : GUIDE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GUIDE) {
            return new RowHolder(context, parent, listener);
        }
        View view = viewType == ADMOB ? new TemplateView(parent.getContext()) : new FrameLayout(parent.getContext());
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; ad holders need
        // no fields because binding works on itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof GuideItem) {
            ((RowHolder) holder).bind((GuideItem) item);
        } else if (item instanceof NativeAd) {
            ((TemplateView) holder.itemView).setNativeAd((NativeAd) item);
        } else {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // Holders are recycled, so the ad view rendered for an earlier row must be removed
            // before this row's ad is added.
            frame.removeAllViews();
            frame.addView(NativeAdView.render(context, (com.facebook.ads.NativeAd) item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
