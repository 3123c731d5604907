package com.selterix.android.webserver;

import com.selterix.android.util.FileEvent;
import com.selterix.android.util.TouchFileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.SimpleWebServer;

/**
 * The Wi-Fi transfer server, on the served NanoHTTPD: serves the files of its root folder and
 * saves each file that the page's upload form posts to /upload into the app's lua folder, under
 * its own name. It serves from construction on, until stop().
 */
public class NanoHTTPD extends SimpleWebServer {

    public NanoHTTPD(int port, File root) {
        super(null, port, root, true);
        try {
            start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Response serve(IHTTPSession session) {
        if (session.getMethod() != Method.POST || !"/upload".equals(session.getUri())) {
            return super.serve(session);
        }
        Map<String, String> files = new HashMap<>();
        try {
            session.parseBody(files);
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
        // Each file of the form comes under its own part name, with its file name as that part's
        // parameter; a file field left empty comes with an empty name and is skipped.
        int saved = 0;
        for (Map.Entry<String, String> file : files.entrySet()) {
            List<String> names = session.getParameters().get(file.getKey());
            String name = names == null || names.isEmpty() ? "" : new File(names.get(0)).getName();
            if (!name.isEmpty()) {
                TouchFileUtils.copyFile(file.getValue(), new File(TouchFileUtils.getSelteRixDir("lua"), name).getPath());
                saved++;
            }
        }
        if (saved > 0) {
            EventBus.getDefault().post(FileEvent.FILE_CHANGE);
        }
        return newFixedLengthResponse(Response.Status.OK, MIME_HTML, "<p>" + saved
                + " file(s) saved to the phone's script folder.</p><p><a href=\"/\">Back</a></p>");
    }
}
