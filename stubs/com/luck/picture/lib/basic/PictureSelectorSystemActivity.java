// Stand-in for PictureSelector's picking screen: asks the system picker for one image, copies it into the
// picker's sandbox directory, runs the compress engine on it and tells the selection's listener.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.FileDirMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureSelectorSystemActivity extends Activity {
    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 1;

    /** The selection whose forResult started this screen. */
    public static PictureSelectionModel selection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Always asks for one image, whatever the selection's chooseMode or selectionMode,
            // whereas PictureSelector's own screen honours both and can return several items.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        PictureSelectionModel model = selection;
        selection = null;
        Uri uri = data != null ? data.getData() : null;
        if (resultCode != RESULT_OK || uri == null) {
            model.resultListener.onCancel();
            finish();
            return;
        }
        // Only the four path fields are filled in here, whereas PictureSelector also gives each
        // LocalMedia its mime type, size and dimensions.
        LocalMedia media = new LocalMedia();
        media.path = uri.toString();
        if ("file".equals(uri.getScheme())) {
            media.realPath = uri.getPath();
        }
        File copy = copyToSandbox(uri);
        if (copy != null) {
            media.sandboxPath = copy.getPath();
        }
        if (model.compressEngine == null || copy == null) {
            deliver(model, media);
            return;
        }
        ArrayList<Uri> sources = new ArrayList<>();
        sources.add(Uri.fromFile(copy));
        // One source, so the first answer is the only one; a null result leaves the copy as it is.
        model.compressEngine.onStartCompress(getApplicationContext(), sources, (srcPath, resultPath) -> {
            media.compressPath = resultPath;
            deliver(model, media);
        });
    }

    private void deliver(PictureSelectionModel model, LocalMedia media) {
        runOnUiThread(() -> {
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(media);
            model.resultListener.onResult(result);
            finish();
        });
    }

    /** Copies the picked image into the sandbox directory (FileDirMap key 1); null when there is none or it fails. */
    private File copyToSandbox(Uri uri) {
        String dir = FileDirMap.dirMap.get(1);
        if (dir == null) {
            return null;
        }
        File directory = new File(dir);
        directory.mkdirs();
        File target = new File(directory, DateUtils.getCreateFileName("IMG_") + "." + extension(uri));
        try (InputStream in = getContentResolver().openInputStream(uri);
                OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return target;
        } catch (IOException e) {
            Log.w(TAG, "copy of " + uri + " failed", e);
            target.delete();
            return null;
        }
    }

    /** The file extension of the picked item: from its MIME type, else from its name, else jpg. */
    private String extension(Uri uri) {
        String type = getContentResolver().getType(uri);
        String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
        if (extension == null || extension.isEmpty()) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        return extension == null || extension.isEmpty() ? "jpg" : extension;
    }
}
