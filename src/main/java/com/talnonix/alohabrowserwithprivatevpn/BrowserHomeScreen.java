package com.talnonix.alohabrowserwithprivatevpn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonex.multiscreenvideoplayer2019.R;

/**
 * The browser's start page: the address typed here opens in a browser tab (incognito when this page
 * was opened so).
 */
public class BrowserHomeScreen extends AppCompatActivity {
    /** Whether the primary banners of the browser screens are shown. */
    public static boolean countryAllowed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_home_screen);
        final EditText urlField = findViewById(R.id.homeUrl);
        findViewById(R.id.homeGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time and sent as typed, even when it is empty. The
                // incognito flag this page got is passed on, and it is false when absent.
                startActivity(new Intent(BrowserHomeScreen.this, SearchWebTab.class)
                        .putExtra("url", urlField.getText().toString())
                        .putExtra("isincogno", getIntent().getBooleanExtra("isincogno", false)));
            }
        });
    }
}
