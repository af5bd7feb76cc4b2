package com.velsarix.clearmanager.view.sonview.my;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home and invitation screens open.
 */
public class ContactmeActivity extends AppCompatActivity {
}
