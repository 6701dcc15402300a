/*
 * Shows the SDK's floating button in the activity's own window and hides or removes it on request.
 * createFloatView inflates the layout and wires the icon to toggle the menu. It wires the four
 * entries and the close image to one FloatMenuClickListener and adds the view at the left edge, a
 * third of the way down. It then creates the main-looper FloatViewHandler and starts an
 * IdleTimerTask thread. idleTime and stopped are shared with that thread, hence volatile. Each tap
 * or visibility change resets idleTime to 1.
 */
package com.oblelio.fusionsdk.sdks.kkuusdk.core;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblelio.fusionsdk.resource.util.DrawableUtils;
import com.oblelio.fusionsdk.resource.util.ResourceManager;
import com.oblelio.fusionsdk.resource.util.UiStringTable;
import com.oblelio.fusionsdk.util.JyLog;
import com.oblelio.fusionsdk.util.ScreenUtil;

/**
 * The floating button in the game activity's window. A tap opens its menu (account, gift, forum,
 * help); after ten idle ticks of IdleTimerTask it moves to the nearer screen edge.
 */
public final class FloatViewManager {
    /**
     * Created when the class loads, so getInstance never returns null and all callers share one
     * button.
     */
    private static FloatViewManager instance = new FloatViewManager();

    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    View floatView;
    FloatViewHandler handler;
    /**
     * Idle ticks since the last touch; 1 right after one, and not counted while 0 or less.
     */
    volatile int idleTime;
    /**
     * Starts true and is set false only in createFloatView, just before the timer thread starts.
     */
    volatile boolean stopped = true;
    private View menuLayout;

    public static FloatViewManager getInstance() {
        return instance;
    }

    static void resetIdleTimer(FloatViewManager manager) {
        manager.idleTime = 1;
    }

    /**
     * Adds the button to the activity's window once; later calls keep the one that is there.
     */
    public void createFloatView(Activity activity) {
        // Returns at once while a button exists, so a second activity calling this keeps the
        // button in the first activity's window.
        if (floatView != null) {
            return;
        }
        ResourceManager resources = ResourceManager.getInstance(activity);
        floatView = resources.inflateLayout("jy_kkuu_float_view");
        menuLayout = floatView.findViewWithTag("float_view_menu_ly");
        ImageView icon = (ImageView) floatView.findViewWithTag("float_view_icon_im");
        ImageView closeImage = (ImageView) floatView.findViewWithTag("float_view_close_im");
        DrawableUtils.setImageDrawable(icon, resources.getDrawable("jy_float_icon", false));
        DrawableUtils.setImageDrawable(closeImage, resources.getDrawable("jy_delete_bg", false));
        LinearLayout account = menuEntry("float_view_account_ly", "lw_account");
        LinearLayout gift = menuEntry("float_view_gift_ly", "lw_gift");
        LinearLayout forum = menuEntry("float_view_forum_ly", "lw_forum");
        LinearLayout help = menuEntry("float_view_help_ly", "lw_help");
        FloatMenuClickListener menuListener = new FloatMenuClickListener(this, account, gift, forum, help, closeImage);
        for (View entry : new View[] {account, gift, forum, help, closeImage}) {
            entry.setOnClickListener(menuListener);
        }
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetIdleTimer(FloatViewManager.this);
                menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        windowManager = activity.getWindowManager();
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With LEFT|TOP gravity, x and y are pixel offsets from the window's top-left corner; e.g.
        // on a display 1920 px high the button starts at x 0, y 640.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = windowManager.getDefaultDisplay().getHeight() / 3;
        windowManager.addView(floatView, layoutParams);

        // The handler is bound to the main looper, the thread that owns the view, and gets the
        // display and 48 dp converted to pixels.
        handler = new FloatViewHandler(this, Looper.getMainLooper(), windowManager.getDefaultDisplay(), ScreenUtil.dip.toPx(48.0F));
        // stopped is cleared and idleTime reset before the thread starts, so the thread begins
        // with stopped false and a count of 1.
        stopped = false;
        resetIdleTimer(this);
        new Thread(new IdleTimerTask(this)).start();
    }

    private LinearLayout menuEntry(String tag, String label) {
        LinearLayout entry = (LinearLayout) floatView.findViewWithTag(tag);
        ((TextView) entry.getChildAt(0)).setText(UiStringTable.getString(label));
        return entry;
    }

    public void setFloatViewVisible(boolean visible) {
        // Calling this before createFloatView, or after destroyFloatView, only logs an error.
        if (floatView == null) {
            JyLog.e(UiStringTable.getString("show_floatviwe_before_create"));
            return;
        }
        floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
        resetIdleTimer(this);
    }

    public boolean isFloatVisible() {
        // Read once into a local, so a concurrent destroy between the null check and the call
        // cannot make it throw.
        View view = floatView;
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Takes the button out of the window and stops its idle timer.
     */
    public void destroyFloatView() {
        // stopped is set before the view is removed, and the fields are nulled so that a later
        // createFloatView builds a new button.
        stopped = true;
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
        }
        floatView = null;
        layoutParams = null;
    }
}
