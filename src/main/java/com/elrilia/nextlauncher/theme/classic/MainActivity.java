/*
 * Shows the launcher layout and wires its two buttons. The download button opens a dialog listing
 * two stores; the chosen item's index picks a store URI prefix, and the launcher's listing is
 * opened there. The show button starts the launcher if it is installed. Each failure path shows a
 * short toast instead of letting an exception escape.
 */
package com.elrilia.nextlauncher.theme.classic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

public class MainActivity extends Activity {
    /** The launcher this theme is made for: the theme's package less ".theme.classic". */
    static final String LAUNCHER_PACKAGE = "com.elrilia.nextlauncher";
    private static final String[] STORES = {"market://details?id=", "amzn://apps/android?p="};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, or they return null and
        // setOnClickListener throws.
        setContentView(R.layout.launcher);
        findViewById(R.id.download_button).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.down_load_nextlauncher)
                .setItems(new CharSequence[] {getString(R.string.install_google_play),
                        getString(R.string.install_amazon_play)}, (dialog, which) -> {
                    try {
                        // When no installed app handles the URI scheme, startActivity throws
                        // ActivityNotFoundException, which is caught below.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORES[which] + LAUNCHER_PACKAGE)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, R.string.mark_cannot_use, Toast.LENGTH_SHORT).show();
                    }
                })
                .show());
        findViewById(R.id.show_button).setOnClickListener(v -> {
            // Returns null when the package is not installed or has no MAIN/LAUNCHER activity.
            Intent launcher = getPackageManager().getLaunchIntentForPackage(LAUNCHER_PACKAGE);
            if (launcher == null) {
                Toast.makeText(this, R.string.need_nextlauncher, Toast.LENGTH_SHORT).show();
            } else {
                startActivity(launcher);
            }
        });
    }
}
