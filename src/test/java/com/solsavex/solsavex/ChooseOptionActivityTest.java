/*
 * Checks the main menu: each button's tap starts the expected screen or intent, including the
 * store search and a share chooser. It also checks that back on each screen goes one step up, from
 * the three prank screens to the menu and from the menu to the start screen, and finishes the
 * screen it leaves.
 */
package com.solsavex.solsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseOptionActivityTest {

    /**
     * Each call builds a fresh menu, so getNextStartedActivity sees only the intent started by
     * this one button.
     */
    private static Intent click(int button) {
        ChooseOptionActivity menu = Robolectric.setupActivity(ChooseOptionActivity.class);
        menu.findViewById(button).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void eachMenuButtonDoesItsJob() {
        assertEquals(ChooseSuggestedPrankActivity.class.getName(), click(R.id.btnSuggestedPrank).getComponent().getClassName());
        assertEquals(CreateFakeCallActivity.class.getName(), click(R.id.btnCustomizePrank).getComponent().getClassName());
        assertEquals(CreateFakeSMS.class.getName(), click(R.id.btnFakeSMS).getComponent().getClassName());
        assertEquals("market://search?q=pub:Sample Studio", click(R.id.btnMoreGames).getDataString());
        // The share button starts a chooser; the share text sits in the intent it wraps under
        // EXTRA_INTENT.
        Intent share = click(R.id.btnShare).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Take a look this game is amazing!  http://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backLeadsToTheMenuAndFromItToTheStart() {
        // Each pair is a screen and the activity its back press must start.
        Class<?>[][] backs = {{CreateFakeSMS.class, ChooseOptionActivity.class},
                {CreateFakeCallActivity.class, ChooseOptionActivity.class},
                {ChooseSuggestedPrankActivity.class, ChooseOptionActivity.class},
                {ChooseOptionActivity.class, StartFakeCallActivity.class}};
        for (Class<?>[] back : backs) {
            // asSubclass lets entries of the Class<?> array feed setupActivity, and throws if an
            // entry is not an Activity.
            Activity screen = Robolectric.setupActivity(back[0].asSubclass(Activity.class));
            screen.onBackPressed();
            assertEquals(back[1].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
