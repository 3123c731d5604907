package com.selterix.android.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the header of a .tsp script file. The header is the JSON object on the file's first line;
 * the rest of the file is the script body, which only the engine reads.
 */
public class TspFileReader {

    /**
     * The header text, or an empty string when the file cannot be read.
     */
    public static String readScriptFile(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String header = reader.readLine();
            return header == null ? "" : header;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
