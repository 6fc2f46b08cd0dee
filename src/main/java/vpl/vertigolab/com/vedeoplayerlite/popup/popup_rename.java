/*
 * A dialog that renames a video by changing its display name in the MediaStore. The constructor
 * keeps the owning MainActivity and the VideoDetails. onCreate fills the edit field with the name
 * minus its extension and shows the location. onClick builds the new name, updates the matching
 * rows, calls the activity's showList with an empty string and closes.
 */
package vpl.vertigolab.com.vedeoplayerlite.popup;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import vpl.vertigolab.com.vedeoplayerlite.MainActivity;
import vpl.vertigolab.com.vedeoplayerlite.R;
import vpl.vertigolab.com.vedeoplayerlite.classObject.VideoDetails;

public class popup_rename extends Dialog implements View.OnClickListener {

    public MainActivity activity;
    VideoDetails videoDetails;
    public Button btn_rename;
    EditText txtName;
    String path;
    public popup_rename(MainActivity activity, VideoDetails videoDetail) {
        super(activity);
        this.activity = activity;
        videoDetails=videoDetail;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_rename);

        btn_rename=(Button)findViewById(R.id.btn_rename);
        btn_rename.setOnClickListener(this);
        txtName=(EditText)findViewById(R.id.txt_filename);
        // Strip the extension from the name shown for editing
        txtName.setText(videoDetails.getName().replaceFirst("\\.[^.]*$",""));
        TextView txtPath=(TextView)findViewById(R.id.txt_path);
        txtPath.setText("Location:"+videoDetails.getPathSource());
        path=videoDetails.getPathSource();
    }

    @Override
    public void onClick(View view) {
        // Empty input keeps the dialog open and shows a toast instead.
        if(txtName.getText().length()>0){
            ContentResolver resolver=activity.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // The original extension is re-appended from path, so typing "holiday" for
            // "/sdcard/a.mp4" stores "holiday.mp4".
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, txtName.getText()+path.substring(path.lastIndexOf(".")));
            // Rows are matched where the _data column equals the full path, and DISPLAY_NAME is
            // the only column written.
            resolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,contentValues,"_data=?",new String[]{path});

            activity.showList("");
            dismiss();
        }else{
            Toast.makeText(getContext(),"Please enter name",Toast.LENGTH_SHORT).show();
        }
    }
}
