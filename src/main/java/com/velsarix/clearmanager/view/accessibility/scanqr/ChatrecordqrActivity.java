package com.velsarix.clearmanager.view.accessibility.scanqr;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A feature screen that HomeFragment opens.
 */
public class ChatrecordqrActivity extends AppCompatActivity {
}
