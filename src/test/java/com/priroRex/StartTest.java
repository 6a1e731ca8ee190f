/*
 * Finds the activity that the package's launcher intent points to and starts it through
 * Robolectric's full lifecycle. It checks that this entry is `main` and prints the visible view
 * tree of the content area as an indented outline. It then asserts that the `ms` view is on
 * screen. Because the class comes from the manifest's launcher filter and not from a hard-coded
 * name, the test fails if that entry is moved to another activity.
 */
package com.priroRex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher entry, as Android does, and prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainScreenDrawn() throws Exception {
        // The package manager answers from the manifest's launcher intent filter; if none matched,
        // the result is null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.priroRex");
        Class<? extends Activity> entry = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the window visible, so views are laid out
        // as a launched screen would be.
        Activity activity = Robolectric.buildActivity(entry, launch).setup().get();

        assertEquals(main.class, entry);
        View content = activity.findViewById(android.R.id.content);
        StringBuilder screen = new StringBuilder("First screen of " + activity.getTitle() + ":\n");
        describe(content, "", screen);
        System.out.println(screen);
        assertTrue(activity.findViewById(R.id.ms).isShown());
    }

    /**
     * Appends one line per view, depth first, with two more spaces of indent per level; an
     * invisible or gone view is skipped together with its whole subtree.
     */
    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Only views that have an id get a name, printed as the resource entry name, e.g. "
            // #ms".
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Enabled views add nothing, so only disabled ones stand out in the printout.
        out.append(view.isEnabled() ? "" : " (disabled)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
