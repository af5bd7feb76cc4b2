package com.velsarix.clearmanager.view.accessibility.groupsend;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A feature screen that HomeFragment opens.
 */
public class GroupassistantActivity extends AppCompatActivity {
}
