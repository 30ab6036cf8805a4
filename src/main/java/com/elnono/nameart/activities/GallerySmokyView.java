/*
 * Lists the .jpg files of PsArtSmokeNArt/Gallery on external storage in a grid. A tap on a cell
 * starts SaveImageActivity with that file's path in extra "FinalURI". onCreate reads and filters
 * the folder once. The adapter and the click listener read the same files list, so a grid position
 * names the same file in both.
 */
package com.elnono.nameart.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.elnono.nameart.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** My work: the pictures saved in PsArtSmokeNArt/Gallery; a tap shows one in SaveImageActivity. */
public class GallerySmokyView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // listFiles returns null when the folder is missing or can't be read. The grid is then
        // left empty rather than failing.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PsArtSmokeNArt/Gallery").listFiles();
        final ArrayList<File> files = new ArrayList<>();
        if (saved != null) {
            // Files sort by path, so for example photox_1234567.jpg comes before
            // photox_7654321.jpg, and grid order follows the file names.
            Arrays.sort(saved);
            for (File file : saved) {
                if (file.getName().endsWith(".jpg")) {
                    files.add(file);
                }
            }
        }
        GridView gridView = (GridView) findViewById(R.id.gridView);
        // Layout id 0 is passed because getView builds every cell itself and never inflates a
        // layout.
        gridView.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each bind decodes the whole file again. A recycled cell keeps its view but gets
                // the picture for its new position.
                image.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPath()));
                return image;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GallerySmokyView.this, SaveImageActivity.class);
                intent.putExtra("FinalURI", files.get(position).getPath());
                startActivity(intent);
            }
        });
    }
}
