package com.selterix.baselib.root;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs shell commands as root through the device's su.
 */
public class RootShell {
    /** Where a rooted Android device keeps su. */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/su/bin/su", "/system/sbin/su", "/vendor/bin/su"};

    /**
     * Runs the commands in order in one root shell. Success means su was found and the shell
     * exited with 0, that is the last command succeeded; the output is what the commands wrote to
     * standard output ("" when su is missing or denied).
     */
    public static CommandResult execute(String[] commands) {
        String su = findSu();
        if (su == null) {
            return new CommandResult(false, "");
        }
        try {
            Process process = new ProcessBuilder(su).start();
            StreamCollector output = new StreamCollector(process.getInputStream());
            StreamCollector errors = new StreamCollector(process.getErrorStream());
            output.start();
            errors.start();
            OutputStream input = process.getOutputStream();
            try {
                for (String command : commands) {
                    input.write((command + "\n").getBytes("UTF-8"));
                }
                input.write("exit\n".getBytes("UTF-8"));
                input.flush();
            } finally {
                input.close();
            }
            int exitCode = process.waitFor();
            output.join();
            errors.join();
            return new CommandResult(exitCode == 0, output.text());
        } catch (IOException e) {
            return new CommandResult(false, "");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new CommandResult(false, "");
        }
    }

    private static String findSu() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    /**
     * Whether the commands succeeded and what they printed.
     */
    public static class CommandResult {
        private final boolean success;
        private final String output;

        CommandResult(boolean success, String output) {
            this.success = success;
            this.output = output;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getOutput() {
            return output;
        }
    }

    /**
     * Reads a stream of the shell to its end, so the shell never blocks on a full pipe.
     */
    private static final class StreamCollector extends Thread {
        private final InputStream stream;
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        StreamCollector(InputStream stream) {
            this.stream = stream;
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[] buffer = new byte[4096];
            int count;
            try {
                while ((count = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
            } catch (IOException ignored) {
            }
        }

        String text() {
            try {
                return bytes.toString("UTF-8").trim();
            } catch (IOException e) {
                return "";
            }
        }
    }
}
