/*
 * Keeps the stack of image filters the user has applied and pushes it to the view as one
 * GPUImageFilterGroup. Two lists run side by side: appliedFilters holds each filter's type and
 * percentage, and filterGroup holds the matching GPUImage filters, so index i in one must always
 * be index i in the other. applyFilter, adjustLastFilter, the removal dialog and restoreState are
 * the only places that edit both lists, and each ends by refreshing the view. The view is held
 * weakly, so every entry point returns early once the view or its context is gone. saveState and
 * restoreState carry only the FilterData list through a Bundle and rebuild the GPUImage filters
 * from it.
 */
package com.tools.screenshot.editing.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.bottomsheetdialogs.AppliedFiltersDialog;
import com.tools.screenshot.bottomsheetdialogs.FilterSelectorDialog;
import com.tools.screenshot.editing.EditingComponent;
import com.tools.screenshot.gpuimage.FilterType;
import com.tools.screenshot.gpuimage.FilterWrapper;
import com.tools.screenshot.gpuimage.GPUImageFilterUtils;
import com.tools.screenshot.helpers.ui.dialogs.ChangesNotSavedDialog;
import com.tools.screenshot.views.ApplyFiltersFragmentView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class ApplyFiltersFragmentPresenter extends AbstractBitmapSaverPresenter {
    /**
     * Filled in by component.inject in init; showChangesNotSavedDialog needs init to have run
     * first.
     */
    @Inject ChangesNotSavedDialog changesNotSavedDialog;

    private final WeakReference<ApplyFiltersFragmentView> viewRef;
    /**
     * Forwards each pick in the selector dialog to applyFilter, so the chosen type is appended to
     * the end of the stack.
     */
    private final FilterSelectorDialog.Listener filterSelectorListener = new FilterSelectorDialog.Listener() {
        @Override
        public void onSelected(@NonNull FilterType type) {
            applyFilter(type);
        }
    };
    /**
     * Wrapper for the filter at the end of the stack, which adjustLastFilter re-tunes. It is set
     * to null after removals and rebuilt lazily from the last FilterData.
     */
    private @Nullable FilterWrapper currentFilterWrapper;
    private final LinkedList<FilterData> appliedFilters = new LinkedList<>();
    private final GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

    /**
     * Parcelable record of one applied filter, its type and slider percentage. equals and hashCode
     * compare only the type, so two entries of the same type at different percentages count as
     * equal.
     */
    public static class FilterData implements Parcelable {
        public static final Creator<FilterData> CREATOR = new Creator<FilterData>() {
            @Override
            public FilterData createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public FilterData[] newArray(int size) {
                return newFilterDataArray(size);
            }

            public FilterData readFromParcel(Parcel source) {
                // A null parcel gives a null entry; restoreState skips anything that is not a
                // FilterData.
                return source != null ? new FilterData(source) : null;
            }

            public FilterData[] newFilterDataArray(int size) {
                return new FilterData[size];
            }
        };

        private FilterType filterType;
        private int percentage = 0;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Both values go out as one two-element Object array, and the private constructor
            // reads them back in that order.
            dest.writeArray(new Object[] { filterType, percentage });
        }

        private FilterData(Parcel source) {
            // Reads the array with FilterType's class loader so the type can be rebuilt. If the
            // array is missing or not exactly two long, the type stays null and the percentage
            // stays 0; restoreState drops entries with a null type.
            final Object array[] = source.readArray(FilterType.class.getClassLoader());

            if (array != null && array.length == 2) {
                filterType = (FilterType) array[0];
                percentage = array[1] != null ? (Integer) array[1] : 0;
            }
        }

        FilterData(@NonNull FilterType filterType, int percentage) {
            this.filterType = filterType;
            this.percentage = percentage;
        }

        public FilterData(@NonNull FilterType filterType) {
            this(filterType, 0);
        }

        void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        int getPercentage() {
            return percentage;
        }

        @Override
        public int hashCode() {
            return filterType.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof FilterData && filterType.equals(((FilterData) obj).getFilterType());
        }

        public FilterType getFilterType() {
            return filterType;
        }
    }

    /**
     * The view goes to the superclass and is also kept here as a weak reference, so the presenter
     * never keeps a destroyed view alive.
     */
    ApplyFiltersFragmentPresenter(ApplyFiltersFragmentView view) {
        super(view);

        viewRef = new WeakReference<>(view);
    }

    @Override
    public void init(@NonNull EditingComponent component) {
        super.init(component);
        component.inject(this);
    }

    /**
     * Appends a filter of the given type at 50 percent. It is adjusted only if its wrapper can be
     * adjusted, but the 50 is recorded either way, and refreshView later reads it for the slider.
     */
    void applyFilter(@NonNull FilterType type) {
        final ApplyFiltersFragmentView view = viewRef.get();
        if (view == null)
            return;

        final Context context = view.getContext();
        if (context == null)
            return;

        // The new wrapper becomes current, so a later adjustLastFilter changes this filter without
        // rebuilding it.
        currentFilterWrapper = FilterWrapper.fromType(context, type);
        if (currentFilterWrapper.canAdjust())
            currentFilterWrapper.adjust(50);

        filterGroup.addFilter(currentFilterWrapper.getFilter());

        appliedFilters.add(new FilterData(type, 50));

        refreshView(view);
    }

    int getAppliedFilterCount() {
        return appliedFilters.size();
    }

    void showFilterSelector() {
        final ApplyFiltersFragmentView view = viewRef.get();
        if (view == null)
            return;

        final Context context = view.getContext();
        if (context == null)
            return;

        // The selector receives the live appliedFilters list, so it can see which types are
        // already in use.
        FilterSelectorDialog.create(context, filterSelectorListener, appliedFilters).show();
    }

    void showAppliedFilters() {
        final Context context = getViewContext();
        if (context == null)
            return;

        final AppliedFiltersDialog.Listener listener = new AppliedFiltersDialog.Listener() {
            @Override
            public void remove(@NonNull Set<Integer> selectedPositions) {
                final ApplyFiltersFragmentView view = viewRef.get();
                if (view != null) {
                    // highest positions first, so earlier removals don't shift the later ones
                    final Iterator<Integer> iterator = new TreeSet<>(selectedPositions).descendingIterator();
                    while (iterator.hasNext()) {
                        final int position = iterator.next();
                        final int size = filterGroup.getFilters().size();
                        // Positions are checked against the group's size and then removed at the
                        // same index from both lists, which only works while the two lists stay
                        // aligned.
                        if (position >= 0 && position < size) {
                            filterGroup.getFilters().remove(position);
                            appliedFilters.remove(position);
                        }
                    }

                    // The group's filter list was edited directly, so its merged filters are
                    // rebuilt before the view gets the group. The held wrapper may belong to a
                    // removed filter, so adjustLastFilter rebuilds it from the new last entry.
                    filterGroup.updateMergedFilters();
                    currentFilterWrapper = null;

                    refreshView(view);
                }
            }
        };

        new AppliedFiltersDialog(context, appliedFilters, listener).show();
    }

    /**
     * Sets the last filter's strength to the given percentage. When no current wrapper exists, as
     * after a removal, one is built from the last entry's type. The adjusted filter then replaces
     * the last slot in the group, and the percentage is stored even for filters that cannot be
     * adjusted.
     */
    void adjustLastFilter(int percentage) {
        if (currentFilterWrapper == null) {
            final Context context = getViewContext();
            if (context != null)
                currentFilterWrapper = FilterWrapper.fromType(context, appliedFilters.getLast().getFilterType());
        }

        if (currentFilterWrapper != null) {
            if (currentFilterWrapper.canAdjust())
                currentFilterWrapper.adjust(percentage);

            replaceLastFilter(currentFilterWrapper.getFilter());
            appliedFilters.getLast().setPercentage(percentage);
        }
    }

    void saveState(@NonNull Bundle outState) {
        // Only the FilterData list is saved, under the key "applied" that restoreState reads. The
        // GPUImage filters are rebuilt from type and percentage.
        outState.putParcelableArray("applied", appliedFilters.toArray(new FilterData[appliedFilters.size()]));
    }

    /**
     * Appends each saved entry to both lists, re-creating its filter and re-applying its stored
     * percentage. Entries that are not FilterData, that have a null type, or that arrive while the
     * view has no context are skipped, so both lists stay aligned. The entries are added after
     * anything already in the lists.
     */
    void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;

        final Parcelable filterDatas[] = savedInstanceState.getParcelableArray("applied");
        if (filterDatas == null || filterDatas.length == 0)
            return;

        for (Parcelable parcelable : filterDatas) {
            if (!(parcelable instanceof FilterData))
                continue;

            final FilterData filterData = (FilterData) parcelable;

            final Context context = getViewContext();
            if (context == null)
                continue;

            final FilterType type = filterData.getFilterType();
            if (type == null)
                continue;

            // The wrapper left after the loop belongs to the last entry added, so adjustLastFilter
            // works on the filter at the end of the stack.
            currentFilterWrapper = FilterWrapper.fromType(context, type);
            if (currentFilterWrapper.canAdjust())
                currentFilterWrapper.adjust(filterData.getPercentage());

            filterGroup.addFilter(currentFilterWrapper.getFilter());
            appliedFilters.add(filterData);
        }

        if (!appliedFilters.isEmpty()) {
            final ApplyFiltersFragmentView view = viewRef.get();
            if (view == null)
                return;

            refreshView(view);
        }
    }

    void showChangesNotSavedDialog(@NonNull Context context, @NonNull DialogInterface.OnClickListener listener) {
        changesNotSavedDialog.show(context, listener);
    }

    @Nullable
    private Context getViewContext() {
        final ApplyFiltersFragmentView view = viewRef.get();
        return view != null ? view.getContext() : null;
    }

    /**
     * Invalidates the menu, hands over the group, and sets the slider from the last entry:
     * adjustable only if that entry's type allows it, at its stored percentage. With an empty
     * stack the slider is not adjustable at 0, and the title is left unchanged.
     */
    private void refreshView(@NonNull ApplyFiltersFragmentView view) {
        view.invalidateMenu();

        view.setGroup(filterGroup);

        final FilterData lastFilterData = appliedFilters.peekLast();

        view.setAdjustable(lastFilterData != null && GPUImageFilterUtils.isAdjustable(lastFilterData.getFilterType()), lastFilterData != null ? lastFilterData.getPercentage() : 0);

        final Context context = getViewContext();
        if (context != null && lastFilterData != null)
            view.updateTitle(FilterType.getFilterName(context, lastFilterData.getFilterType()));
    }

    /**
     * Swaps in a new filter at the last index and rebuilds the merged filters, because the group's
     * list was edited directly. The group must not be empty here.
     */
    private void replaceLastFilter(GPUImageFilter filter) {
        final List<GPUImageFilter> filters = filterGroup.getFilters();
        filters.set(filters.size() - 1, filter);
        filterGroup.updateMergedFilters();

        final ApplyFiltersFragmentView view = viewRef.get();
        if (view != null)
            view.setGroup(filterGroup);
    }
}
