// Stand-in for OkGo 2.x's FileCallback: saves the response body as destFileDir/destFileName,
// reporting progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        long start = System.currentTimeMillis();
        long done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                final long current = done;
                final long elapsed = Math.max(1, System.currentTimeMillis() - start);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        downloadProgress(current, total, total > 0 ? current * 1f / total : 0, current * 1000 / elapsed);
                    }
                });
            }
        }
        return file;
    }
}
