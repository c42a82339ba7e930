/*
 * Turns a file on disk into a content Uri from the app's FileProvider and guesses its MIME type
 * from the extension. It then hands the file to whatever activity views that type; when no app
 * can, it shows a toast instead of throwing.
 */
package com.raldavia.ParentApp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.raldavia.ParentApp.Helper.Common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a downloaded file (homework, notice, diary attachment) in an app that can show its type.
 */
public class SharedMethods {

    /**
     * Shows the file in a viewer app, through the app's FileProvider
     * (authority: package name + ".provider").
     *
     * @throws FileNotFoundException if the file is not there
     */
    public static void openFile(Context context, File url) throws IOException {
        // A missing file fails here with its full path, before FileProvider is asked for a Uri.
        if (!url.exists()) {
            throw new FileNotFoundException(url.getAbsolutePath());
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", url);

        // The extension comes from the file's own Uri string and is lower-cased before the lookup,
        // so "Notice.PDF" and "notice.pdf" resolve to the same type.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(url).toString()).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An unknown extension falls back to the wildcard type, so any viewer app may match.
        if (mimeType == null) {
            mimeType = "*/*";
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The receiving app gets read access to this content Uri only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // NEW_TASK lets callers pass a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing viewer only shows a toast; the method still returns normally.
            Common.normalToast(context, "No application found to open this file");
        }
    }
}
