package vpl.vertigolab.com.vedeoplayerlite.classObject;

import android.graphics.Bitmap;

/**
 * Holds one listed video. Duration and size are kept as the strings passed in, so nothing here
 * does arithmetic on them.
 */
public class VideoDetails {

    String name;
    Bitmap tumbNail;
    String pathSource;
    String duration;
    String size;
    public VideoDetails(String name,String pathSource,Bitmap tumbNail,String duration,String size) {
        this.name=name;
        this.pathSource=pathSource;
        this.tumbNail=tumbNail;
        this.duration=duration;
        this.size=size;
    }
    public String getName() {
        return name;
    }
    public Bitmap getTumbNail() {
        return tumbNail;
    }

    public String getPathSource() {
        return pathSource;
    }
    public String getDuration(){return duration;}
    public String getSize(){return size;}
}
