/*
 * Lets a user collect image or PDF attachments for one homework item and submit them together.
 * Attachments come back through onActivityResult, either from a camera capture written to the path
 * that setImageUri prepared or from a content picker. Each accepted file is encoded to a string by
 * Common, appended to attechmentArrayList and shown in the RecyclerView. The submit button passes
 * the list, the student id from shared preferences and the ids from the launching intent to
 * submitHomework, which builds one JSON payload and posts it through addUserHomework. imgPath must
 * survive until the camera result is read, so it is saved and restored across recreation.
 */
package com.raldavia.ParentApp.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Adapter.AttechmentAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Attechment;
import com.raldavia.ParentApp.Model.SubmitHomework;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.Service.ApiClient;
import com.raldavia.ParentApp.Service.ApiInterface;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitHomeworkActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    RecyclerView rvattechment;
    AttechmentAdapter attechmentAdapter;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    /**
     * file and detail come from the launching intent; encodeImage holds the encoded form of the
     * most recently picked file and is copied into each new Attechment.
     */
    String studentId,file,encodeImage,detail;
    /**
     * Sanitized name of the last picked or captured file; submitHomework checks its extension, and
     * it stays null until something has been picked.
     */
    private String filename;
    int detailid,attachid;
    TextView tvfilename,tvtitle;
    ImageView ivupload,ivback;
    CardView uploadcard,carddetail;
    /**
     * Request codes that onActivityResult uses to tell a picker result from a camera result.
     */
    private static final int SELECT_PICTURE = 2, TAKE_PICTURE = 3;
    Uri fileUri;
    /**
     * Absolute path of the file the camera is asked to write; set by setImageUri and read back in
     * the TAKE_PICTURE branch.
     */
    private String imgPath;
    static boolean isCamera, IsImageSet;
    /**
     * Base name without its extension, sanitized before being joined back to the extension.
     */
    private String filenamewext;
    TextView tvsubmit;
    ProgressDialog progressDoalog;
    /**
     * Every accepted attachment for this screen; entries are only ever added, and submitHomework
     * sends all of them in list order.
     */
    ArrayList<Attechment> attechmentArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_homework);
        // The camera result can arrive in a recreated activity, so the path set before launching
        // the camera is restored here.
        if (savedInstanceState != null) {
            imgPath = savedInstanceState.getString("imgPath");
        }
        sharedPreferences = getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        studentId = sharedPreferences.getString("STUD_ID", "");
        // On Android 6.0 and later the camera permission has to be requested at runtime before the
        // camera option can write its capture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Common.checkPermission(this, Manifest.permission.CAMERA)) {
            Common.requestPermission(this);
        }
        Util.setActName(this,"SubmitHomeworkActivity");
        ivback=(ImageView)findViewById(R.id.ivback);
        ivupload=(ImageView)findViewById(R.id.ivuploadAttach);
        tvfilename=(TextView)findViewById(R.id.tvfilename);
        carddetail=(CardView)findViewById(R.id.carddetail);
        tvsubmit=(TextView)findViewById(R.id.tvsubmithw);
        progressBar=(ProgressBar)findViewById(R.id.progress_bar);
        uploadcard=(CardView)findViewById(R.id.uploadcard);
        tvtitle=(TextView)findViewById(R.id.tvtitle);
        rvattechment=(RecyclerView)findViewById(R.id.rvattechment);
        carddetail.setVisibility(View.GONE);

        // Missing id extras default to 0.
        detailid=getIntent().getIntExtra("detailid",0);
        attachid=getIntent().getIntExtra("attachid",0);
        detail=getIntent().getStringExtra("detail");
        file=getIntent().getStringExtra("file");
        // setCancelable(false) keeps the spinner up against outside taps and the back key while
        // the submission is in flight.
        progressDoalog = new ProgressDialog(this);
        progressDoalog.setMax(100);
        progressDoalog.setMessage("In Progress....");
        progressDoalog.setTitle("Submit Homework");
        progressDoalog.setCancelable(false);
        progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        Common.getStoragebasepath();

        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
        rvattechment.setLayoutManager(layoutManager);


        // The "file" extra is expected to be present; a non-empty value is shown as the current
        // file name, otherwise the layout's text stays.
        if (!file.equals("")){
           tvfilename.setText(file);
        }
        tvtitle.setText(detail);
        uploadcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHomework(studentId,detailid,attachid);
            }
        });
    }

    /**
     * Checks the last picked file's extension, then serializes every attachment into a one-element
     * JSON array for addUserHomework. If nothing has been picked, filename is null and the call
     * throws into the outer catch, so nothing is sent; a name without a dot throws there too.
     */
    private void submitHomework(String StudentCurrentID, int detailid, int attachid) {
        try {
            // lastIndexOf keeps the dot, so "Notes.PDF" gives ".PDF", which lowercases to ".pdf"
            // and passes.
            String ext = filename.substring((filename.lastIndexOf(".")));
            if (ext.toLowerCase().equals(".jpg") ||
                    ext.toLowerCase().equals(".png") ||
                    ext.toLowerCase().equals(".jpeg") ||
                    ext.toLowerCase().equals(".pdf")) {

                try {
                    JSONArray jarray = new JSONArray();
                    JSONObject jrootobj = new JSONObject();
                    jrootobj.put("StudentCurrentID", StudentCurrentID);
                    JSONArray jattachArray = new JSONArray();
                    if (attechmentArrayList!=null){
                        for (int i = 0; i < attechmentArrayList.size(); i++) {
                            Attechment attechment = attechmentArrayList.get(i);
                            JSONObject jattach = new JSONObject();
                            jattach.put("AttachmentTitle", attechment.getFilename());
                            // Only the first attachment carries detailid and later ones send 0;
                            // with detailid 7 and two files the entries get 7 then 0. Every entry
                            // gets the same attachid.
                            if (i==0){
                                jattach.put("StudentHomeworkDetailID", detailid);
                            }else {
                                jattach.put("StudentHomeworkDetailID", 0);
                            }
                            jattach.put("StudentHomeworkAttachmentID", attachid);
                            // File content travels inline in AttachmentFile as the encoded string,
                            // so SubmitPath is sent empty.
                            jattach.put("SubmitPath", "");
                            jattach.put("AttachmentFile", attechment.getEncodedString());
                            jattachArray.put(jattach);
                        }
                    }
                    jrootobj.put("AttachmentFiles", jattachArray);
                    // Resulting shape: [{"StudentCurrentID": ..., "AttachmentFiles": [...]}].
                    jarray.put(jrootobj);
                    addUserHomework(jarray.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Common.normalToast(SubmitHomeworkActivity.this, "This File Format is not Supported. Please Submit file in PDF or Image format.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the blocking dialog until a response arrives. The dialog is dismissed on any response
     * or failure, or when the call can't be built, except when a fragment back stack is popped.
     */
    private void addUserHomework(String userHomework) {
        try {
            progressDoalog.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<SubmitHomework> simpleCall = apiInterface.addMultipleUserHomework(userHomework);
            simpleCall.enqueue(new Callback<SubmitHomework>() {
                @Override
                public void onResponse(Call<SubmitHomework> call, Response<SubmitHomework> response) {
                    SubmitHomework submitHomework= response.body();
                    // Retrofit gives a null body for non-2xx responses; then the dialog just
                    // closes with no message.
                    if (submitHomework!=null){
                        Common.normalToast(SubmitHomeworkActivity.this, submitHomework.getMessage());
                        if (getFragmentManager().getBackStackEntryCount() > 0) {
                            getFragmentManager().popBackStack();
                        }else {
                            progressDoalog.dismiss();
                            finish();
                        }
                    } else {
                        progressDoalog.dismiss();
                    }
                }
                @Override
                public void onFailure(Call<SubmitHomework> call, Throwable t) {
                    // Only network I/O failures get a message; other failures, such as a response
                    // that can't be converted, only close the dialog.
                    if (t instanceof IOException) {
                        Common.normalToast(SubmitHomeworkActivity.this, getString(R.string.internet_error));
                    }
                    progressDoalog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            progressDoalog.dismiss();
        }
    }
    private void selectImage() {
        isCamera = true;
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(SubmitHomeworkActivity.this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The choice is matched by its label, so these strings must match the items array
                // above.
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The camera writes the full-size image to this URI rather than returning it
                    // in the result Intent, which is why the TAKE_PICTURE branch reads imgPath.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
                    startActivityForResult(intent, TAKE_PICTURE);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Any MIME type is allowed here; onActivityResult later filters by extension
                    // to JPG, PNG, JPEG or PDF.
                    intent.setType("*/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_PICTURE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * Prepares the camera's output target and returns a content URI for it, recording the matching
     * absolute path in imgPath for the result handler.
     */
    public Uri setImageUri() {
        // Store image in the public Pictures folder
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Parents App");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Naming by the current time in milliseconds, e.g. "<millis>.jpg", keeps successive
        // captures from overwriting each other.
        File newFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Parents App/" + new Date().getTime() + ".jpg");

        // The camera app receives a FileProvider content URI whose authority is the package name
        // plus ".provider", not a raw file path.
        Uri imgUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", newFile);
        this.imgPath = newFile.getAbsolutePath();
        return imgUri;
    }

    /**
     * Returns the path recorded by setImageUri or restored from saved state; null if neither has
     * happened.
     */
    public String getImagePath() {
        return imgPath;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putString("imgPath", imgPath);
    }
    @Override
    public void onBackPressed() {
       // Back closes this screen directly, and attachments collected so far are not kept.
       finish();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SELECT_PICTURE) {

            try {
                // A cancelled pick or a missing result Intent leaves everything unchanged.
                if (resultCode == RESULT_OK && intent != null) {
                    File f =null;
                    String file = intent.getData().getPath();
                    f = new File(file);
                    String imgPath = f.getAbsolutePath();

                    fileUri = intent.getData();
                    // Read the picked file's display name
                    Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
                    // Without a cursor, the URI's path is used as the file name.
                    if (cursor == null) {
                        filename = fileUri.getPath();

                    } else {
                        // The name is read from the DISPLAY_NAME column of the first row.
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        filename = cursor.getString(idx);
                        cursor.close();
                    }


                    // ext includes the dot; filenamewext is set only when the last dot isn't the
                    // first character.
                    String ext = filename.substring((filename.lastIndexOf(".")));
                    if (filename.indexOf(".") > 0) {
                        filenamewext = filename.substring(0, filename.lastIndexOf("."));
                    }

                    if (ext.toLowerCase().equals(".jpg") ||
                            ext.toLowerCase().equals(".png") ||
                            ext.toLowerCase().equals(".jpeg") ||
                            ext.toLowerCase().equals(".pdf")) {

                        // Common.getPath resolves the content URI to a file path, which both the
                        // size check and the encoder read.
                        String path = Common.getPath(fileUri, this);
                        long file_size = new File(path).length();
                        if (path != null) {

                            // Images are encoded with encodeImage and PDFs with encodeFile.
                            if (ext.toLowerCase().equals(".jpg") || ext.toLowerCase().equals(".png") || ext.toLowerCase().equals(".jpeg")) {
                                encodeImage = Common.encodeImage(path);
                            } else {
                                encodeImage = Common.encodeFile(path);
                            }
                            // The characters ; \ / : * ? " < > | & ' @ ! # . , become underscores,
                            // then spaces do. "Week 1, Maths.v2.pdf" has base "Week 1, Maths.v2",
                            // which becomes "Week_1__Maths_v2", so filename is
                            // "Week_1__Maths_v2.pdf".
                            filenamewext = filenamewext.replaceAll("[;\\\\/:*?\\\"<>|&'@!#.,]", "_");
                            filenamewext = filenamewext.replaceAll(" ", "_");

                            filename = filenamewext + ext;
                            if (encodeImage != null) {
                                // Limit is 5 × 1024 × 1024 = 5,242,880 bytes of the source file; a
                                // larger file is encoded but not added to the list.
                                if (file_size > 5 * 1024 * 1024) {
                                    Common.normalToast(this, "Please Upload File Having Less than 5MB Size");
                                } else {
                                    Attechment attechment = new Attechment();
                                    attechment.setExtension(ext);
                                    attechment.setFilename(filename);
                                    attechment.setEncodedString(encodeImage);
                                    attechmentArrayList.add(attechment);
                                }
                            } else {
                                Common.normalToast(this, "Something Went Wrong");
                            }
                       // The adapter is rebuilt over the whole list after each pick, including a
                       // pick that was rejected.
                       attechmentAdapter = new AttechmentAdapter(this,attechmentArrayList);
                            rvattechment.setAdapter(attechmentAdapter);
                        }
                        ext = filename.substring(filename.lastIndexOf(".") + 1);
                        // The detail card and submit button appear once any supported file is
                        // picked, even one rejected for size.
                        carddetail.setVisibility(View.VISIBLE);
                        tvsubmit.setVisibility(View.VISIBLE);
                        IsImageSet = true;
                    }else{
                        // An unsupported extension gets a toast and leaves the list unchanged.
                        Common.normalToast(this, "This File Format is Not Supported");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            try {

                // Set by setImageUri before the camera launched, or restored in onCreate.
                String imgPath = getImagePath();
                int quality = 50;
                // The capture is recompressed at JPEG quality 50 and the compressed copy is
                // encoded; the original file stays in place.
                encodeImage = Common.encodeImage(new Compressor(this).setQuality(quality).compressToFile(new File(imgPath)).getPath());
                // The size limit reads the original capture at imgPath, not the compressed copy.
                long file_size = new File(imgPath).length();
                // The name is the part after the last slash: ".../Parents App/<millis>.jpg" gives
                // base "<millis>" and filename "<millis>.jpeg", matching the ".jpeg" extension
                // recorded below.
                filename = getImagePath().substring(imgPath.lastIndexOf("/") + 1);
                if (filename.indexOf(".") > 0) {
                    filenamewext = filename.substring(0, filename.lastIndexOf("."));
                }
                filenamewext =  filenamewext.replaceAll("[;\\\\/:*?\\\"<>|&'@!#.,]","_");
                filenamewext =  filenamewext.replaceAll(" ","_");
                filenamewext =  filenamewext.replaceAll(",","_");
                filename =  filenamewext + ".jpeg";
                if (file_size > 5 * 1024 * 1024){
                    Common.normalToast(this, "Please Upload File Having Less than 5MB Size");
                }else {
                    Attechment attechment = new Attechment();
                    attechment.setFilename(filename);
                    attechment.setExtension(".jpeg");
                    attechment.setEncodedString(encodeImage);
                    attechmentArrayList.add(attechment);
                }
                // As in the picker branch, the adapter is rebuilt over the full list and the
                // submit controls are shown even when the size check rejected the capture.
                attechmentAdapter = new AttechmentAdapter(this,attechmentArrayList);
                rvattechment.setAdapter(attechmentAdapter);
                carddetail.setVisibility(View.VISIBLE);
                tvsubmit.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
