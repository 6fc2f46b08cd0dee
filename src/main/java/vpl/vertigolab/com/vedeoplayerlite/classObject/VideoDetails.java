/*
 * Holds one video's display name, file path, thumbnail, and duration and size strings, all set
 * once in the constructor and read through getters, with no setters.
 */
package vpl.vertigolab.com.vedeoplayerlite.classObject;

import android.graphics.Bitmap;

public class VideoDetails {

    String name;
    Bitmap thumbnail;
    String pathSource;
    String duration;
    String size;
    /**
     * The argument order differs from the field order: the path comes second, before the
     * thumbnail.
     */
    public VideoDetails(String name,String pathSource,Bitmap thumbnail,String duration,String size) {
        this.name=name;
        this.pathSource=pathSource;
        this.thumbnail=thumbnail;
        this.duration=duration;
        this.size=size;
    }
    public String getName() {
        return name;
    }
    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getPathSource() {
        return pathSource;
    }
    public String getDuration(){return duration;}
    public String getSize(){return size;}
}
