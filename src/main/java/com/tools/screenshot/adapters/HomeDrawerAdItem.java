package com.tools.screenshot.adapters;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.utils.FacebookAdUtils;
import com.tools.screenshot.home.ui.activities.NavigationDrawer;

import java.util.List;

/**
 * The home drawer's native ad row. Its identifier is the one HomeActivity looks the ad up by.
 */
public class HomeDrawerAdItem extends AbstractDrawerItem<HomeDrawerAdItem, HomeDrawerAdItem.ViewHolder> {

    private final NativeAd nativeAd;

    public HomeDrawerAdItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        withIdentifier(NavigationDrawer.AD);
        withSelectable(false);
    }

    @Override
    public int getType() {
        return R.layout.drawer_item_native_ad;
    }

    @Override
    @LayoutRes
    public int getLayoutRes() {
        return R.layout.drawer_item_native_ad;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        FacebookAdUtils.render(nativeAd, holder.itemView);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
