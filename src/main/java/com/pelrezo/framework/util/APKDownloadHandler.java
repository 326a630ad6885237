/*
 * Downloads an app package or a plugin file in the background, writes it to disk and reports the
 * outcome on the thread that built the handler. downNewFile skips a name already in the shared
 * download map; otherwise it records the name at 0 and calls downFile. downFile's pool task starts
 * a Retrofit download, and the response body is streamed to a file on the RxJava io scheduler.
 * Progress (what 3, plugin downloads only), completion (2) and failure (4) are posted as Messages
 * to apkDownloadHandler. That handler keeps the download map current, calls the
 * ApkDownloadListener and, for non-plugin downloads, launches the system installer. The map, the
 * cancel flag, the handler and the context are static, so all instances share them and the newest
 * constructor replaces the handler and context.
 */
package com.pelrezo.framework.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class APKDownloadHandler {

    /**
     * Application context, held statically and replaced by each new instance.
     */
    private static Context context;
    /**
     * Shared by all instances. Each task only subscribes to the request and returns, because the
     * transfer itself runs on Schedulers.io().
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(5);//固定五个线程来执行任务

    static apkDownloadHandler downloadHandler;//处理一些和ui线程相关的信息
    /**
     * Checked on every pass of the read loop and before completion is reported. Once it is true,
     * the loop stops and no completion message is sent.
     */
    static boolean cancelUpdate = false;//标记已经被取消

    /*记录下载中的任务及其进度*/
    public static Map<String, Integer> download = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * The handler reads this when the completion message arrives; it is not stored per download.
     * The flag from the latest downNewFile call therefore decides whether a finished file is
     * treated as a plugin.
     */
    private boolean isupdate_plugin = true;//下载插件
    private final apkDownloadHandler handler;

    public APKDownloadHandler(Context con) {
        // Looper.myLooper() ties message handling to the calling thread. This object must
        // therefore be built on a thread that has a Looper, typically the main thread.
        handler = new apkDownloadHandler(Looper.myLooper(), con.getApplicationContext());
        downloadHandler = handler;
        context = con.getApplicationContext();
    }


    /**
     * 下载新文件
     *
     * @param classname 下载完成后跳转的页面，如果本次下载为插件请置空
     * @param name      下载app或插件的名称
     * @param url       下载地址
     */
    public void downNewFile(String classname, String name, String url, boolean iscommon_plugin) {

        // A name already in the map means that download is still running or reporting, so the call
        // does nothing. The entry is removed once a success or failure message is handled.
        if (download.containsKey(name)) {
        } else {

            download.put(name, 0);

            this.isupdate_plugin = iscommon_plugin;
            downFile(classname, url, name, iscommon_plugin);//下载文件
        }
    }

    /**
     * 下载文件
     *
     * @param classname 下载完成后跳转的页面，如果本次下载为插件请置空
     * @param url       下载地址
     * @param appname   下载app或插件的名称
     */
    private void downFile(final String classname, final String url, final String appname, final boolean iscommon_plugin) {
        final apkDownloadHandler downloadHandler = handler;

        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    String filePath;

                    // 下载插件和下载apk为串行流程，插件的保存名暂未动态生成
                    if (iscommon_plugin) {
                        // Plugin files go to PlugInUtils.installPath. That path must end with a
                        // separator, because plugin_path is later built by plain string
                        // concatenation.
                        filePath = PlugInUtils.installPath;
                    } else {
                        filePath = Environment.getExternalStorageDirectory() + "/wcs/download/";
                    }

                    String appName;
                    if (iscommon_plugin) {
                        appName = appname + ".apk";
                        PlugInUtils.plugin_apkName=appname;
                    } else {
                        // Every app package is written under the same fixed name, so a new
                        // download overwrites the previous file.
                        appName = "wcsdownload.apk";
                    }

                    // The request runs on the io scheduler and the body is consumed there too, so
                    // the disk writes run on neither the pool thread nor the UI thread.
                    RetrofitClient.getRetrofit()
                            .create(ApiService.class)
                            .downFile(url)
                            .subscribeOn(Schedulers.io())
                            .unsubscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Consumer<ResponseBody>() {
                                @Override
                                public void accept(ResponseBody responseBody)
                                        throws Exception {
                                    InputStream is = null;
                                    byte[] buf = new byte[2048];
                                    int len = 0;
                                    FileOutputStream fos = null;
                                    // 储存下载文件的目录
                                    try {

                                        File dir = new File(filePath);

                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        is = responseBody.byteStream();

                                        // contentLength() is -1 when the length is unknown, which
                                        // keeps progress at 0 below.
                                        long total = responseBody.contentLength();
                                        File file = new File(filePath, appName);

                                        if (!file.exists()) {
                                            file.createNewFile();
                                        }

                                        // Opening the stream truncates any file of the same name,
                                        // so nothing from an earlier download is kept.
                                        fos = new FileOutputStream(file);
                                        long sum = 0;
                                        int lastProgress = 0;
                                        while (((len = is.read(buf)) != -1) && !cancelUpdate) {
                                            // Only the len bytes actually read are written; a read
                                            // can return fewer than the buffer's 2,048.
                                            fos.write(buf, 0, len);
                                            sum += len;

                                            // Example: after 1,024 of 4,096 bytes, 1024 / 4096 *
                                            // 100 gives 25. With an unknown total the value stays
                                            // 0, so no progress message is ever sent.
                                            int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;

                                            // 下载中
                                            if (lastProgress != progress) { //为了节约性能，更新ui的操作只在进度改变时通知handle去更新

                                                lastProgress = progress;//记录最后一次进度

                                                // Only plugin downloads report progress. App package
                                                // downloads send nothing until they finish or fail.
                                                if (iscommon_plugin) {//通知

                                                    // The entry is only refreshed while the map is
                                                    // non-empty. The listener later reads the percentage
                                                    // from this map, not from msg.arg1.
                                                    if (!APKDownloadHandler.download.isEmpty()) {//集合不为空说明有文件正在下载
                                                        APKDownloadHandler.download.remove(appname);
                                                        APKDownloadHandler.download.put(appname, progress);//更新进度记录
                                                        Message msg = downloadHandler.obtainMessage(3);//绑定msg信息
                                                        msg.arg1 = progress;//记录进度
                                                        Bundle data = new Bundle();
                                                        data.putString("name", appname);//记录文件名，以区分
                                                        msg.setData(data);
                                                        downloadHandler.sendMessage(msg);//通知handle更新ui

                                                    }

                                                }
                                            }
                                        }
                                        // Reached when the stream ends or cancelUpdate is set. A
                                        // cancelled download sends no message, so its map entry
                                        // stays in place.
                                        if (!cancelUpdate) {
                                            Message msg = new Message();
                                            msg.what = 2;
                                            msg.obj = file; //传递文件用于安装app
                                            msg.arg1 = (int) (System.currentTimeMillis() / 1000);
                                            Bundle data = new Bundle();
                                            if (iscommon_plugin) {
                                                // Only plugins pass a path to the listener. For app
                                                // packages the handler passes an empty string and
                                                // installs the File in msg.obj instead.
                                                data.putString("plugin_path", filePath + appName);
                                            }
                                            data.putString("name", appname);
                                            msg.setData(data);
                                            downloadHandler.sendMessage(msg);
                                        }
                                    } catch (IOException e) {
                                        // An IOException while reading or writing is reported as a
                                        // connection problem; other exceptions are reported as a
                                        // generic failure. Both post what 4 with the name, so the
                                        // handler can drop the map entry.
                                        e.printStackTrace();
                                        Message msg = downloadHandler.obtainMessage(4);
                                        Bundle data = new Bundle();
                                        data.putString("name", appname);
                                        msg.setData(data);
                                        msg.obj = "不能连接到服务器，请检查网络状态";
                                        downloadHandler.sendMessage(msg);
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        Message msg = downloadHandler.obtainMessage(4);
                                        msg.obj = "下载失败，请稍后重试";
                                        Bundle data = new Bundle();
                                        data.putString("name", appname);
                                        msg.setData(data);
                                        downloadHandler.sendMessage(msg);
                                    } finally {
                                        // Each stream is closed in its own try, so a failure
                                        // closing one does not skip closing the other.
                                        try {
                                            if (is != null)
                                                is.close();
                                        } catch (IOException e) {
                                        }
                                        try {
                                            if (fos != null)
                                                fos.close();
                                        } catch (IOException e) {
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Called when the request itself fails before any body
                                    // arrives; reported the same way as a connection error.
                                    throwable.printStackTrace();
                                    Message msg = downloadHandler.obtainMessage(4);
                                    msg.obj = "不能连接到服务器，请检查网络状态";
                                    Bundle data = new Bundle();
                                    data.putString("name", appname);
                                    msg.setData(data);
                                    downloadHandler.sendMessage(msg);
                                }
                            });


                } catch (Exception error) {
                    // Covers exceptions thrown on the pool thread while choosing the path or
                    // building and subscribing to the request.
                    error.printStackTrace();
                    Message msg = downloadHandler.obtainMessage(4);
                    msg.obj = "下载失败，请稍后重试";
                    Bundle data = new Bundle();
                    data.putString("name", appname);
                    msg.setData(data);
                    downloadHandler.sendMessage(msg);
                }

            }
        });


    }


    /**
     * Runs on the Looper given at construction and turns the worker's messages into UI effects.
     * what 4 means failure, 2 completion and 3 progress. Message 0 shows msg.obj and drops the
     * entry without calling the listener.
     */
    @SuppressLint("HandlerLeak")
    class apkDownloadHandler extends Handler {

        private Context context;

        public apkDownloadHandler(Looper looper, Context con) {
            super(looper);
            context = con;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {

                switch (msg.what) {

                    case 4:
                        // msg.obj must not be null here; every failure message built above sets it
                        // to a String.
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();

                        if (!download.isEmpty()) {
                            download.remove(msg.getData().getString("name"));//移除集合中的失败任务
                        }

                        //failed
                        if (apkDownloadListener != null) {
                            apkDownloadListener.onFailed();
                        }

                        break;

                    case 0:
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();

                        if (!download.isEmpty()) {
                            download.remove(msg.getData().getString("name"));//移除集合中的任务
                        }

                        break;
                    case 2:

                        if (!download.isEmpty()) {
                            download.remove(msg.getData().getString("name"));//移除集合中的已下载成功的任务
                        }

                        if (apkDownloadListener != null) {
                            Bundle bundle = msg.getData();
                            String file_path = "";
                            // file_path stays empty unless the shared isupdate_plugin flag is set
                            // at the moment this message is handled.
                            if (isupdate_plugin) {//下载文件
                                file_path = bundle.getString("plugin_path");
                            }
                            apkDownloadListener.onComplete(file_path, bundle.getString("name"));
                        }
                        if (!isupdate_plugin) {//下载安装包
                            Instanll((File) msg.obj, context);//安装
                        }

                        break;

                    case 3:

                        if (apkDownloadListener != null) {
                            // The map entry must still exist, because the stored Integer is
                            // unboxed for onProgress. msg.arg1 carries the same percentage but is
                            // not read here.
                            apkDownloadListener.onProgress(download.get(msg.getData().getString("name")));
                        }

                        break;
                }

            }
        }
    }

    private void Instanll(File file, Context context) {
        // 7.0及以上通过FileProvider授权安装
        Intent intent = new Intent();
        // NEW_TASK is required because the activity is started from an application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        if (android.os.Build.VERSION.SDK_INT >= 24) {

            // From API 24 the installer receives a FileProvider content URI with read permission
            // granted. The authority must match the provider declared as packageName +
            // ".fileprovider"; otherwise getUriForFile throws IllegalArgumentException.
            Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }


    /**
     * 授权安装
     */
    private void startInstallPermissionSettingActivity(Context ct) {
        final Context context = ct;

        // The package URI limits the settings screen to this app's switch for installing from
        // unknown sources. That settings action is available from API 26.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());

        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * Optional; every handler branch checks it for null before calling it.
     */
    private ApkDownloadListener apkDownloadListener;

    public ApkDownloadListener getApkDownloadListener() {
        return apkDownloadListener;
    }

    public void setApkDownloadListener(ApkDownloadListener apkDownloadListener) {
        this.apkDownloadListener = apkDownloadListener;
    }

    public interface ApkDownloadListener {

        void onComplete(String filepath, String plugin_name);//下载完成的回调

        void onProgress(int current);

        void onFailed();
    }

}
