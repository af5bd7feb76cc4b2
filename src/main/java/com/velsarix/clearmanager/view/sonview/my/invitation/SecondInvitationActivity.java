package com.velsarix.clearmanager.view.sonview.my.invitation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home and invitation screens open.
 */
public class SecondInvitationActivity extends AppCompatActivity {
}
