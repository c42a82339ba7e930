/*
 * Shows a PDF either fetched from a URL or read from a file saved earlier, and lets the user save
 * the online copy to device storage and record it in a local SQLite table. onCreate reads the
 * intent's flag, opens the pdf table through createTable, then calls showPdf. For flags 1, 5, 6
 * and 11, showPdf runs OnlinePdfOpen, whose viewOnline call reads the whole file into the shared
 * bytes field and renders it. For any other flag, the row for the id and student is looked up and
 * the saved file is rendered. downloadClick writes the file under
 * Common.storage_basepath/RaldaviaLmsPdf, and storePdfinDB records it only if bytes was already
 * filled by one of those loads.
 */
package com.raldavia.ParentApp.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.Model.Pdf;
import com.raldavia.ParentApp.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PdfViewActivity extends AppCompatActivity {
    private OnlinePdfOpen onlineTask;
    private PDFView pdfView;
    private ProgressBar progressBar;
    private FloatingActionButton fabBtn;
    /**
     * flag picks the PDF source. 1, 5 and 6 mean an LMS item, 11 means a bare URL, and anything
     * else means a saved PDF. type and subjectid are only carried back to DetailListActivity on
     * back navigation.
     */
    private int flag, type, subjectid;
    private String pid, ptitle, studentId;
    String urlpath;
    ImageView ivback;
    TextView tvtitle;
    DetailListData videoPdf;
    /**
     * Holds the last PDF content read, from the network in viewOnline or from disk in
     * showOfflinePdf. storePdfinDB refuses to record a download while this is null or empty.
     */
    private byte[] bytes;
    /**
     * path is set by downloadClick to the expected local file. db_name names the SQLite database
     * and MYPREF the preferences file.
     */
    String path, db_name = "student_list", MYPREF = "myPref";
    /**
     * Written on the download thread and read later inside the posted toast runnable.
     */
    int responseCode;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Opened by createTable and closed inside insertPdf after an insert.
     */
    SQLiteDatabase db;
    String TAG = "Devra";
    /**
     * Rebuilt from the material path on each download that reaches the network.
     */
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);

        sharedPreferences = getSharedPreferences(MYPREF, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // commit writes synchronously, so the FRAGMENT value is stored before this activity goes
        // on.
        editor.putString("FRAGMENT", "Lmsfragment");
        editor.commit();
        Util.setActName(this, "PdfViewActivity");

        // Defaults to "" when no student is stored. It filters the pdf table by uid and is parsed
        // as an int for back navigation.
        studentId = sharedPreferences.getString("STUD_ID", "");

        pdfView = findViewById(R.id.pdfView);
        progressBar = findViewById(R.id.progress_bar);
        fabBtn = findViewById(R.id.floatingActionButton);
        ivback = findViewById(R.id.ivback);
        tvtitle = findViewById(R.id.tvdate);
        fabBtn.hide();

        // Runs before any path is built from Common.storage_basepath in downloadClick.
        Common.getStoragebasepath();

        if (getIntent().getExtras() != null) {
            // With extras present but no flag, the default 1 treats the item as an LMS upload.
            // With no extras at all, flag stays 0 and the saved-PDF branch is taken.
            flag = getIntent().getIntExtra("flag", 1);
            type = getIntent().getIntExtra("typeid", 0);
            subjectid = getIntent().getIntExtra("subjectid", 0);
            // Flags 1, 5 and 6 carry a serialized DetailListData; 11 carries a plain URL path; any
            // other flag (2, a saved PDF) carries only an id and title.
            if (flag == 1 || flag == 5 || flag == 6) {
                videoPdf = (DetailListData) getIntent().getSerializableExtra("pdflink");
            } else if (flag == 11) {
                urlpath = getIntent().getStringExtra("path");
            } else {
                pid = getIntent().getStringExtra("intent_pdf_id");
                ptitle = getIntent().getStringExtra("intent_pdf_title");
            }

        }

        if (flag == 11) {
            fabBtn.hide();
        }

        // Prefers the LMS item's title, then the saved title, and leaves the layout's text when
        // both are missing or empty.
        if (videoPdf != null) {
            if (videoPdf.getTitle() != null && !videoPdf.getTitle().isEmpty()) {
                tvtitle.setText(videoPdf.getTitle());
            }
        } else {
            if (ptitle != null && !ptitle.isEmpty()) {
                tvtitle.setText(ptitle);
            }
        }

        // FLAG_SECURE stops screenshots and screen recording of this window and blanks its preview
        // in the recent-apps list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        // Must run before pdfExist or showPdf, because both query through the db field it sets.
        createTable();
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For LMS items, back reopens DetailListActivity with the same flag, subject and
                // upload id instead of just closing.
                if (flag == 1 || flag == 5 || flag == 6) {
                    Intent intent = new Intent(PdfViewActivity.this, DetailListActivity.class);
                    intent.putExtra("flag", flag);
                    // parseInt needs STUD_ID to be numeric. An empty default would throw here.
                    intent.putExtra("studentid", Integer.parseInt(studentId));
                    if (flag == 6) {
                        // Flag 6 always returns with type id 383, whatever type id arrived in the
                        // intent.
                        intent.putExtra("typeid", 383);
                    } else {
                        intent.putExtra("typeid", type);
                    }
                    intent.putExtra("subjectid", subjectid);
                    if (videoPdf != null) {
                        intent.putExtra("uploadid", videoPdf.getLmsUploadID());
                    }
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        try {
            if (flag == 1 || flag == 5 || flag == 6) {
                // pdfExist returns 1 when this upload detail id is already saved for the student,
                // and 0 otherwise or on a query error.
                int count = pdfExist(videoPdf.getLmsUploadDetailID(), studentId);
                if (count == 1) {
                    // A black tint marks the item as saved, and the replaced click handler only
                    // shows a toast instead of downloading again.
                    fabBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black)));
                    fabBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Common.normalToast(PdfViewActivity.this, "Already Downloaded");
                        }
                    });
                    // Both branches show the online copy. The count only changes the button's look
                    // and action.
                    showPdf();
                } else {
                    showPdf();
                }

            } else {
                showPdf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void createTable() {
        SQLiteDatabase mydatabase = openOrCreateDatabase(db_name, MODE_PRIVATE, null);
        // The pdf column stores the local file path, not the PDF content. pid holds the upload
        // detail id, uid the student id, and sdays and sdate the subscription period and date.
        String CREATE_TBL = "create table if not exists pdf (id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER, pdf VARCHAR, ptitle VARCHAR, sdays INTEGER, sdate VARCHAR, uid INTEGER)";
        mydatabase.execSQL(CREATE_TBL);
        db = mydatabase;
    }

    public void showPdf() {

        // A first call starts the background load. A later call while the task field is set
        // cancels that task instead of starting another.
        if (flag == 1 || flag == 5 || flag == 6 || flag == 11) {
            if (onlineTask == null) {
                onlineTask = new OnlinePdfOpen();
                onlineTask.execute();
            } else {
                onlineTask.cancel(true);
            }
        } else {
            fabButtonHide();
            // pid comes from the intent as a string and must parse as an int.
            showOfflinePdf(Integer.parseInt(pid), studentId);
        }
    }


    public void fabButtonHide() {
        // GONE removes the button from layout, unlike the animated hide used elsewhere.
        findViewById(R.id.floatingActionButton).setVisibility(View.GONE);
    }

    public void downloadClick(View view) {

        // Takes the last path segment and escapes spaces. For example, "a/b/unit 1.pdf" gives
        // "unit 1.pdf", then "unit%201.pdf".
        String mainFileName = videoPdf.getMaterialPath().substring(videoPdf.getMaterialPath().lastIndexOf("/") + 1);
        mainFileName = mainFileName.replace(" ", "%20");
        File getFileArray = new File(Common.storage_basepath + "//RaldaviaLmsPdf");
        if (!getFileArray.exists()) {
            getFileArray.mkdirs();
        }

        File newfile = new File(getFileArray.getPath() + File.separator + mainFileName);
        String filepathnew = Common.storage_basepath + "/RaldaviaLmsPdf" + File.separator + mainFileName;
        path = filepathnew;
        // If a file with that name already exists, it is only recorded in the table and no network
        // request is made.
        if (newfile.exists()) {
            storePdfinDB(path);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // The download runs on a worker thread because Android does not allow network access
            // on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        url = videoPdf.getMaterialPath();
                        url = url.replaceAll(" ", "%20");
                        HttpURLConnection httpConn = (HttpURLConnection) new URL(url).openConnection();
                        // Only the connect step is limited, to 1000 ms. Reading the body has no
                        // timeout set.
                        httpConn.setConnectTimeout(1000);

                        responseCode = httpConn.getResponseCode();
                        // always check HTTP response code first
                        if (httpConn.getResponseCode() < 400) {
                            httpConn.getInputStream();
                        } else {
                            httpConn.getErrorStream();
                        }

                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            String fileName = "";
                            String disposition = httpConn.getHeaderField("Content-Disposition");
                            String contentType = httpConn.getContentType();
                            int contentLength = httpConn.getContentLength();

                            if (disposition != null) {
                                // extracts file name from header field
                                int index = disposition.indexOf("filename=");
                                if (index > 0) {
                                    // index + 10 skips `filename="` and the last character dropped
                                    // is the closing quote. For `attachment; filename="a.pdf"`,
                                    // index is 12, so the substring runs from 22 to length - 1 and
                                    // gives "a.pdf". A header starting with filename= gives index
                                    // 0 and leaves the name empty.
                                    fileName = disposition.substring(index + 10,
                                            disposition.length() - 1);
                                }
                            } else {
                                // extracts file name from URL
                                fileName = url.substring(url.lastIndexOf("/") + 1,
                                        url.length());
                            }

                            System.out.println("Content-Type = " + contentType);
                            System.out.println("Content-Disposition = " + disposition);
                            System.out.println("Content-Length = " + contentLength);
                            System.out.println("fileName = " + fileName);
                            String[] splitFilename = fileName.split("\\.");
                            String ext = splitFilename[splitFilename.length - 1];

                            // opens input stream from the HTTP connection
                            InputStream inputStream = httpConn.getInputStream();
                            String saveFilePath = Common.storage_basepath + "/RaldaviaLmsPdf" + File.separator
                                    + fileName;
                            Log.d(TAG, "run: savefile path " + saveFilePath);

                            // opens an output stream to save into file
                            File directory = new File(Common.storage_basepath + "/RaldaviaLmsPdf");
                            File fileToSave = new File(saveFilePath);
                            // Resolving both paths canonically stops a header-supplied file name
                            // such as "../x" from writing outside the RaldaviaLmsPdf folder; the
                            // trailing separator also rejects a sibling folder whose name merely
                            // starts with the same text.
                            if (!fileToSave.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                                throw new IOException("Invalid file name: " + fileName);
                            }
                            // Creating the folder only after the check keeps a rejected name from
                            // leaving anything behind.
                            directory.mkdirs();

                            try {
                                fileToSave.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "run: outside");
                            FileOutputStream outputStream = new FileOutputStream(fileToSave);
                            Log.d(TAG, "run: sdsa");
                            int bytesRead = -1;
                            byte[] buffer = new byte[8192];
                            // Copies in 8 KB chunks until read reports end of stream with -1.
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }

                            Log.d("Tomel", "run: success");
                            // Recording happens on the UI thread because storePdfinDB touches the
                            // progress bar. It gets the path actually written, which can differ
                            // from the path field when the header supplies another name.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Common.normalToast(PdfViewActivity.this, "Succesfully Downloaded");
                                    storePdfinDB(saveFilePath);
                                }
                            });
                            outputStream.close();
                            inputStream.close();

                        } else {
                            Log.d("Tomel", "run: else");
                            progressBar.setVisibility(View.GONE);
                            System.out.println("No file to download. Server replied HTTP code: " + responseCode);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Common.normalToast(PdfViewActivity.this, "No file to download. Server replied HTTP code: " + responseCode);
                                }
                            });

                        }
                    } catch (FileNotFoundException e) {
                        Log.d(TAG, "run: file" + e.getMessage());
                        e.printStackTrace();
                    } catch (MalformedURLException e) {
                        Log.d(TAG, "run: Malform" + e.getMessage());
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.d(TAG, "run: IO " + e.getMessage());
                        e.printStackTrace();
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }).start();

            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Reads everything the URL yields into memory. It serves both file: URLs from showOfflinePdf
     * and http URLs from viewOnline.
     */
    public ByteArrayOutputStream urlToByteArray(URL url) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream input = null;
        try {
            input = url.openStream();
            int n = 0;
            byte[] buffer = new byte[4096];
            // The loop also stops on a read of 0 bytes, as well as on -1 at end of stream.
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        } catch (IOException e) {
            System.err.printf("Failed while reading bytes from %s: %s", url.toExternalForm(), e.getMessage());
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return output;
    }

    /**
     * Shows a saved PDF: its row in the pdf table holds the path of the file (read as a blob, the
     * text comes with its terminating NUL, which trim drops).
     */
    public void showOfflinePdf(int pdfId, String studntId) {
        // A missing row yields an empty Pdf whose bytes are null. new String(null) then throws,
        // the catch leaves bytes unchanged, and the check below shows the error toast if bytes is
        // still empty.
        Pdf pdf = getPdfByid(pdfId, studntId);
        try {
            bytes = urlToByteArray(new File(new String(pdf.getBytes()).trim()).toURI().toURL()).toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bytes != null && bytes.length > 0) {
            pdfView.fromBytes(bytes).load();
        } else {
            Common.normalToast(this, "Something Went Wrong");
        }
    }

    /**
     * Records a downloaded file in the pdf table unless the item is already saved for this
     * student. Toasts go through runOnUiThread so it works from any thread.
     */
    public void storePdfinDB(String path) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            int pdfId = videoPdf.getLmsUploadDetailID();
            String pdfTitle = videoPdf.getTitle();
            // bytes is filled only by a completed online or offline load. The floating button
            // appears only after the online task finishes, so a tap reaches here after the load
            // has filled it.
            if (bytes != null && bytes.length > 0) {
                int dbCount = pdfExist(pdfId, studentId);
                if (dbCount == 1) {
                    runOnUiThread(() -> Common.normalToast(this, "Item Already Exist"));
                    progressBar.setVisibility(View.GONE);
                } else {
                    // Stores the file path with the item's id, title and subscription data. The
                    // PDF content itself is not written to the table.
                    insertPdf(String.valueOf(pdfId), path, pdfTitle, videoPdf.getSubscriptionPeriod(), videoPdf.getStrSubscriptionDate());
                    progressBar.setVisibility(View.GONE);
                    runOnUiThread(() -> Common.normalToast(this, "Successfully Downloaded"));

                }
            } else {
                runOnUiThread(() -> Common.normalToast(this, "Something Went Wrong"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    public int pdfExist(int id, String studentId) {
        int exist = 0;
        try {
            // EXISTS yields exactly one row with 0 or 1. SQLite accepts the single-quoted 'pdf' as
            // the table name here.
            String query = "SELECT EXISTS(SELECT * FROM 'pdf' WHERE pid = ? AND uid = ?) AS exist";
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(id), studentId});
            if (c != null) {
                while (c.moveToNext()) {
                    exist = c.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return exist;
    }

    /**
     * Returns a Pdf filled from the matching row, or an empty Pdf when there is no match or the
     * query fails.
     */
    public Pdf getPdfByid(int id, String studentId) {
        Pdf pdf = new Pdf();
        try {
            String query = "SELECT * FROM 'pdf' WHERE pid = ? AND uid = ?";
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(id), studentId});
            if (c != null) {
                while (c.moveToNext()) {
                    // Columns are read by position: 1 is pid, 2 is the stored path read as a blob,
                    // 3 is the title, 4 is sdays and 5 is sdate. With duplicate rows, the last one
                    // read wins.
                    pdf.setId(c.getInt(1) + "");
                    pdf.setBytes(c.getBlob(2));
                    pdf.setTitle(c.getString(3));
                    pdf.setSdays(c.getInt(4));
                    pdf.setSdate(c.getString(5));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return pdf;
    }

    /**
     * Inserts one row inside a transaction and closes the shared db handle in every case, so later
     * queries need createTable to reopen it.
     */
    public void insertPdf(String pdfId, String path, String pdfTitle, int pdfDays, String pdfDate) {
        ContentValues values = new ContentValues();
        try {
            db.beginTransaction();
            // pdfId arrives as text and is parsed back to an int, so it must be numeric.
            values.put("pid", Integer.parseInt(pdfId));
            values.put("pdf", path);
            values.put("ptitle", pdfTitle);
            values.put("sdays", pdfDays);
            values.put("sdate", pdfDate);
            // uid is the studentId text, stored in an INTEGER column.
            values.put("uid", studentId);
            db.insert("pdf", "", values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    // Method for PDF fetch online
    private void viewOnline(String pdfUrl) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            ByteArrayOutputStream output = urlToByteArray(new URL(pdfUrl));
            bytes = output.toByteArray();
            if (bytes != null && bytes.length > 0) {
                pdfView.fromBytes(bytes)
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                // The progress bar is hidden only after the viewer reports how
                                // many pages it loaded.
                                progressBar.setVisibility(View.GONE);
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                // A render error is only logged. The progress bar stays visible in
                                // that case.
                                Log.e("onError", "onError -> " + t.getMessage());
                            }
                        })
                        .load();
            } else {
                Common.normalToast(this, "Something Went Wrong");
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    // Loads the PDF online in the background
    private class OnlinePdfOpen extends AsyncTask<String, String, String> {

        public OnlinePdfOpen() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Flag 11 loads the plain URL from the intent. Other online flags load the item's
            // material path. A null source skips loading and leaves the progress bar showing.
            if (flag == 11) {
                if (urlpath != null) {
                    viewOnline(urlpath);
                }
            } else {
                if (videoPdf.getMaterialPath() != null) {
                    viewOnline(videoPdf.getMaterialPath());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // For LMS items, the download button becomes visible only after the load has returned.
            // Flag 11 URLs cannot be downloaded.
            if (flag == 11) {
                fabBtn.hide();
            } else {
                fabBtn.show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (flag == 1 || flag == 5 || flag == 6) {
            Intent intent = new Intent(PdfViewActivity.this, DetailListActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("studentid", Integer.parseInt(studentId));
            if (flag == 6) {
                intent.putExtra("typeid", 383);
            } else {
                intent.putExtra("typeid", type);
            }
            intent.putExtra("subjectid", subjectid);
            if (videoPdf != null) {
                intent.putExtra("uploadid", videoPdf.getLmsUploadID());
            }
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
