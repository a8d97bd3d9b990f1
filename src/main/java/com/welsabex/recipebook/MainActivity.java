package com.welsabex.recipebook;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Launcher activity: shows the privacy policy fragment as its content.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // The activity sets no layout, so the fragment's view fills the whole content area.
            // commit() only schedules the transaction, so the fragment's views do not exist
            // immediately after this call.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PrivacyPolicy())
                    .commit();
        }
    }
}
