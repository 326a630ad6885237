package com.sina.lcs.quotation.api;

/**
 * A download of DownloadManager: its URL, total size (-1 when unknown), bytes done, and the
 * folder and name of the file it goes to.
 */
public class DownloadInfo {
    private final String url;
    private long total;
    private long progress;
    private String fileName;
    private String dir;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
