/*
 * Displays a text file's contents, either in a read-only field or in an editable one, chosen by a
 * boolean Intent extra. createIntent packs the path and the flag, and onCreate copies them into
 * static fields before initViews runs. initViews then picks the visible field, schedules line
 * numbering, loads the file line by line and wires the close and edit buttons. The static editor
 * and path are shared with the listener and helper objects built with this activity.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selterix.android.R;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 显示文件对话框界面
 */
public class Activity_Text_Show extends Activity_Base {

    String tag = "Activity_Text_Show";
    TextView titleView;
    /**
     * Static so the key, line-number and click helpers can reach whichever field is active;
     * initViews reassigns it every time it runs.
     */
    static EditText textEditor;
    static String filePath;
    private static boolean editMode;
    View.OnKeyListener keyListener = new TextKeyListener(this);

    /**
     * The extra keys must match the ones onCreate reads; a missing flag defaults to false, which
     * gives the read-only view.
     */
    public static Intent createIntent(
            Context context,
            String file_path,
            boolean is_son_script
    ) {
        Intent intent = new Intent(context, Activity_Text_Show.class);
        intent.putExtra("file_path", file_path);
        intent.putExtra("is_son_script", is_son_script);
        return intent;
    }

    private void initViews() {
        if (editMode) {
            findViewById(R.id.et_show_text).setVisibility(View.GONE);
            findViewById(R.id.et_text).setVisibility(View.VISIBLE);
            textEditor = (EditText) findViewById(R.id.et_text);
            textEditor.setOnKeyListener(keyListener);
        } else {
            findViewById(R.id.btn_text_edit).setVisibility(View.GONE);
            findViewById(R.id.et_text).setVisibility(View.GONE);
            findViewById(R.id.et_show_text).setVisibility(View.VISIBLE);
            textEditor = (EditText) findViewById(R.id.et_show_text);
        }
        // post defers the line-number update until the field has been attached and laid out.
        textEditor.post(new LineNumberUpdater(this));

        try {
            FileReader reader = new FileReader(filePath);
            BufferedReader bmfr = new BufferedReader(reader);
            StringBuffer sb = new StringBuffer();
            String line = null;
            line = bmfr.readLine();
            while (line != null) {
                sb.append(line);
                // Every line is re-terminated with CRLF whatever its original ending, so a file
                // holding "a\nb" is shown as "a\r\nb\r\n".
                sb.append("\r\n");
                line = bmfr.readLine();
            }
            textEditor.setText(sb.toString());
            bmfr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_text_edit).setOnClickListener(new CopyTextClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_text_show);

        // Both statics must be set here, before initViews reads them.
        filePath = getIntent().getStringExtra("file_path");
        editMode = getIntent().getBooleanExtra("is_son_script", false);

        initViews();
    }
}
