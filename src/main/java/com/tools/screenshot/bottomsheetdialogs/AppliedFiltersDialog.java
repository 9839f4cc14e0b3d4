package com.tools.screenshot.bottomsheetdialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tools.screenshot.R;
import com.tools.screenshot.editing.ui.fragments.ApplyFiltersFragmentPresenter.FilterData;
import com.tools.screenshot.gpuimage.FilterType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A bottom sheet listing the applied filters in order; the checked ones are removed with the
 * remove button.
 */
public class AppliedFiltersDialog extends BottomSheetDialog {

    public interface Listener {
        void remove(@NonNull Set<Integer> selectedPositions);
    }

    public AppliedFiltersDialog(@NonNull Context context, @NonNull List<FilterData> applied, @NonNull final Listener listener) {
        super(context);
        setContentView(R.layout.dialog_applied_filters);

        final List<String> names = new ArrayList<>();
        for (FilterData data : applied) {
            names.add(FilterType.getFilterName(context, data.getFilterType()));
        }
        final ListView list = (ListView) findViewById(R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));

        findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Set<Integer> positions = new HashSet<>();
                final SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        positions.add(checked.keyAt(i));
                    }
                }
                dismiss();
                listener.remove(positions);
            }
        });
    }
}
