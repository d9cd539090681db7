/*
 * Holds four strings for one media item: a thumbnail source, an audio play path, a source and a
 * save path. Each is a plain get/set pair with no checks, so each stays null until its setter is
 * called.
 */
package com.welvitor.jct.util.http.resultobj;

public class MultimediaInfo {

    private String thumbnailSrc;

    public void setthumbnailSrc(String thumbnailSrc) {
        this.thumbnailSrc = thumbnailSrc;
    }

    public String getthumbnailSrc() {
        return thumbnailSrc;
    }

    private String audioPlayPath;

    public void setaudioPlayPath(String audioPlayPath) {
        this.audioPlayPath = audioPlayPath;
    }

    public String getaudioPlayPath() {
        return audioPlayPath;
    }

    private String src;

    public void setsrc(String src) {
        this.src = src;
    }

    public String getsrc() {
        return src;
    }

    private String savePath;

    public void setsavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getsavePath() {
        return savePath;
    }
}
