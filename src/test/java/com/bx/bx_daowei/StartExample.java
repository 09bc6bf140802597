/*
 * Launches MainActivity through the launcher intent, against a stub backend and a fixed device
 * position. It lets queued work run for a few seconds, then prints the map centre and every
 * visible text, and saves a PNG of the screen. The server is started before launch so the app's
 * first requests are answered.
 */
package com.bx.bx_daowei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bx.bx_daowei.activity.MainActivity;
import com.bx.stub.server.BackendServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its users would, on its host: not a test. Run it with
 * mvn -B -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample {
    @Test
    public void start() throws Exception {
        // The backend, reached through the proxy setting; the device's position (Beijing).
        BackendServer server = JobSupport.startServer();
        // The position is set before launch so that the first location fix the map receives is
        // already this one.
        JobSupport.setPosition(39.9087, 116.3975);
        Application app = RuntimeEnvironment.getApplication();
        // The launcher's tap.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Thirty rounds of draining the main looper with 100 ms pauses, about three seconds in
        // all. This lets background responses arrive and post their results back to the UI thread.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        LatLng c = ((MapView) main.findViewById(R.id.bmapView)).getMap().getMapStatus().target;
        System.out.println("Map centre: " + c.latitude + ", " + c.longitude);
        View root = main.getWindow().getDecorView();
        System.out.println("Texts: " + texts(root, new StringBuilder()));
        // The decor view must be laid out by now, since a zero width or height would make
        // createBitmap throw. The qualifiers on the class give it a 360×640 dp window.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, which for the Maven run is the project
        // root.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/main-screen.png");
        server.stop();
    }

    /** Texts (or hints) of the views shown. */
    private static StringBuilder texts(View v, StringBuilder sb) {
        // A hidden view is skipped together with all of its children.
        if (!v.isShown()) return sb;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty text falls back to the hint. A view with neither adds nothing.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) sb.append('[').append(s).append("] ");
        }
        if (v instanceof ViewGroup) {
            // Children are visited depth first in child order, so the printed texts follow the
            // layout's tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
        return sb;
    }
}
