package com.velsarix.clearmanager.view.accessibility.senior;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A feature screen that HomeFragment opens.
 */
public class WechatFriendsActivity extends AppCompatActivity {
}
