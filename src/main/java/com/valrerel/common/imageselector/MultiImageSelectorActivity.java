/*
 * Lets the user pick images found under the public DCIM and Pictures folders and sends their paths
 * back. onCreate reads the intent options and scans both folders recursively into images, sorted
 * newest first. It then wires up a three-column grid whose taps either finish at once (single
 * mode) or toggle a path in resultList. The commit button, the grid check marks and the final
 * result all read that same resultList, so every change to it is followed by updateCommit and a
 * refresh of the grid.
 */
package com.valrerel.common.imageselector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.valrerel.fisher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Picks images from the DCIM and Pictures folders; returns their paths in "select_result".
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> resultList;
    private int max;
    private boolean single;
    private int size;
    private Button commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_selector);
        // Upper limit on how many paths may be chosen in multi mode; it is 9 if the caller sets
        // nothing.
        max = getIntent().getIntExtra("max_select_count", 9);
        // Mode 0 means single pick. The default of 1, or any other value, gives multi pick.
        single = getIntent().getIntExtra("select_count_mode", 1) == 0;
        // Paths that start out selected. They stay in the result even if no scan finds them.
        resultList = getIntent().getStringArrayListExtra("default_list");
        if (resultList == null)
            resultList = new ArrayList<>();
        // Both folders go into the same list. If one folder is nested inside the other, its files
        // would be listed twice.
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // The difference is reduced to its sign instead of cast to int, because a long
                // difference can overflow an int. When b is newer, d is positive, so b sorts ahead
                // of a, which puts the newest first.
                long d = new File(b).lastModified() - new File(a).lastModified();
                return d > 0 ? 1 : d < 0 ? -1 : 0;
            }
        });
        // Side length of each square cell: a third of the screen width, for example 360 px on a
        // 1080 px wide screen.
        size = getResources().getDisplayMetrics().widthPixels / 3;

        commit = (Button) findViewById(R.id.mis_commit);
        // Single mode finishes on the first tap, so the commit button is hidden there.
        commit.setVisibility(single ? View.GONE : View.VISIBLE);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(resultList);
            }
        });
        updateCommit();

        GridView grid = (GridView) findViewById(R.id.mis_grid);
        grid.setEmptyView(findViewById(R.id.mis_empty));
        final ImageAdapter adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // In single mode the preselected list is ignored and only the tapped path comes
                // back.
                if (single) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    done(one);
                    return;
                }
                // The removal is checked first, so a selected image can still be unticked when the
                // limit is full. For example, with max 9 and 9 chosen, tapping a chosen image
                // brings the count to 8.
                if (resultList.contains(path)) {
                    resultList.remove(path);
                } else if (resultList.size() >= max) {
                    Toast.makeText(MultiImageSelectorActivity.this, "最多只能选择" + max + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    resultList.add(path);
                }
                updateCommit();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks dir depth first and appends the paths of .jpg, .jpeg and .png files, matching in any
     * letter case. A null listing, from a folder that is missing or cannot be read, just ends this
     * branch.
     */
    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                // Directories whose names start with a dot are not scanned.
                if (!name.startsWith("."))
                    scan(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(f.getAbsolutePath());
            }
        }
    }

    private void updateCommit() {
        commit.setText("完成(" + resultList.size() + "/" + max + ")");
        // Shows the count against max, for example 3/9, and allows commit only once at least one
        // path is chosen.
        commit.setEnabled(resultList.size() > 0);
    }

    /**
     * Returns the paths under the key select_result with RESULT_OK, then closes the activity.
     */
    private void done(ArrayList<String> result) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Builds the grid cells from images, marking each cell as checked from resultList.
     */
    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell already has its square size, so only a new cell needs layout params.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.mis_list_item_image, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            }
            String path = images.get(position);
            // Picasso loads the file scaled and cropped to the cell size, so full-resolution
            // images are not kept in memory.
            Picasso.with(MultiImageSelectorActivity.this).load(new File(path)).resize(size, size).centerCrop()
                    .into((ImageView) convertView.findViewById(R.id.mis_image));
            View check = convertView.findViewById(R.id.mis_check);
            check.setVisibility(single ? View.GONE : View.VISIBLE);
            // The check marker takes its selected state from whether the path is in resultList,
            // and refreshes on notifyDataSetChanged.
            check.setSelected(resultList.contains(path));
            return convertView;
        }
    }
}
