/*
 * Plays one video file whose path and title arrive as the intent extras "pathVideo" and
 * "nameVideo". onCreate reads them into fields, then ViewVideo starts playback with an attached
 * MediaController and probes the file's dimensions to set the layout and screen orientation. The
 * options menu offers a full-screen item that hides the controller and the action bar, and any
 * other item closes the activity.
 */
package vpl.vertigolab.com.vedeoplayerlite;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

public class PlayActivity extends AppCompatActivity {
    VideoView videoView;
    MediaController mediaController;
    /**
     * Both strings must be set before ViewVideo runs, because ViewVideo plays and probes the file
     * at path and the title comes from fileName.
     */
    String path;
    String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        videoView = (VideoView)findViewById(R.id.videoView);
        path=getIntent().getExtras().getString("pathVideo");
        fileName=getIntent().getExtras().getString("nameVideo");
        // This must follow the two extra reads above, otherwise setVideoPath and setDataSource
        // would receive a null path.
        ViewVideo();
        getSupportActionBar().setTitle(fileName);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    void ViewVideo(){
        videoView.setVideoPath(path);
        videoView.start();
        // The controller is kept in a field so the full-screen menu item can hide it later.
        mediaController = new MediaController(this);
        mediaController.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        videoView.setMediaController(mediaController);
        // A separate player is prepared only to read the video's dimensions
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
        }catch (Exception ex){
            Log.e("TAG",ex.toString());
        }
        int width = mp.getVideoWidth();
        int height =mp.getVideoHeight();
        mp.release();
        // A video wider than it is tall, such as 1920x1080, gets landscape with its height filling
        // the parent. An equal or taller one, such as 720x720 or 1080x1920, gets portrait with its
        // width filling the parent.
        if(height<width){
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }else {
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.full,menu);
        menu.findItem(R.id.full).setVisible(true);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The full-screen item only hides the window chrome, and nothing here restores the action
        // bar or clears the flag while this activity lives.
        if(item.getItemId()==R.id.full){
            mediaController.hide();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            getSupportActionBar().hide();
            handled=true;
        }else{
            // Every other item, including the up button enabled in onCreate, ends the activity
            // before the superclass sees it.
            finish();
            handled=super.onOptionsItemSelected(item);
        }
        return handled;

    }
}
