/*
 * Shows the about screen: the about string resource is formatted with the app's version name and
 * placed in textInfo.
 */
package com.projeto.wallpapersproject;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ((TextView) findViewById(R.id.textInfo)).setText(getString(R.string.about, BuildConfig.VERSION_NAME));
    }
}
