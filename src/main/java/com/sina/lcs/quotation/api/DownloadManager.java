/*
 * Downloads one URL into app-private storage and streams progress to an RxJava observer. On an IO
 * thread, download() first runs createDownInfo, which makes a blocking request to learn the length
 * and picks a file name and folder. It then runs getRealFileName, which resets progress to 0, and
 * then DownloadSubscribe, which performs the real GET and emits the same DownloadInfo after each
 * chunk. The observer is called on the Android main thread. The downloadInfo and call fields hold
 * only the latest download, so cancel() can abort its running call and delete its partial file.
 */
package com.sina.lcs.quotation.api;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.pelrezo.framework.util.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {
    private Context context;
    private OkHttpClient mClient;
    private final String TAG;

    //记录下载数据
    private DownloadInfo downloadInfo;
    //手动调用暂停下载时需要
    private Call call;

    public DownloadManager(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mClient = !(builder instanceof OkHttpClient.Builder)?builder.build():NBSOkHttp3Instrumentation.builderInit(builder);
        TAG = this.getClass().getSimpleName();

        this.context = context;
    }

    /**
     * The observer receives DownloadInfo updates through onNext, onComplete once the file is fully
     * written, and onError if any stage throws.
     */
    public void download(final String url, DownLoadObserver observer) {
        Log.i(TAG, "url:" + url);
        //订阅观察者线程是子线程，回调在主线程
        Observable.just(url)
                .flatMap((Function<String, ObservableSource<DownloadInfo>>) s -> Observable.just(createDownInfo(s)))
                .map(new Function<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(DownloadInfo downloadInfo) throws Exception {
                        // getRealFileName only zeroes the progress, so every download started here
                        // begins at byte 0 and the Range header and append mode in
                        // DownloadSubscribe are not used on this path.
                        return getRealFileName(downloadInfo);
                    }
                })
                .flatMap((Function<DownloadInfo, ObservableSource<DownloadInfo>>) downloadInfo -> Observable.create(new DownloadSubscribe(downloadInfo)))
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程
                .subscribeOn(Schedulers.io())//上级被观察者在子线程
                .subscribe(observer);//注意，这里传入的是观察者
    }

    /**
     * call is set on the IO thread only once the request starts; before that, cancel() only runs
     * the file deletion.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
        deleteCacheFile();
    }

    private void deleteCacheFile() {
        // The file is deleted only while the length is unknown (-1) or fewer bytes than the total
        // have been written: total 5000 with progress 4096 deletes it, while progress 5000 keeps
        // it. With no download recorded, nothing happens.
        if (downloadInfo != null && (downloadInfo.getTotal() == -1 || downloadInfo.getProgress() < downloadInfo.getTotal())) {
            File file = new File(downloadInfo.getDir(), downloadInfo.getFileName());
            // The file is removed from disk right away.
            file.delete();
        }
    }


    private DownloadInfo createDownInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        // Blocking network call; it runs on the IO scheduler because download() subscribes on
        // Schedulers.io().
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setTotal(contentLength);
        // Text after the last '.' of the last path segment, including any query string:
        // "a/b.pdf?v=2" gives "pdf?v=2". With no '.', it is the whole last path segment.
        String lastSegment = url.substring(url.lastIndexOf('/') + 1);
        String extension = lastSegment.substring(lastSegment.lastIndexOf('.') + 1);
        // Hashing the full URL gives a stable name, so the same URL always maps to the same file,
        // such as an MD5 hex name plus ".pdf".
        downloadInfo.setFileName(MD5Utils.hexdigest(url)+"."+extension);
        // The folder is named after the extension, so files of different types land in separate
        // subfolders of the app's files directory, for example filesDir/pdf.
        String filePath = context.getFilesDir() + "/" + extension;
        downloadInfo.setDir(filePath);
        // Stored so that cancel() and deleteCacheFile() can find the file later; each new
        // download() replaces it.
        this.downloadInfo = downloadInfo;
        if (contentLength == -1) {
            // When the length is unknown, any file left under this name from an earlier run is
            // removed before the new download writes.
            deleteCacheFile();
        }

        return downloadInfo;
    }

    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        downloadInfo.setProgress(0);
        return downloadInfo;
    }


    /**
     * 获取下载长度
     */
    private long getContentLength(String downloadUrl) {
        // Asking for "identity" encoding keeps the server from compressing, so the reported length
        // matches the bytes that will be written. The probe is a full GET whose body is closed
        // without being read.
        Request request = new Request.Builder().get().url(downloadUrl).addHeader("Accept-Encoding", "identity").build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                long contentLength = body.contentLength();
                Log.i(TAG, "contentLength:"+contentLength);
                response.close();
                // A length of 0 is treated like unknown; OkHttp also reports -1 when no length
                // header is present. Non-success responses and IOExceptions yield -1 as well.
                return contentLength == 0 ? -1 : contentLength;
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }


    //执行下载并逐段发送进度
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        /**
         * Holds the same DownloadInfo instance as the outer field, and each onNext emits that one
         * mutated object, so observers should read its values at once rather than keep the
         * reference.
         */
        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();//已经下载好的长度
            long contentLength = downloadInfo.getTotal();//文件的总长度
            //初始进度信息
            e.onNext(downloadInfo);

            // If the total already equals the progress, no request is made: progress is set to 100
            // and the stream completes.
            if (contentLength == downloadLength) {
                downloadInfo.setProgress(100);
                e.onNext(downloadInfo);
                e.onComplete();
                return;
            }

            Request.Builder builder = new Request.Builder();
            //确定下载的范围,添加此头,则服务器就可以跳过已经下载好的部分
            if (contentLength != -1 && downloadLength != 0) {
                // Sent only when the total is known and some bytes already exist; for example,
                // progress 2048 of 5000 sends "bytes=2048-5000".
                builder.addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength);
            }
            Request request = builder.url(url)
                    .build();
            // Stored in the field before execute() so cancel() can abort this blocking call from
            // another thread; a cancelled call makes execute() or a read throw, which ends the
            // stream with onError.
            call = mClient.newCall(request);
            Response response = call.execute();
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                if (!response.isSuccessful()) {
                    // Throwing here still runs the finally block, which closes the response, and
                    // the exception reaches the observer as onError.
                    throw new IOException("Unexpected code " + response.code());
                }
                File dir = new File(downloadInfo.getDir());
                if (!dir.exists()) {
                    // mkdir creates one level only, which is enough because the parent is the
                    // app's files directory.
                    dir.mkdir();
                }
                File targetFile = new File(downloadInfo.getDir(), downloadInfo.getFileName());
                if (!targetFile.exists()){
                    targetFile.createNewFile();
                }
                is = response.body().byteStream();
                // Append mode only when starting from an offset: existing bytes are kept and new
                // data is added at the end. Otherwise the file is overwritten.
                fos = new FileOutputStream(targetFile, downloadLength != 0);
                byte[] buffer = new byte[2048];
                int len;
                long current = downloadLength;
                // Each read returns at most 2048 bytes and progress is the running byte count:
                // reads of 2048, 2048 and 904 emit 2048, 4096 and 5000.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    current += len;
                    downloadInfo.setProgress(current);
                    e.onNext(downloadInfo);
                }
                fos.flush();
            } finally {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                // Closed last on every path, so the connection is released even when reading or
                // writing failed.
                response.close();
            }
            // Reached only when the whole body was copied without an exception.
            e.onComplete();
        }
    }
}
