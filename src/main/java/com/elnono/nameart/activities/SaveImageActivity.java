/*
 * Decodes the file named by extra "FinalURI" into R.id.imgFinal. A missing extra or file, or one
 * that isn't an image, makes decodeFile return null and leaves the view empty.
 */
package com.elnono.nameart.activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.elnono.nameart.R;

/** Shows the saved picture whose path comes in extra "FinalURI". */
public class SaveImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        ImageView imgFinal = (ImageView) findViewById(R.id.imgFinal);
        imgFinal.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("FinalURI")));
    }
}
