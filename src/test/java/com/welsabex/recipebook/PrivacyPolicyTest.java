/*
 * Robolectric tests launching MainActivity, whose onCreate adds the PrivacyPolicy fragment, and
 * checking the policy text and button it shows. Each test gets a fresh activity from the setup
 * method, then either reads the rendered text or clicks the button and inspects the started intent
 * or latest toast.
 */
package com.welsabex.recipebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() drives the activity through its lifecycle, so the fragment's views exist before
        // tests look them up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void opensOnRenderedPolicyWithButton() {
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.privacy)).getText();
        String shown = text.toString();
        assertTrue(shown.trim().startsWith("Privacy Policy"));
        assertTrue(shown.endsWith("contact us at : support@app.example"));
        // No angle bracket means markup became spans, not raw text.
        assertFalse(shown.contains("<"));
        StyleSpan heading = text.getSpans(0, shown.indexOf("Policy"), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, heading.getStyle());
        assertTrue(activity.findViewById(R.id.privacyweb).isShown());
    }

    @Test
    public void buttonOpensFullPolicy() {
        activity.findViewById(R.id.privacyweb).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://policy.example/privacy.php", intent.getDataString());
        // A successful start leaves no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void buttonShowsToastWhenNoAppCanOpenPolicy() {
        // With activity checking on, the view intent finds no handler, so the click takes the
        // toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.privacyweb).performClick();
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
