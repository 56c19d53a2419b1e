// Stand-in for the dmcbig MediaPicker library (not served by any registry here): lists the device's
// images (select_mode 100) or videos (101) from MediaStore, newest first; tapping rows picks up to
// max_select_count of them, and the picks go back as the "select_result" list when the count is reached
// or on back press with at least one pick.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dmcbig.mediapicker.entity.Media;

import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    public static final String SELECT_MODE = "select_mode";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String SELECT_RESULT = "select_result";
    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_VIDEO = 101;

    private final List<Media> media = new ArrayList<>();
    private final ArrayList<Media> selected = new ArrayList<>();
    private int maxSelectCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra(SELECT_MODE, PICKER_IMAGE);
        maxSelectCount = Math.max(1, getIntent().getIntExtra(MAX_SELECT_COUNT, 1));
        loadMedia(mode == PICKER_VIDEO);

        List<String> names = new ArrayList<>();
        for (Media item : media) {
            names.add(item.name);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Media item = media.get(position);
            if (!selected.contains(item)) {
                selected.add(item);
            }
            if (selected.size() >= maxSelectCount) {
                done();
            }
        });
        setContentView(listView);
    }

    private void loadMedia(boolean video) {
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                media.add(new Media(cursor.getString(1), cursor.getString(2), cursor.getLong(3),
                        video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                        cursor.getLong(4), cursor.getInt(0)));
            }
        } catch (SecurityException e) {
            media.clear();
        }
    }

    private void done() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(SELECT_RESULT, selected);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            done();
        }
    }
}
