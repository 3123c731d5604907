/*
 * Opens a tapped entry in the resource browser. Folders become the new currentPath and are loaded
 * in place; files are routed by extension to a media chooser, the text viewer or ActivityPreview,
 * and anything else only shows a toast.
 */
package com.selterix.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.selterix.android.R;
import com.selterix.android.util.TouchFileUtils;

import java.io.File;
import java.util.Locale;

class ResourceItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Resource resource;

    ResourceItemClickListener(Activity_Resource resource) {
        this.resource = resource;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions run one ahead of files indices, so position 1 is files.get(0).
        File file = this.resource.files.get(position - 1);
        if (file.isDirectory()) {
            // The path bar shows once inside a subfolder.
            this.resource.rlFilePathShow.setVisibility(View.VISIBLE);
            this.resource.currentPath = this.resource.files.get(position - 1).getPath();
            this.resource.loadFiles(this.resource.currentPath);
        } else {
            TouchFileUtils.chmodLogOrResFile(file, false);
            // The name is lowercased first, so "Song.MP3" is tested as "song.mp3".
            String name = this.resource.files.get(position - 1).getName().toLowerCase(Locale.getDefault());
            // With no dot, lastIndexOf gives -1 and extPart is the whole name.
            String extPart = name.substring(name.lastIndexOf(".") + 1);
            String ext = extPart.toLowerCase();
            // matches tests the whole name and needs at least one character before the dot, so
            // "a.mp3" matches but ".mp3" falls through to the toast.
            if (name.matches(".+[.](mp3|mp4)")) {
                File mediaFile = this.resource.files.get(position - 1);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromFile(mediaFile);
                // Only mp3 and mp4 names reach here, so every non-mp3 name is typed video/mp4.
                if ("mp3".equals(ext)) {
                    intent.setDataAndType(uri, "audio/MP3");
                } else {
                    intent.setDataAndType(uri, "video/mp4");
                }

                Intent chooser = Intent.createChooser(intent, this.resource.getString(R.string.videos_selector));
                this.resource.startActivity(chooser);
            } else if (name.matches(".+[.](txt|log)")) {
                String path1 = this.resource.files.get(position - 1).getPath();
                Intent textIntent = Activity_Script_Text_Show.createIntent(this.resource, path1, false);
                this.resource.startActivity(textIntent);
            } else if (name.matches(".+[.](jpg|jpeg|png|bmp|gif)")) {
                String path = this.resource.files.get(position - 1).getPath();
                String fileName = this.resource.files.get(position - 1).getName();
                ActivityPreview.start(this.resource, path, fileName);
            } else {
                String toastText = this.resource.getString(R.string.res_not_support_open_type);
                // For example "notes.pdf" matches none of the patterns and only gets the
                // res_not_support_open_type toast.
                this.resource.showToast(toastText);
            }

        }
    }
}
