/*
 * Adds HomeFragment into the container and shows a consent dialog while the stored privacy flag is
 * false. Agreeing stores the flag, so the dialog does not come back. Declining finishes the
 * activity and leaves the flag false, so the dialog shows again on the next launch.
 */
package com.velsarix.clearmanager.view.main.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.view.main.fragment.HomeFragment;
import com.weixin.tool.util.SharedUtil;

/**
 * The launcher. Hosts HomeFragment and, until the user agrees, asks for consent to the privacy
 * policy; AppContext starts the SDKs only once the privacy flag is stored.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
        // Reads through SharedUtil, so SharedUtil.init must have run before this activity is
        // created.
        if (!SharedUtil.getBoolean("privacy")) {
            // Not cancellable, so a back press or outside tap cannot close the dialog without a
            // choice.
            new AlertDialog.Builder(this)
                    .setTitle("隐私政策")
                    .setMessage("请阅读并同意隐私政策后使用本应用。")
                    .setCancelable(false)
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedUtil.putBoolean("privacy", true);
                        }
                    })
                    .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }
}
