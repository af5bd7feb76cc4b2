package com.velsarix.clearmanager.view.sonview.my.member;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the home and invitation screens open.
 */
public class MemberActivity extends AppCompatActivity {
}
