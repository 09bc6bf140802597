/*
 * Shows the device's images newest first in a grid and lets the user pick up to the count passed
 * in the "key" extra, 1 by default. A tap toggles an image in selected and redraws the grid.
 * Reaching the limit, or pressing the done view with something chosen, returns the paths with
 * RESULT_OK. paths is filled once in onCreate and only read afterwards.
 */
package com.bx.bx_daowei.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bx.bx_daowei.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机图片中选择key张，结果放在select_result中返回
 */
public class XinDeImageSelectActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private final List<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int max;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select);
        max = getIntent().getIntExtra("key", 1);
        // Only the file path column is read; a null cursor leaves the grid empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        adapter = new BaseAdapter() {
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
            public View getView(int position, View view, ViewGroup parent) {
                ImageView image = view == null ? new ImageView(XinDeImageSelectActivity.this) : (ImageView) view;
                // There are three cells per row: a grid 1080 pixels wide gives squares of 360
                // pixels.
                int size = parent.getWidth() / 3;
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Each cell decodes its file here, on the calling thread, at a quarter of the
                // width and height. That is one sixteenth of the pixels, which keeps memory down.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
                // 选中的图片加边框
                boolean on = selected.contains(paths.get(position));
                image.setPadding(on ? 8 : 0, on ? 8 : 0, on ? 8 : 0, on ? 8 : 0);
                image.setBackgroundResource(on ? R.color.selected : 0);
                return image;
            }
        };
        GridView grid = (GridView) findViewById(R.id.gv_images);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = paths.get(position);
        // remove returns false when the path was not chosen. So one call both deselects a chosen
        // image and detects a new one to add.
        if (!selected.remove(path)) {
            selected.add(path);
        }
        // Checked after every toggle: with max 3 the third pick returns at once, and with the
        // default of 1 the first tap does.
        if (selected.size() >= max) {
            done();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // With nothing chosen the activity closes without setResult, so the caller gets
        // RESULT_CANCELED and no data.
        if (selected.isEmpty()) {
            finish();
        } else {
            done();
        }
    }

    private void done() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
        finish();
    }
}
