package com.velsarix.clearmanager.view.accessibility.addfriend;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A feature screen that HomeFragment opens.
 */
public class WechatAddNearbyActivity extends AppCompatActivity {
}
