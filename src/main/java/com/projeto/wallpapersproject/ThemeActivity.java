package com.projeto.wallpapersproject;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
        // MainActivity sends the tapped position as decimal text.
        int position = Integer.parseInt(getIntent().getStringExtra("PATH_PICTURE"));
        Picasso.with(this).load(MainActivity.link[position]).into(imageView);

        findViewById(R.id.button).setOnClickListener(v -> setWallpaper());
    }

    private void setWallpaper() {
        // Picasso's drawable is a BitmapDrawable; until the picture arrives there is none.
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            Toast.makeText(this, R.string.wallpaper_not_loaded, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) drawable).getBitmap());
            Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
