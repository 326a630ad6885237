/*
 * Uploads one local file as a multipart POST on a background thread and announces the outcome.
 * doInBackground stores the path, streams the file in 8 KB chunks while publishing a percentage,
 * and returns the first response line or a fixed failure string. onPostExecute packs the type,
 * path, success flag, response and optional extras into a map, adds a duration in seconds for
 * audio and video, and posts it.
 */
package com.pelrezo.framework.util;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.pelrezo.framework.network.volley.MessageEvent;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes two parameters: the local file path first, then the upload URL. The outcome is posted on
 * EventBus as MessageEvent EVENT_UPLOAD_PICTURE_RESULT (9003), whatever the upload type, never
 * returned to the caller directly.
 */
public class UploadTask extends AsyncTask<String, Integer, String> {
    /**
     * Upload kinds kept in type; only UPLOAD_AUDIO and UPLOAD_VODEO add a duration to the posted
     * map.
     */
    public static final int UPLOAD_IMAGE = 1;
    public static final int UPLOAD_AUDIO = 2;
    public static final int UPLOAD_VODEO = 3;
    /**
     * Set in doInBackground and read afterwards by onPostExecute and getVodeoDuration.
     */
    private String filePath;
    private int type;
    private Object mExtras;//额外的参数，可以传递给eventbus
    public UploadTask(int type, Object extras){
        this(type);
        mExtras = extras;
    }

    public UploadTask(int type) {
        this.type = type;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("localPath", filePath);
        // The flag is false only when doInBackground returned its failure string; any other
        // returned line counts as success.
        params.put("result", !"上传失败".equals(s));
        params.put("data", s);
        if(mExtras != null){
            params.put("extras", mExtras);
        }
        if(type == UPLOAD_VODEO || type == UPLOAD_AUDIO){
            params.put("duration",getVodeoDuration());
        }
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_UPLOAD_PICTURE_RESULT, params));
    }

    /**
     * Returns whole seconds as a string, or null if the retriever cannot read the file or reports
     * no duration; for example, 125700 ms becomes "125".
     */
    private String getVodeoDuration() {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        String durationStr = null;
        try {
            metadataRetriever.setDataSource(filePath);
            durationStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(durationStr)) {
            durationStr = "" + (Long.parseLong(durationStr) / 1000);
        }
        try {
            metadataRetriever.release();
        } catch (Exception e) {
            // An error from release is rethrown unchanged rather than wrapped.
            throw sneakyThrow(e);
        }
        return durationStr;
    }

    // rethrows the original exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves without a throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    /**
     * Ignores a null stream or any error from closing, so the finally block can close streams that
     * may already be closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer[] values) {
        Log.d("TAG", "onProgressUpdate: " + values[0]);
    }

    @Override
    protected String doInBackground(String... params) {
        // These reads come before the try, so fewer than two params throws instead of producing
        // the failure string.
        filePath = params[0];
        String actionUrl = params[1];
        Uri.Builder builder = Uri.parse(actionUrl).buildUpon();
        HttpURLConnection conn = null;
        InputStream in = null;
        DataOutputStream ds = null;
        FileInputStream is = null;

        try {
            URLConnection connection = new URL(builder.toString()).openConnection();
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(connection);
            // The same boundary text appears in the Content-Type header and in the body
            // delimiters.
            String BOUNDARY = "******"; //边界标识
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(6000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            conn.setRequestProperty("Referer", "http://upload.example/admin/iframe/tree.IO.CDproxy.html?proxy_http://proxy.example/admin/iframe/tree.IO.CDproxy.html");


            ds = new DataOutputStream(conn.getOutputStream());
            ds.writeBytes("--" + BOUNDARY + "\r\n");
            // The part's file name is the text after the last slash, so /sdcard/DCIM/a.jpg gives
            // a.jpg; a path with no slash is used whole, because lastIndexOf returns -1.
            ds.writeBytes("Content-Disposition: form-data; name=\"filename\"; filename=\"" + filePath.substring(filePath.lastIndexOf("/") + 1) + "\"" + "\r\n");
            ds.writeBytes("\r\n");

            is = new FileInputStream(filePath);
            byte[] bytes = new byte[8192];
            int len;
            // available() gives the progress denominator; with 20000 bytes, the 8192-byte reads
            // report 40, 81 and then 100.
            long available = is.available();
            int sum = 0;
            while ((len = is.read(bytes)) != -1) {
                ds.write(bytes, 0, len);
                sum += len;
                publishProgress((int) ((sum / (float) available) * 100));
            }
            is.close();
            // A CRLF ends the file data, then the boundary with a trailing -- closes the body.
            ds.writeBytes("\r\n");
            ds.writeBytes("--" + BOUNDARY + "--" + "\r\n");
            ds.flush();

            in = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(in, "utf-8");
            BufferedReader bufferedReader = new BufferedReader(isr);
            String result = bufferedReader.readLine();
            Log.d("TAG", "doInBackground: " + result);
            ds.close();
            in.close();

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "上传失败";
        } finally {
            closeQuietly(is);
            closeQuietly(ds);
            closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
