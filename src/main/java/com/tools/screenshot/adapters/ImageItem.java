package com.tools.screenshot.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

import java.util.List;

/**
 * A row of the images list: the thumbnail, a favorite badge and the selection state.
 */
public class ImageItem extends AbstractItem<ImageItem, ImageItem.ViewHolder> {

    public final Image image;

    public ImageItem(Image image) {
        this.image = image;
    }

    @Override
    public int getType() {
        return R.id.image_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // The modification time is part of the cache key, so an edited file shows its new pixels.
        Glide.with(holder.itemView.getContext())
                .load(image)
                .signature(new StringSignature(String.valueOf(image.lastModified())))
                .centerCrop()
                .into(holder.imageView);
        holder.favoriteView.setVisibility(image.isFavorite() ? View.VISIBLE : View.GONE);
        holder.selectedView.setVisibility(isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unbindView(ViewHolder holder) {
        super.unbindView(holder);
        Glide.clear(holder.imageView);
        holder.imageView.setImageDrawable(null);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final View favoriteView;
        final View selectedView;

        ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            favoriteView = view.findViewById(R.id.favorite);
            selectedView = view.findViewById(R.id.selected);
        }
    }
}
