/*
 * Downloads an app package by name, shows its progress in a status-bar notification and starts the
 * system installer when the file is complete. downNewFile ignores a name already in the download
 * map; otherwise it posts a 0% notification, whose tap opens the activity named by classname, and
 * calls downFile. The pool task picks a save directory by API level and checks the permission to
 * install unknown apps. It then streams the Retrofit response to disk on the io scheduler and
 * posts Messages with the notification id in arg1: 3 for progress, 2 for completion, 4 for
 * failure. apkDownloadHandler rebuilds the notification for each message, keeps the map current
 * and installs on completion. The notification manager, the last notification, the handler, the
 * context and the map are static, so all instances share them and each constructor replaces them.
 */
package com.pelrezo.framework.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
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
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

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

public class APKDownloadInstaller {
    /**
     * Replaced by each constructor. On API 24 and above the background task reads it to find the
     * cache directory.
     */
    private static Context context;
    /**
     * Overwritten by every downNewFile and downFile call. The handler's ticker text reads this
     * field, so the ticker shows the latest download's name rather than the name the message
     * belongs to.
     */
    private String name;
    /**
     * The task submitted here only subscribes to the request; the transfer runs on
     * Schedulers.io().
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(5);//固定五个线程来执行任务
    /**
     * Holds the most recently built notification; each build replaces it before nm.notify posts
     * it.
     */
    private static Notification notification;

    private static NotificationManager nm;
    static apkDownloadHandler downloadHandler;//处理一些和ui线程相关的信息
    static boolean cancelUpdate = false;//标记已经被取消
    /*记录下载中的任务及其进度*/

    public static Map<String, Integer> download = Collections.synchronizedMap(new HashMap<String, Integer>());

    public APKDownloadInstaller(Context con) {
        // On API 26 and above this creates a channel with sound, vibration and lights turned off,
        // so the frequent progress updates stay silent. Every builder below uses the same channel
        // id.
        nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
        //AndroidVersion >= Android 8.0
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //如果 Android 版本 >= Android 8.0
            android.app.NotificationChannel channel = new android.app.NotificationChannel("cn.com.sina.licaishi.channal_id", "文件下载", android.app.NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.enableLights(false);
            //注册通道
            nm.createNotificationChannel(channel);
        }
        // Looper.myLooper() binds message handling to the constructing thread. That thread must
        // therefore have a Looper, usually the main thread.
        downloadHandler = new apkDownloadHandler(Looper.myLooper(), con);
        context = con;
    }


    /**
     * 下载新文件
     *
     * @param classname 下载完成后跳转的页面
     * @param name      下载app或插件的名称
     * @param url       下载地址
     */
    public void downNewFile(String classname, String name, String url) {

        this.name = name;

        // A name still in the map means its download is in progress, so nothing happens. The entry
        // is removed on completion, on failure, or when install permission is missing.
        if (download.containsKey(name)) {
        } else {

            // The cast keeps the low 32 bits of the millisecond clock, so the id may be negative.
            // It serves as both the notification id and the PendingIntent request code, and every
            // later message carries it in arg1, so each update replaces the same notification.
            int notificationId = (int) System.currentTimeMillis();
            Intent intent = new Intent();
            // classname must name an activity of this app; that screen opens when the notification
            // is tapped.
            intent.setClassName(context, classname);
            //当点击消息时就会向系统发送openintent意图
            PushAutoTrackHelper.hookIntentGetActivity(context, notificationId, intent, 0);
            // From Android 12 a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE throws.
            PendingIntent pit = PendingIntent.getActivity(context, notificationId, intent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pit, context, notificationId, intent, 0);
            //一：创建一个通知
            //AndroidVersion >= Android 8.0（API 26）
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                // setOnlyAlertOnce stops re-posts under this id from alerting again. The builder
                // for versions before API 26 takes no channel id.
                notification = new NotificationCompat.Builder(context, "cn.com.sina.licaishi.channal_id")
                        .setAutoCancel(true)
                        .setContentTitle(name)
                        .setContentText("0%")
                        .setTicker(name + "开始下载")
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pit)
                        .setOnlyAlertOnce(true)//若第二次推送，则仅第一次有提醒音
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .build();

            } else {

                //Android版本 < Android 8.0
                notification = new NotificationCompat.Builder(context)
                        .setAutoCancel(true) //左右滑动删除这个通知;如果为false那么手动滑动删除只删除通知的内容，此通知依然在通知栏
                        .setContentTitle(name)
                        .setContentText("0%")
                        .setTicker(name + "开始下载")
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pit)
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .build();

            }


            // The entry is recorded before the notification is posted and the download starts, so
            // from here on a second call with the same name is ignored.
            download.put(name, 0);
            //2.运行通知
            nm.notify(notificationId, notification);

            PushAutoTrackHelper.onNotify(nm, notificationId, notification);


            downFile(classname, url, notificationId, name);//下载文件

        }
    }

    private void downFile(final String classname, final String url, final int notificationId, final String name) {
        this.name = name;
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    String filePath;
                    //根据系统版本选择保存目录
                    // From Android 7 on the package is kept in the app's own cache, where no other
                    // app can replace it before it is installed.
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        filePath = context.getCacheDir().getAbsolutePath() + "/";
                    } else if (android.os.Build.VERSION.SDK_INT >= 23) {
                        // API 23 saves into the public Downloads directory; older versions save
                        // into a fixed folder on external storage.
                        filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
                    } else {
                        filePath = Environment.getExternalStorageDirectory() + "/wcs/download/";
                    }

                    // Packages are saved as name + ".apk", so a repeated download of the same name
                    // overwrites the earlier file.
                    final String appName = name + ".apk";

                    final File apkFile = new File(filePath + appName);
                    Log.e("io", "downFile: "+"下载的文件地址："+filePath + appName);
                    // From API 27 the install permission is checked before anything is downloaded.
                    // Instanll checks it again from API 26 when installing.
                    if (apkFile != null && Build.VERSION.SDK_INT > 26) {
                        if (!AppUtils.INSTANCE.getContext().getPackageManager().canRequestPackageInstalls()) {
                            startInstallPermissionSettingActivity(AppUtils.INSTANCE.getContext());
                            // Dropping the entry and the notification lets a later call with the
                            // same name start over once permission is granted. No failure message
                            // is sent.
                            download.remove(name);
                            nm.cancel(notificationId);
                            return;
                        }
                    }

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

                                    Log.e("+++filePath", "" + filePath);
                                    try {

                                        File dir = new File(filePath);

                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        is = responseBody.byteStream();

                                        // contentLength() is -1 when the server sends no length.
                                        // Progress then stays at 0 and no progress messages are
                                        // sent.
                                        long total = responseBody.contentLength();
                                        File file = new File(filePath, appName);

                                        Log.e("+++file", "" + file.exists());

                                        if (!file.exists()) {
                                            file.createNewFile();
                                            Log.e("+++file", "create file");
                                        }

                                        // The output stream truncates any existing file, so no
                                        // bytes from an earlier download remain.
                                        fos = new FileOutputStream(file);
                                        long sum = 0;
                                        int lastProgress = 0;
                                        while (((len = is.read(buf)) != -1) && !cancelUpdate) {
                                            // Only the len bytes actually read are written; a read
                                            // can return fewer than the buffer's 2,048.
                                            fos.write(buf, 0, len);
                                            sum += len;

                                            // Example: 3,000 of 12,000 bytes gives 3000 / 12000 *
                                            // 100 = 25, so the notification shows 25%.
                                            int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;

                                            // 下载中
                                            if (lastProgress != progress) { //为了节约性能，更新ui的操作只在进度改变时通知handle去更新

                                                lastProgress = progress;//记录最后一次进度

                                                // The percentage is stored in the map rather than
                                                // sent in the message, because the handler reads it
                                                // from there when it rebuilds the notification.
                                                // msg.arg1 carries the notification id instead.
                                                if (!APKDownloadInstaller.download.isEmpty()) {//集合不为空说明有文件正在下载
                                                    APKDownloadInstaller.download.remove(name);
                                                    APKDownloadInstaller.download.put(name, progress);//更新进度记录
                                                    Message msg = downloadHandler.obtainMessage(3);//绑定msg信息
                                                    msg.arg1 = notificationId;//通知的id
                                                    Bundle data = new Bundle();
                                                    data.putString("classname", classname);
                                                    data.putString("name", name);//记录文件名，以区分
                                                    msg.setData(data);

                                                    downloadHandler.sendMessage(msg);//通知handle更新ui

                                                }
                                            }
                                        }
                                        // Skipped when cancelUpdate stopped the loop, so a
                                        // cancelled download leaves its entry and its notification
                                        // in place.
                                        if (!cancelUpdate) {
                                            Message msg = downloadHandler.obtainMessage(2);

                                            // The File reaches the handler in msg.obj, and the
                                            // handler passes it to Instanll.
                                            msg.obj = file; //传递文件用于安装app
                                            msg.arg1 = notificationId;
                                            Bundle data = new Bundle();
                                            data.putString("classname", classname);
                                            data.putString("name", name);
                                            msg.setData(data);
                                            downloadHandler.sendMessage(msg);
                                        }

                                    } catch (IOException e) {
                                        // Stream or file errors are reported as a connection
                                        // problem, and other exceptions as a generic failure. Both
                                        // messages carry the id, so the handler can cancel the
                                        // notification.
                                        e.printStackTrace();
                                        Message msg = downloadHandler.obtainMessage(4);
                                        msg.obj = "不能连接到服务器，请检查网络状态";
                                        Bundle data = new Bundle();
                                        data.putString("name", name);
                                        msg.setData(data);
                                        msg.arg1 = notificationId;
                                        downloadHandler.sendMessage(msg);
                                    } catch (Exception error) {
                                        error.printStackTrace();
                                        Message msg = downloadHandler.obtainMessage(4);
                                        msg.obj = "下载失败，请稍后重试";
                                        Bundle data = new Bundle();
                                        data.putString("name", name);
                                        msg.setData(data);
                                        msg.arg1 = notificationId;
                                        downloadHandler.sendMessage(msg);
                                    } finally {
                                        // Closed separately, so a failure closing the input does
                                        // not prevent closing the file.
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
                                    // Request-level failures arrive here without a body and are
                                    // reported the same way.
                                    throwable.printStackTrace();
                                    Message msg = downloadHandler.obtainMessage(4);
                                    msg.obj = "下载失败，请稍后重试";
                                    Bundle data = new Bundle();
                                    data.putString("name", name);
                                    msg.setData(data);
                                    msg.arg1 = notificationId;
                                    downloadHandler.sendMessage(msg);
                                }
                            });
                } catch (Exception error) {
                    // Catches exceptions raised on the pool thread while choosing the path,
                    // checking permission or subscribing.
                    error.printStackTrace();
                    Message msg = downloadHandler.obtainMessage(4);
                    msg.obj = "下载失败，请稍后重试";
                    Bundle data = new Bundle();
                    data.putString("name", name);
                    msg.setData(data);
                    msg.arg1 = notificationId;
                    downloadHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Handles the worker's messages on the constructing thread. Message 4 shows a toast, drops the
     * map entry and cancels the notification. Message 2 replaces the notification with a completed
     * one and installs. Message 3 rebuilds the notification with the current percentage. Message 0
     * shows a toast and drops the entry.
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
                        // This relies on every failure message setting msg.obj to a String.
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        download.remove(msg.getData().getString("name"));//移除集合中的失败任务
                        // msg.arg1 is the notification id, so the failed download's progress
                        // notification disappears.
                        nm.cancel(msg.arg1);
                        break;

                    case 0:
                        Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();

                        download.remove(msg.getData().getString("name"));//移除集合中的任务
                        break;
                    case 2:
                        Intent intent = new Intent();
                        // A new PendingIntent with the same request code is built because the
                        // notification is rebuilt from scratch on each update.
                        intent.setClassName(context, msg.getData().getString("classname"));
                        // arg1 carries the id set by downNewFile, which links this message to its
                        // notification.
                        int notificationId = msg.arg1;
                        //当点击消息时就会向系统发送openintent意图
                        PushAutoTrackHelper.hookIntentGetActivity(context, notificationId, intent, 0);
                        PendingIntent pit = PendingIntent.getActivity(context, notificationId, intent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                        PushAutoTrackHelper.hookPendingIntentGetActivity(pit, context, notificationId, intent, 0);

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            //AndroidVersion >= Android 8.0（API 26）
                            notification = new NotificationCompat.Builder(context, "cn.com.sina.licaishi.channal_id")
                                    .setAutoCancel(true)
                                    .setContentTitle(msg.getData().getString("name"))
                                    .setContentText("下载完成 100%")
                                    .setTicker(name + "开始下载")
                                    .setWhen(System.currentTimeMillis())
                                    .setContentIntent(pit)
                                    .setSmallIcon(android.R.drawable.stat_sys_download)
                                    .build();

                        } else {
                            //Android版本 < Android 8.0
                            notification = new NotificationCompat.Builder(context)
                                    .setAutoCancel(true) //左右滑动删除这个通知;如果为false那么手动滑动删除只删除通知的内容，此通知依然在通知栏
                                    .setContentTitle(msg.getData().getString("name"))
                                    .setContentText("下载完成 100%")
                                    .setTicker(name + "开始下载")
                                    .setWhen(System.currentTimeMillis())
                                    .setContentIntent(pit)
                                    .setSmallIcon(android.R.drawable.stat_sys_download)
                                    .build();

                        }


                        // Posting under the same id replaces the progress notification with the
                        // finished one.
                        nm.notify(notificationId, notification);

                        PushAutoTrackHelper.onNotify(nm, notificationId, notification);

                        // The entry is removed before installing, so the same name can be
                        // downloaded again even if the installer is dismissed.
                        download.remove(msg.getData().getString("name"));//移除集合中的已下载成功的任务
                        Instanll((File) msg.obj, context);//安装

                        break;

                    // The percentage comes from the download map, not from the message, so the
                    // text shows whatever the map last held for this name.
                    case 3:
                        Intent progressIntent = new Intent();
                        progressIntent.setClassName(context, msg.getData().getString("classname"));

                        int progressNotificationId = msg.arg1;
                        //当点击消息时就会向系统发送openintent意图
                        PushAutoTrackHelper.hookIntentGetActivity(context, progressNotificationId, progressIntent, 0);
                        PendingIntent progressPit = PendingIntent.getActivity(context, progressNotificationId, progressIntent, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                        PushAutoTrackHelper.hookPendingIntentGetActivity(progressPit, context, progressNotificationId, progressIntent, 0);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            //AndroidVersion >= Android 8.0（API 26）
                            notification = new NotificationCompat.Builder(context, "cn.com.sina.licaishi.channal_id")
                                    .setAutoCancel(true)
                                    .setContentTitle(msg.getData().getString("name"))
                                    .setContentText("正在下载 " + String.valueOf(download.get(msg.getData().getString("name"))) + "%")
                                    .setTicker(name + "开始下载")
                                    .setWhen(System.currentTimeMillis())
                                    .setContentIntent(progressPit)
                                    .setSmallIcon(android.R.drawable.stat_sys_download)
                                    .build();
                        } else {
                            //Android版本 < Android 8.0
                            notification = new NotificationCompat.Builder(context)
                                    .setAutoCancel(true) //左右滑动删除这个通知;如果为false那么手动滑动删除只删除通知的内容，此通知依然在通知栏
                                    .setContentTitle(msg.getData().getString("name"))
                                    .setContentText("正在下载 " + String.valueOf(download.get(msg.getData().getString("name"))) + "%")
                                    .setTicker(name + "开始下载")
                                    .setWhen(System.currentTimeMillis())
                                    .setContentIntent(progressPit)
                                    .setSmallIcon(android.R.drawable.stat_sys_download)
                                    .build();

                        }
                        // Each progress step re-posts the notification under the same id, which
                        // updates it in place.
                        nm.notify(progressNotificationId, notification);
                        PushAutoTrackHelper.onNotify(nm, progressNotificationId, notification);


                        break;
                }
            }
        }

    }
    private void Instanll(File file, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // If install permission is missing, the settings screen is opened. The installer intent
        // below is still started right after.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            if (Build.VERSION.SDK_INT >= 26 && !b) {
                startInstallPermissionSettingActivity(context);
            }
        }
        if (Build.VERSION.SDK_INT >= 24) {
            // From Android 7 a file:// URI handed to another app throws, so the installer gets
            // the FileProvider's content URI with read access.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared as packageName + ".fileprovider"
            // whose paths cover the directory used on API 24 and above; otherwise getUriForFile
            // throws IllegalArgumentException.
            intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 授权安装
     */
    private void startInstallPermissionSettingActivity(Context ct) {
        final Context context = ct;

        // The package URI limits the settings screen to this app's permission to install unknown
        // apps.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());

        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }
}
