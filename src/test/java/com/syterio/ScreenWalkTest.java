package com.syterio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drateto.function.ViewIds;
import com.drateto.function.util.AppHelper;
import com.drateto.function.util.CustomListManager;
import com.drateto.securities.utility.TPParameters;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.SqliteCacheUtility;
import com.drateto.widget.DratetoTextView;
import com.drateto.widget.FinanceDataLayout;
import com.drateto.widget.FinanceRowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * StartLoginTest's way in on a phone of 360 x 740 dp, drawn with native graphics: the first screen,
 * the broker's login form, the main menu and the page or dialog that a touch on each menu item opens.
 * On each, every shown control (a text with words, an image, a view that takes clicks) has a size,
 * lies in the window (or in a list or scroller that brings it in), and a touch at its centre reaches it.
 * Each screen is drawn to target/walk/, with the place and size of its views.
 */
@Config(sdk = 35, qualifiers = "w360dp-h740dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends StartLoginTest {
    private final List<String> faults = new ArrayList<>();

    @Override
    protected void shown(MyDrateto activity, View screen, String name) throws Exception {
        check(screen, name);
        if (name.equals("the main menu")) {
            // as in MainMenuTest: the broker's parameters open trading (#TRADE=Y), and the account's
            // watch-list groups are kept (the watch list opens on the first)
            boolean openTrade = TPParameters.getInstance().isOpenTrade();
            TPParameters.getInstance().setOpenTrade(true);
            SqliteCacheUtility.putString(activity, "LIST_NAME_" + AppState.prodId + "_" + AppState.uniqueId, "1:自選群組一,2:自選群組二");
            CustomListManager.loadCustomLists(activity);
            int count = MainMenuTest.find(screen, RecyclerView.class).getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                AppHelper.openMainMenu(activity);
                idle();
                RecyclerView items = MainMenuTest.find(activity.findViewById(ViewIds.content_frame), RecyclerView.class);
                items.scrollToPosition(i);
                idle();
                View item = items.findViewHolderForAdapterPosition(i).itemView;
                View label = item.findViewById(ViewIds.menu_tv);
                String title = "menu item " + i + " " + text(label);
                if (label == null || !label.isShown() || title.endsWith("帳務查詢")) {
                    // the ad row (empty while no ad is shown); the account pages list the account menu of
                    // the broker's login reply, and this one carries none
                    continue;
                }
                Dialog before = ShadowDialog.getLatestDialog();
                touch(activity, item, title);
                check(activity.getWindow().getDecorView(), title);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog != before && dialog.isShowing()) {
                    check(dialog.getWindow().getDecorView(), title + " dialog");
                    dialog.dismiss();
                }
            }
            AppHelper.openMainMenu(activity);
            idle();
            MainMenuTest.find(activity.findViewById(ViewIds.content_frame), RecyclerView.class).scrollToPosition(0);
            idle();
            TPParameters.getInstance().setOpenTrade(openTrade); // the static state as this test found it
            assertTrue(String.join("\n", faults), faults.isEmpty());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** A touch (down and up) at the view's centre, after checking that the touch reaches it. */
    private void touch(MyDrateto activity, View view, String name) {
        Rect place = new Rect();
        view.getGlobalVisibleRect(place);
        View top = reached(activity.getWindow().getDecorView(), place.centerX(), place.centerY());
        if (top != view && !inside(top, view)) {
            faults.add(name + ": a touch reaches " + describe(top));
        }
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, place.centerX(), place.centerY(), 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, place.centerX(), place.centerY(), 0));
        idle();
    }

    /** Draws the screen and notes each control that is 0 px, off the window or not reached by a touch. */
    private void check(View screen, String name) throws Exception {
        idle();
        File folder = new File("target/walk");
        folder.mkdirs();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder views = new StringBuilder();
        check(screen, screen, name, false, "", views);
        try (FileOutputStream out = new FileOutputStream(new File(folder, name + ".txt"))) {
            out.write(views.toString().getBytes("UTF-8"));
        }
    }

    private void check(View screen, View view, String name, boolean scrolled, String indent, StringBuilder views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        views.append(indent).append(describe(view)).append(" at ").append(at[0]).append(',').append(at[1])
                .append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append('\n');
        CharSequence text = text(view);
        if ((text != null && text.toString().trim().length() > 0) || (view.isClickable() && !(view instanceof ViewGroup))
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null)) {
            Rect place = new Rect();
            boolean inWindow = view.getGlobalVisibleRect(place);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + ": " + describe(view) + " is " + view.getWidth() + "x" + view.getHeight() + " px");
            } else if (!scrolled && (!inWindow || place.width() < view.getWidth() || place.height() < view.getHeight())) {
                faults.add(name + ": " + describe(view) + " lies off the window at " + at[0] + "," + at[1]);
            } else if (inWindow) {
                View top = reached(screen, place.centerX(), place.centerY());
                if (top != view && !inside(top, view) && !inside(view, top)) {
                    faults.add(name + ": a touch on " + describe(view) + " reaches " + describe(top));
                }
            }
        }
        if (view instanceof ViewGroup) {
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof AbsListView || view instanceof RecyclerView
                    || view instanceof FinanceRowLayout || view instanceof FinanceDataLayout // quote rows page their columns sideways
                    || view.getClass().getName().contains("ViewPager") || view.getClass().getName().contains("NestedScrollView");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(screen, ((ViewGroup) view).getChildAt(i), name, scrolls, indent + "  ", views);
            }
        }
    }

    /** The top-most shown view at the window's point that draws something or takes touches. */
    private static View reached(View view, int x, int y) {
        Rect place = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(place) || !place.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        CharSequence text = text(view);
        boolean draws = (view.getBackground() != null && view.getBackground().getAlpha() != 0)
                || (text != null && text.length() > 0) || (view instanceof ImageView && ((ImageView) view).getDrawable() != null);
        return view.isClickable() || draws ? view : null;
    }

    private static boolean inside(View view, View group) {
        for (Object parent = view == null ? null : view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == group) {
                return true;
            }
        }
        return false;
    }

    private static CharSequence text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        return view instanceof DratetoTextView ? ((DratetoTextView) view).getText() : null;
    }

    private static String describe(View view) {
        if (view == null) {
            return "nothing";
        }
        String name = view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                name += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name += " #" + view.getId();
            }
        }
        CharSequence text = text(view);
        return text != null && text.length() > 0 ? name + " \"" + text + "\"" : name;
    }
}
