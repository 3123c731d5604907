/*
 * Opens a script file named in the launching intent and shows its text in an editor control.
 * onCreate reads the path and refresh flag, applies chmodLuaFile to the file, sets up the title
 * bar's save button and then loads the text. Loading reads the file line by line, turns tabs into
 * spaces, ends each line with MyUtils.LINE_SEPARATOR, and keeps the result in scriptContent. The
 * save button starts hidden with TextShowSaveListener attached, and the text watcher is registered
 * before the text is set.
 */
package com.selterix.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selterix.android.R;
import com.selterix.android.util.MyUtils;
import com.selterix.android.util.TouchFileUtils;
import com.selterix.android.widget.EditorControl;
import com.selterix.android.widget.EditorEditText;
import com.selterix.baselib.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class Activity_Script_Text_Show extends Activity_Base {

    private final static String EXTRA_SCRIPT_PATH = "script_path";
    private final static String EXTRA_MAIN_SCRIPT_REFRESH = "main_script_refresh";

    String scriptPath;
    /**
     * Text as loaded, with tabs replaced and a separator after every line. A last line without a
     * newline gains one, so "a\tb" becomes "a b" plus the separator.
     */
    String scriptContent;
    boolean mainScriptRefresh;
    TextView rightButton;
    /**
     * Created with this activity as the field initializer runs, before onCreate.
     */
    private TextWatcher textWatcher = new ScriptTextWatcher(this);
    EditorEditText editor;

    /**
     * isMainRefresh is stored as main_script_refresh and read back in onCreate with a default of
     * false.
     */
    public static Intent createIntent(Context context, String path, boolean isMainRefresh) {
        Intent intent = new Intent(context, Activity_Script_Text_Show.class);
        intent.putExtra(EXTRA_SCRIPT_PATH, path);
        intent.putExtra(EXTRA_MAIN_SCRIPT_REFRESH, isMainRefresh);
        return intent;
    }

    private void loadScriptText() {
        LogUtils.d(this.logTag, this.scriptPath);
        editor = ((EditorControl) findViewById(R.id.scriptShowEdittext)).getEditorEditText();
        // The watcher is added before setText, so the initial load also triggers it.
        editor.addTextChangedListener(textWatcher);
        try {
            BufferedReader reader = new BufferedReader(new FileReader(this.scriptPath));
            StringBuilder sbBuilder = new StringBuilder();
            while (true) {
                String tmp = reader.readLine();
                if (tmp == null) {
                    break;
                }
                sbBuilder.append(replaceTabs(tmp));
                sbBuilder.append(MyUtils.LINE_SEPARATOR);
            }
            scriptContent = sbBuilder.toString();
            this.editor.setText(scriptContent);
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // rightButton must be set before this call, which is why onCreate assigns it first.
        this.rightButton.setVisibility(View.GONE);
        this.rightButton.setOnClickListener(new TextShowSaveListener(this));
    }

    public String replaceTabs(String s) {
        // Each tab becomes a single space, so indentation width is not preserved.
        return s.replace('\t', ' ');
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_script_text_show);
        scriptPath = getIntent().getStringExtra(EXTRA_SCRIPT_PATH);
        // The permission change is applied before the file is read below.
        TouchFileUtils.chmodLuaFile(new File(scriptPath));
        mainScriptRefresh = getIntent().getBooleanExtra(EXTRA_MAIN_SCRIPT_REFRESH, false);
        titleBar.setTitle(new File(scriptPath).getName());
        titleBar.setRightBtnText(R.string.save, getResources().getColor(R.color.grey_normal), null);
        rightButton = titleBar.getRightBtn();
        loadScriptText();
        ((InputMethodManager) getSystemService(Activity_Base.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editor.getWindowToken(), 0);
    }
}
