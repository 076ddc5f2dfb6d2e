package com.gmail.junichi.takuhaichecker;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the carriers' stand-in (stubs/carriers, built into target/carriers by the build) once per
 * test run as its own process, on the port and with the trust store that the test JVM's proxy
 * settings name (see the pom). -Dcarriers.data names another parcel file.
 */
final class CarrierStandIn {
    private CarrierStandIn() {
    }

    static synchronized void start() throws Exception {
        if (System.getProperty("carriers.started") != null) {
            return;
        }
        String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("carriers.classes"), "CarrierProxy",
                "--port", System.getProperty("https.proxyPort"), "--dir", System.getProperty("carriers.dir"),
                System.getProperty("carriers.data", "stubs/carriers/parcels.tsv"))
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("truststore")) {
            System.out.println(line);
        }
        if (line == null) {
            throw new IllegalStateException("the carriers' stand-in did not start");
        }
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
        System.setProperty("carriers.started", "true");
    }

    /** Opens the detail screen, enters the number, picks the carrier and searches, as a user does. */
    static DetailActivity search(String number, int carrier) throws InterruptedException {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.txtTracingNo.setText(number);
        detail.spinner.setSelection(carrier);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(carrier, detail.iTrader);
        detail.onClickSerch(null);
        waitForTasks();
        return detail;
    }

    /**
     * Waits until every AsyncTask queued so far has run (they run one after another on background
     * threads), then runs what they posted to the main thread.
     */
    static void waitForTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue("timed out", done.await(60, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
