/*
 * Builds its layout in code: a vertical LinearLayout with a TextView for the title extra on top
 * and a WebView filling the rest, which then loads the url extra.
 */
package com.velsarix.clearmanager.view.main.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the extra "title" above a WebView that loads the extra "url".
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        layout.addView(title);
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        // Both the title and the url come from the intent that started this activity; a missing
        // title only leaves an empty line above the page.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
