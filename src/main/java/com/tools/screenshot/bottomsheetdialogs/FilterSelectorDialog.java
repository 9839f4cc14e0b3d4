package com.tools.screenshot.bottomsheetdialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tools.screenshot.R;
import com.tools.screenshot.editing.ui.fragments.ApplyFiltersFragmentPresenter.FilterData;
import com.tools.screenshot.gpuimage.FilterType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A bottom sheet listing the filters not applied yet; tapping one selects it and closes the sheet.
 */
public class FilterSelectorDialog {

    public interface Listener {
        void onSelected(@NonNull FilterType type);
    }

    @NonNull
    public static BottomSheetDialog create(@NonNull Context context, @NonNull final Listener listener, @NonNull Collection<FilterData> applied) {
        final List<FilterType> types = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (FilterType type : FilterType.values()) {
            if (!applied.contains(new FilterData(type))) {
                types.add(type);
                names.add(FilterType.getFilterName(context, type));
            }
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_filter_selector);
        final ListView list = (ListView) dialog.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                listener.onSelected(types.get(position));
            }
        });
        return dialog;
    }
}
