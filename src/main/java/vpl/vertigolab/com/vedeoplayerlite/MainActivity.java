/*
 * Lists the videos the media store reports, each row showing a thumbnail, name, formatted duration
 * and size, and sends a tapped video to PlayActivity or a long-pressed one to a rename popup. The
 * list is filled only while the storage permission is held: onCreate loads it at once when already
 * granted, otherwise it asks and onRequestPermissionsResult loads it on approval. showList
 * rebuilds the adapter from a fresh query, so both entry points share one loading path.
 */
package vpl.vertigolab.com.vedeoplayerlite;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import vpl.vertigolab.com.vedeoplayerlite.classObject.VideoDetails;
import vpl.vertigolab.com.vedeoplayerlite.popup.popup_rename;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    ListView listVideo;
    ArrayAdapter<VideoDetails> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listVideo = (ListView)findViewById(R.id.list_video);
        // Resource id 0 is harmless because getView is overridden and inflates row_video itself; a
        // recycled row gets all four views rewritten, so nothing from an earlier item stays
        // visible.
        adapter = new ArrayAdapter<VideoDetails>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.row_video, parent, false);
                VideoDetails video = getItem(position);
                ((ImageView)row.findViewById(R.id.img_thumbnail)).setImageBitmap(video.getThumbnail());
                ((TextView)row.findViewById(R.id.txt_name)).setText(video.getName());
                ((TextView)row.findViewById(R.id.txt_duration)).setText(video.getDuration());
                ((TextView)row.findViewById(R.id.txt_size)).setText(video.getSize());
                return row;
            }
        };
        listVideo.setAdapter(adapter);
        listVideo.setOnItemClickListener(this);
        listVideo.setOnItemLongClickListener(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The list stays empty after this call; it is filled from onRequestPermissionsResult
            // once the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            showList("");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was cancelled; that and a denial both leave the
        // list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showList("");
        }
    }

    /**
     * The text is put into the LIKE pattern as is, so a % or _ inside it acts as a wildcard; "%%"
     * matches every non-null name.
     */
    public void showList(String text) {
        // Clearing first makes repeated calls replace the rows rather than append duplicates.
        adapter.clear();
        // The getters below read by position, so this column order (name, path, duration in ms,
        // size in bytes) must stay in step with them.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_display_name", "_data", "duration", "_size"},
                "_display_name LIKE ?", new String[]{"%" + text + "%"}, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            // Duration is milliseconds cut to whole seconds: 83000 gives 83 s, shown "01:23", and
            // 3725000 gives "1:02:05". A thumbnail is decoded for every video on each call.
            adapter.add(new VideoDetails(cursor.getString(0), path,
                    ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND),
                    DateUtils.formatElapsedTime(cursor.getLong(2) / DateUtils.SECOND_IN_MILLIS), Formatter.formatFileSize(this, cursor.getLong(3))));
        }
        cursor.close();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoDetails video = adapter.getItem(position);
        // The path and display name travel as the pathVideo and nameVideo extras.
        startActivity(new Intent(this, PlayActivity.class).putExtra("pathVideo", video.getPathSource()).putExtra("nameVideo", video.getName()));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new popup_rename(this, adapter.getItem(position)).show();
        // Returning true consumes the long press, so onItemClick does not fire for the same
        // gesture.
        return true;
    }
}
