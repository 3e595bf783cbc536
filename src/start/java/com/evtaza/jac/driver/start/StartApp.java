package com.evtaza.jac.driver.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: starts the stand-in server on this machine, points the app at it (system property
 * jac.server), then under Robolectric creates the manifest's Application, opens the launcher activity and goes
 * on with each activity the app starts, the way a phone does. Prints the texts the screen shows and saves a PNG;
 * on the first start the user agrees to the privacy consent and the app goes on to its home screen, printed and
 * saved the same way (the PNG's name with "-home").
 */
public class StartApp {
    static String png = "start-screen.png";

    public static void main(String[] args) throws Exception {
        if (args.length > 0) png = args[0];
        // Robolectric loads Run in its own class loader, where this class's statics start afresh
        System.setProperty("jac.start.png", png);
        StandInServer server = StandInServer.start();
        System.setProperty("jac.server", server.url());
        System.out.println("stand-in server: " + server.url());
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("the app stopped: " + failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(org.robolectric.RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            String png = System.getProperty("jac.start.png", StartApp.png);
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = follow(open(launch));
            Dialog consent = showing();
            show(activity, consent, png);
            // the first start asks for consent: the user agrees, as on a phone, and the app goes on to its home
            View agree = consent != null ? consent.findViewById(com.evtaza.jac.driver.R.id.btnAgree) : null;
            if (agree != null) {
                agree.performClick();
                activity = follow(activity);
                show(activity, showing(), (png.endsWith(".png") ? png.substring(0, png.length() - 4) : png) + "-home.png");
            }
        }

        /** Opens each activity the app starts, as the system would, until the app starts none for a while. */
        private static Activity follow(Activity activity) throws ClassNotFoundException, InterruptedException {
            for (int quiet = 0, i = 0; quiet < 8 && i < 120; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(100); // answers of the stand-in server arrive on other threads
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    quiet++;
                } else {
                    activity = open(next);
                    quiet = 0;
                }
            }
            return activity;
        }

        private static Dialog showing() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        }

        /** Prints the texts the screen (and the dialog over it) shows and saves a picture of it. */
        private static void show(Activity activity, Dialog dialog, String file) throws Exception {
            View screen = activity.getWindow().getDecorView();
            System.out.println("screen: " + activity.getClass().getName());
            List<String> texts = new ArrayList<>();
            collect(screen, texts);
            View dialogView = dialog != null ? dialog.getWindow().getDecorView() : null;
            if (dialogView != null) collect(dialogView, texts);
            for (String text : texts) System.out.println("  " + text);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialogView != null) {
                canvas.translate((screen.getWidth() - dialogView.getWidth()) / 2f,
                        (screen.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file);
        }

        private static Activity open(Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            return controller.setup().get();
        }

        private static void collect(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) texts.add(text.toString());
            } else if (view.getContentDescription() != null) {
                texts.add(view.getContentDescription().toString());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
            }
        }
    }
}
