/*
 * Shows one wallpaper and sets it as the device wallpaper when the button is pressed. The
 * PATH_PICTURE extra carries an index into MainActivity.link as a decimal string. Picasso loads
 * that URL into imageView, and the button later copies whatever bitmap imageView holds into
 * WallpaperManager.
 */
package com.projeto.wallpapersproject;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.IOException;

public class ThemeActivity extends AppCompatActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        imageView = findViewById(R.id.imageView);
        // parseInt throws NumberFormatException when the extra is missing or not a number.
        int position = Integer.parseInt(getIntent().getStringExtra("PATH_PICTURE"));
        Picasso.with(this).load(MainActivity.link[position]).into(imageView);

        findViewById(R.id.button).setOnClickListener(v -> setWallpaper());
    }

    private void setWallpaper() {
        // Until Picasso has delivered the picture, the drawable is not a BitmapDrawable (null also
        // fails instanceof), so a toast is shown instead.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
            Toast.makeText(this, R.string.wallpaper_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap());
            Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
