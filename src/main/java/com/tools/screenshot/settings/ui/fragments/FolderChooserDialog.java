/*
 * Lets the user browse directories one dialog at a time and reports a chosen or newly named folder
 * to a Listener. Each call to show builds a fresh list dialog for a single folder; tapping an
 * entry calls show again for the parent or a subfolder, so walking the tree is a chain of dialogs.
 * The folder is only handed on as a File; nothing here creates it on disk.
 */
package com.tools.screenshot.settings.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.tools.screenshot.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user walk the folder tree and pick a folder, or name a new one inside the folder shown.
 */
class FolderChooserDialog {

    /**
     * Receives the picked folder, which may not exist yet when it came from the new-folder prompt.
     */
    interface Listener {
        void onFolderChosen(@NonNull File folder);
    }

    /**
     * List entry for going up; it is added only when the folder has a parent, so the root shows
     * none.
     */
    private static final String PARENT = "..";

    private final Context context;
    private final Listener listener;

    FolderChooserDialog(@NonNull Context context, @NonNull Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    void show(@NonNull final File folder) {
        final List<String> names = new ArrayList<>();
        if (folder.getParentFile() != null) {
            names.add(PARENT);
        }
        // Keeps directories only; listFiles returns null when the folder can't be read or isn't a
        // directory, which leaves just the parent entry.
        File[] subfolders = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        if (subfolders != null) {
            // Sorted in File's natural path order so the list is stable between visits.
            Arrays.sort(subfolders);
            for (File subfolder : subfolders) {
                names.add(subfolder.getName());
            }
        }

        new AlertDialog.Builder(context)
                .setTitle(folder.getAbsolutePath())
                .setItems(names.toArray(new String[names.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes names, the same list given to setItems, so the
                                // parent entry at index 0 lines up whenever it is present.
                                String name = names.get(which);
                                show(PARENT.equals(name)
                                        ? folder.getParentFile() : new File(folder, name));
                            }
                        })
                .setPositiveButton(R.string.choose_folder, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Chooses the folder whose dialog is open, not any entry in its list.
                        listener.onFolderChosen(folder);
                    }
                })
                .setNeutralButton(R.string.new_folder, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        askNewFolderName(folder);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void askNewFolderName(@NonNull final File parent) {
        final EditText name = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(R.string.new_folder)
                .setView(name)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, and a blank name is dropped without telling the listener; the
                        // new File sits inside the folder that was shown.
                        String text = name.getText().toString().trim();
                        if (!text.isEmpty()) {
                            listener.onFolderChosen(new File(parent, text));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
