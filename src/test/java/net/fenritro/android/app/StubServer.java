package net.fenritro.android.app;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the stand-in content server of stubs/ once per test run, unless one already listens. */
public final class StubServer {

    /**
     * Stays null when an existing listener was reused; only the shutdown hook reads it.
     */
    private static Process process;

    private StubServer() {}

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        // The script path is relative, so the JVM must run from the project root with python3 on
        // the PATH. Output and errors go together into a log file in the temp directory.
        process = new ProcessBuilder("python3", "stubs/server.py")
                .redirectErrorStream(true)
                .redirectOutput(new File(System.getProperty("java.io.tmpdir"), "jtiku-stub-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        // Polls up to 100 times at 100 ms each, about ten seconds plus connect timeouts, before
        // giving up.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        if (!listening()) {
            throw new IllegalStateException("stubs/server.py did not start");
        }
    }

    /**
     * Any TCP listener on port 80 counts, not only this server. Every connect failure, including
     * the 200 ms timeout, reads as not listening.
     */
    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 80), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
