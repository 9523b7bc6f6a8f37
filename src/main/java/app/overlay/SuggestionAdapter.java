/*
 * Adapter over a list of SuggestionItem rows in which the item's viewType picks both the layout
 * and the bind path, so the two must stay in step.
 */
package app.overlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quamevia.doneios.R;

import java.util.ArrayList;

/**
 * The news widget: view type 0 is the header (icon and text), 1 a news item (title and image)
 * that opens its link.
 */
public final class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.SuggestionHolder> {
    public final Context context;
    public final ArrayList<SuggestionItem> items;

    public SuggestionAdapter(Context context, ArrayList<SuggestionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes from the item, so RecyclerView only reuses a holder built from the
        // matching layout for each row.
        return items.get(position).viewType;
    }

    @Override
    public final SuggestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 gets the news item layout.
        int layout = viewType == 0 ? R.layout.ios_suggestion_header : R.layout.ios_suggestion_item;
        return new SuggestionHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(SuggestionHolder holder, int position) {
        final SuggestionItem item = items.get(position);
        // Header rows set no click listener; they are never bound to a holder that got one,
        // because holders are recycled per view type.
        if (item.viewType == 0) {
            holder.image.setImageDrawable(item.icon);
            holder.text.setText(item.header);
            return;
        }
        holder.text.setText(item.title);
        // Glide loads the image URL asynchronously into the view, tying the request to this
        // context's lifecycle.
        Glide.with(context).load(item.imageUrl).into(holder.image);
        // The link is parsed only when the row is tapped, from the item captured by the lambda.
        holder.itemView.setOnClickListener(view -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link))));
    }

    public static final class SuggestionHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;

        public SuggestionHolder(View itemView) {
            super(itemView);
            // Both layouts must use the ids suggestion_image and suggestion_text, since one holder
            // class serves both view types.
            image = itemView.findViewById(R.id.suggestion_image);
            text = itemView.findViewById(R.id.suggestion_text);
        }
    }
}
