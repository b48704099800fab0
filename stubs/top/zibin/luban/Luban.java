// Stand-in for Luban: compresses images to smaller JPEG files on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    /** JPEG quality of the compressed files. */
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        public final Context context;
        public final List<Uri> sources = new ArrayList<>();
        /** Sources of this many KB or less are left as they are. */
        public int ignoreBy;
        public OnNewCompressListener compressListener;
        public OnRenameListener renameListener;
        public CompressionPredicate predicate;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreBy = sizeKb;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            renameListener = listener;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder load(List<Uri> uris) {
            sources.addAll(uris);
            return this;
        }

        /**
         * Compresses the sources on a background thread, a file beside itself and any other source
         * into the context's cache directory, and reports each one to the listener on the main thread.
         */
        public void launch() {
            List<Uri> work = new ArrayList<>(sources);
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (Uri uri : work) {
                    // A file source is named by its path, any other by its Uri.
                    String source = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                    File result = compress(uri, source);
                    if (compressListener != null) {
                        main.post(() -> {
                            if (result != null) {
                                compressListener.a(result, source);
                            } else {
                                compressListener.b(source);
                            }
                        });
                    }
                }
            }, "Luban").start();
        }

        /**
         * The file to use for the source: a new JPEG when it is over ignoreBy KB and the predicate
         * accepts it, else the source's own file; null when it can't be read, decoded or written,
         * or is left as it is but is not a file.
         */
        private File compress(Uri uri, String source) {
            try {
                byte[] bytes = read(uri);
                boolean accepted = predicate == null || predicate.a(source);
                if (!accepted || bytes.length <= ignoreBy * 1024L) {
                    return "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
                }
                // This stub decodes the whole image at full size, while Luban first picks a sample
                // size to scale it down and turns JPEGs by their EXIF orientation.
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return null;
                }
                String name = renameListener != null
                        ? renameListener.a(source) : System.currentTimeMillis() + ".jpg";
                // In this stub, a file source's output goes beside it and any other source's into
                // the cache directory itself; Luban writes to the directory set by setTargetDir,
                // or else to a subfolder of its cache directory.
                File dir = "file".equals(uri.getScheme()) ? new File(uri.getPath()).getParentFile() : context.getCacheDir();
                File target = new File(dir, name);
                try (OutputStream out = new FileOutputStream(target)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
                } finally {
                    bitmap.recycle();
                }
                return target;
            } catch (IOException e) {
                return null;
            }
        }

        private byte[] read(Uri uri) throws IOException {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new FileNotFoundException(uri.toString());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
                return out.toByteArray();
            }
        }
    }
}
