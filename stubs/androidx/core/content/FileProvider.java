// Stand-in for androidx.core's FileProvider (androidx.core:core): content Uris for files under the app's files, cache and external files directories, and the provider that opens them.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileProvider extends ContentProvider {

    /** The directories a shared file may lie under, by the root name its Uri carries. */
    static Map<String, File> roots(Context context) {
        // These roots are fixed by name; the library reads them from the provider's XML paths
        // meta-data.
        Map<String, File> roots = new LinkedHashMap<>();
        roots.put("files", context.getFilesDir());
        roots.put("cache", context.getCacheDir());
        File externalFiles = context.getExternalFilesDir(null);
        if (externalFiles != null) {
            roots.put("external_files", externalFiles);
        }
        return roots;
    }

    /**
     * content://authority/root-name/relative-path for a file under one of the roots; any other
     * file throws IllegalArgumentException.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path = canonicalPath(file);
        for (Map.Entry<String, File> root : roots(context).entrySet()) {
            String rootPath = canonicalPath(root.getValue());
            if (path.startsWith(rootPath + File.separator)) {
                String relative = path.substring(rootPath.length() + 1);
                return new Uri.Builder()
                        .scheme("content")
                        .authority(authority)
                        .encodedPath("/" + Uri.encode(root.getKey()) + "/" + Uri.encode(relative, "/"))
                        .build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    private static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
    }

    /** The file a Uri of getUriForFile names. */
    private File fileFor(Uri uri) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        File root = segments.isEmpty() ? null : roots(getContext()).get(segments.get(0));
        if (root == null) {
            throw new FileNotFoundException("No root for " + uri);
        }
        // The library also resolves the canonical file and throws SecurityException when it lies
        // outside the root; this stub does not check.
        return new File(root, TextUtils.join("/", segments.subList(1, segments.size())));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** The MIME type of the file's extension, application/octet-stream when it has none known. */
    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
            if (type != null) {
                return type;
            }
        }
        return "application/octet-stream";
    }

    /** Serves no rows: the files are read through openFile. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The library returns a cursor with the display name and size columns.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The library deletes the file and returns 1, or 0 when deletion fails.
        throw new UnsupportedOperationException("No external deletes");
    }
}
