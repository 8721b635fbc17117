// Stand-in for lzy ImagePicker's picker screen com.lzy.imagepicker.ui.ImageGridActivity (not served).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Lists the device's images (the files under Pictures and DCIM, newest first, then MediaStore's) one a row.
 * Tapping a row selects or deselects it, up to ImagePicker's limit; the OK button answers
 * ImagePicker.RESULT_CODE_ITEMS with the chosen ImageItems under ImagePicker.EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity {
    private final List<String> paths = new ArrayList<>();
    private final List<String> chosen = new ArrayList<>();
    private int limit;
    private int thumbSize;
    private Button okButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = ImagePicker.getInstance().getSelectLimit();
        thumbSize = (int) (64 * getResources().getDisplayMetrics().density);
        paths.addAll(findImages());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        title.setPadding(thumbSize / 4, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        okButton = new Button(this);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnChosen();
            }
        });
        bar.addView(okButton);
        root.addView(bar);

        // Each row shows one image with a check box and its file name, unlike the library's
        // picker, which shows a thumbnail grid with folder switching, previews and an optional
        // camera tile.
        ListView list = new ListView(this);
        adapter = new ImageAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(paths.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        list.setEmptyView(empty);
        setContentView(root);
        updateOkButton();
    }

    private void toggle(String path) {
        if (chosen.contains(path)) {
            chosen.remove(path);
        } else if (chosen.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            chosen.add(path);
        }
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void updateOkButton() {
        okButton.setText("完成(" + chosen.size() + "/" + limit + ")");
        okButton.setEnabled(!chosen.isEmpty());
    }

    /**
     * Each item here carries only a path, while the library's items also hold name, size,
     * dimensions, type and time, and the library can send a single choice through its crop screen
     * before it answers.
     */
    private void returnChosen() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : chosen) {
            ImageItem item = new ImageItem();
            item.path = path;
            items.add(item);
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    /**
     * The library reads images only from MediaStore; here the Pictures and DCIM folders are walked
     * first, newest file first, and MediaStore paths come after, so a path found both ways keeps
     * its first place.
     */
    private List<String> findImages() {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        Set<String> found = new LinkedHashSet<>();
        for (File file : files) {
            found.add(file.getAbsolutePath());
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) found.add(cursor.getString(0));
            }
            cursor.close();
        }
        return new ArrayList<>(found);
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(child);
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ImageGridActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                CheckBox check = new CheckBox(ImageGridActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                row.addView(check);
                row.addView(new ImageView(ImageGridActivity.this), new LinearLayout.LayoutParams(thumbSize, thumbSize));
                TextView name = new TextView(ImageGridActivity.this);
                name.setPadding(thumbSize / 4, 0, 0, 0);
                row.addView(name);
            }
            String path = paths.get(position);
            ((CheckBox) row.getChildAt(0)).setChecked(chosen.contains(path));
            ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, path,
                    (ImageView) row.getChildAt(1), thumbSize, thumbSize);
            ((TextView) row.getChildAt(2)).setText(new File(path).getName());
            return row;
        }
    }
}
