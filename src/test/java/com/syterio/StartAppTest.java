package com.syterio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.variable.object.AppState;
import com.drateto.widget.DratetoTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Starts the app as a launcher does: the manifest's Application, then the activity that answers
 * ACTION_MAIN / CATEGORY_LAUNCHER in the app's package. Prints the first screen's view tree.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartAppTest {

    @Test
    public void launcherActivityShowsTheFirstScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DratetoApplication);
        assertEquals(app.getString(R.string.app_pid), AppState.prodId);
        assertEquals(Integer.parseInt(app.getString(R.string.product_type)), AppState.productType);

        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        String name = found.get(0).activityInfo.name;
        assertEquals(MyDrateto.class.getName(), name);
        launch.setClassName(app, name);

        ActivityController<? extends Activity> started = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), launch).setup();
        Activity activity = started.get();
        assertFalse(activity.isFinishing());

        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), "", screen);
        System.out.println("First screen of " + name + ":\n" + screen);

        // The main layout: its tool bar, and the frame that holds the first page.
        assertShown(activity.findViewById(ViewIds.activity_toolbar));
        assertShown(activity.findViewById(ViewIds.content_frame));
        Fragment first = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ViewIds.content_frame);
        assertNotNull("no page in the content frame", first);
        System.out.println("First page: " + first.getClass().getName());
        assertShown(first.getView());
        started.pause().stop().destroy(); // the app is left: it stops listening for pushes
    }

    private static void assertShown(View view) {
        assertNotNull(view);
        assertTrue(view + " is not shown", view.isShown());
    }

    /** One line per shown view: its class, its id's name and the text it shows. */
    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            text = ((TextView) view).getText();
        } else if (view instanceof DratetoTextView) {
            text = ((DratetoTextView) view).getText();
        }
        if (text != null && text.length() > 0) {
            out.append(" \"").append(text).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
