package com.tools.screenshot.adapters;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per image, each with a favorite toggle. Changes to the list redraw every page.
 */
public class ImageSliderAdapter extends PagerAdapter {

    public interface Listener {
        void toggleFavorite(@NonNull Image image);
    }

    private final Listener listener;
    private final List<Image> images = new ArrayList<>();

    public ImageSliderAdapter(@NonNull Listener listener) {
        this.listener = listener;
    }

    public void setImages(@NonNull List<Image> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    public void remove(@NonNull Image image) {
        images.remove(image);
        notifyDataSetChanged();
    }

    public void addAtHead(@NonNull Image image) {
        images.add(0, image);
        notifyDataSetChanged();
    }

    public void update(@NonNull Image image) {
        int index = images.indexOf(image);
        if (index != -1) {
            images.set(index, image);
            notifyDataSetChanged();
        }
    }

    public void replace(@NonNull Image oldImage, @NonNull Image newImage) {
        int index = images.indexOf(oldImage);
        if (index != -1) {
            images.set(index, newImage);
            notifyDataSetChanged();
        }
    }

    public int getIndex(@Nullable Image image) {
        return images.indexOf(image);
    }

    @Nullable
    public Image getImage(int position) {
        return position >= 0 && position < images.size() ? images.get(position) : null;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Image image = images.get(position);
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.page_image_slider, container, false);
        ImageView imageView = (ImageView) page.findViewById(R.id.image);
        Glide.with(container.getContext())
                .load(image)
                .signature(new StringSignature(String.valueOf(image.lastModified())))
                .fitCenter()
                .into(imageView);
        ImageView favoriteView = (ImageView) page.findViewById(R.id.favorite);
        favoriteView.setImageResource(image.isFavorite() ? R.drawable.ic_favorite_white_24dp : R.drawable.ic_favorite_border_white_24dp);
        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.toggleFavorite(image);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        Glide.clear((View) page.findViewById(R.id.image));
        container.removeView(page);
    }
}
