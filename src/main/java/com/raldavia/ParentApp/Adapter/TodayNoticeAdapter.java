/*
 * Shows notices in a RecyclerView, one row per Notification with its text, number and an
 * attachment icon. Each bind checks whether the attachment already exists under
 * Common.storage_basepath/SchoolNotification: if it does, tapping the icon opens it through
 * SharedMethods.openFile; if not, tapping starts a download on a worker thread. The download
 * writes the file to that folder and a second copy under SchoolNotificationDate, named with the
 * adapter's date and the student's standard and division from shared preferences. It then swaps
 * the icon and click handler on the UI thread. The fields url, stdiv and mProgressDialog are
 * shared across all rows and threads and are overwritten by each bind or click.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.Notification;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.SharedMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Binds Notification rows; the hosting Activity is needed both for shared preferences and for
 * posting results back to the UI thread.
 */
public class TodayNoticeAdapter extends RecyclerView.Adapter<TodayNoticeAdapter.MyViewHolder> {

    private Activity context;
    /**
     * One dialog field for the whole adapter: each tap replaces it, and the worker thread
     * dismisses whichever dialog the field holds when that thread finishes.
     */
    private ProgressDialog mProgressDialog;
    private ArrayList<Notification> noticeList = new ArrayList<>();
    /**
     * date comes from the constructor and goes into the dated copy's name; stdiv is rebuilt on
     * every bind from preferences, so a download uses the value from the most recent bind.
     */
    String date, stdiv;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    public static String TAG = "AppLog";
    /**
     * Written by the download thread and read later on the UI thread to pick the icon; it holds
     * the URL of the last download started from any row, and is empty before the first.
     */
    String url = "";
    private static final String BASE_URL = "https://cloud.school-files.example";

    public TodayNoticeAdapter(Activity context, ArrayList<Notification> noticeList, String date) {
        this.context = context;
        this.noticeList = noticeList;
        this.date = date;
        // Called before any row is bound; every path below is built from Common.storage_basepath.
        Common.getStoragebasepath();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_notice_today, viewGroup, false);
        // The animation runs only when a new holder is created, not when a recycled holder is
        // rebound.
        v.startAnimation(AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.item_animation_fall_down));

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Preferences are reread on every bind, so a change to the stored standard or division
        // shows up at the next bind.
        sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // For example, STUD_STD "5" and STUD_DIV "A" give "5-A"; if both are missing, the result
        // is "-".
        stdiv = sharedPreferences.getString("STUD_STD", "") + "-" + sharedPreferences.getString("STUD_DIV", "");

        final Notification notification = noticeList.get(position);

        holder.tvSubHomework.setText(notification.getNotificationDetail());
        holder.tvSubHomeworkAttach.setText(notification.getAttachmentFile());
        holder.txtNo.setText(String.valueOf(notification.getNum()));

        // An empty attachment text hides the icon; the file checks below still run for that row.
        if (holder.tvSubHomeworkAttach.getText().equals("")) {

            holder.imgAttach.setVisibility(View.GONE);
        } else {

            holder.imgAttach.setVisibility(View.VISIBLE);

            // The split is used only for the logs below; the url logged is the one left by the
            // last download, not this row's.
            String[] p = notification.getAttachmentFile().split("/");
            Log.d("DevLog", "onBindViewHolder: " + p.length);
            Log.d("DevLog", "onBindViewHolder: " + p[p.length - 1]);
            Log.d("DevLog", "onBindViewHolder: " + url);
        }

        // Keeps the last path segment and encodes spaces. For example, "/uploads/notice 1.pdf"
        // gives "notice%201.pdf". With no "/" the whole string is kept, and an empty attachment
        // gives "".
        final String fileName = noticeList.get(position).getAttachmentFile().substring(noticeList.get(position).getAttachmentFile().lastIndexOf("/") + 1, noticeList.get(position).getAttachmentFile().length()).replace(" ", "%20");
        // Splits on a literal dot, so "notice%201.pdf" gives lastPart "pdf". A name without a dot
        // yields the whole name, which falls through to the folder icon.
        String[] parts = fileName.split("\\.");
        final String lastPart = parts[parts.length - 1];

        // The doubled slash collapses when File normalizes the path, so this is the same
        // SchoolNotification directory the download thread writes to.
        File fileCheck = new File(Common.storage_basepath + "//SchoolNotification");

        if (!fileCheck.exists()) {
            fileCheck.mkdirs();
        }

        // The local name keeps the %20 encoding, so the existence check matches only files saved
        // by this adapter's download path.
        final File file = new File(fileCheck.getPath() + File.separator + fileName);


        // A file already on disk gets an icon for its extension and opens directly, with no
        // network call.
        if (file.exists()) {
            if (lastPart.contentEquals("txt")) {
                holder.imgAttach.setImageResource(R.mipmap.txt);
            } else if (lastPart.contentEquals("png")) {
                holder.imgAttach.setImageResource(R.mipmap.png);
            } else if (lastPart.contentEquals("pdf")) {
                holder.imgAttach.setImageResource(R.mipmap.pdf);
            } else if (lastPart.contentEquals("jpg") || lastPart.contentEquals("jpeg")) {
                holder.imgAttach.setImageResource(R.mipmap.jpg);
            } else {
                holder.imgAttach.setImageResource(R.mipmap.folder);
            }
            holder.imgAttach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // IOException from opening the file is only logged, so a failed open gives
                        // the user no message.
                        SharedMethods.openFile(context, file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            holder.imgAttach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog uses the row view's context, so it appears over the screen
                    // showing the list.
                    mProgressDialog = new ProgressDialog(holder.itemView.getContext());
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setCancelable(true);

                    mProgressDialog.show();

                    // The network call runs off the UI thread because HttpURLConnection blocks.
                    // Every UI change below is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Log.d("DevLog", "onClick: in");
                                // The attachment path is appended as-is to the base URL, so it has
                                // to start with "/" to form a valid path.
                                url = BASE_URL + noticeList.get(position).getAttachmentFile();
                                // replaceAll treats its first argument as a regex; a single space
                                // matches only literal spaces.
                                url = url.replaceAll(" ", "%20");

                                URL url1 = new URL(url);
                                HttpURLConnection conn;
                                conn = (HttpURLConnection) url1.openConnection();

                                int responseCode = conn.getResponseCode();
                                // Only 200 counts as success. Any other code, redirects included,
                                // goes to the else branch and is shown to the user.
                                if (responseCode == conn.HTTP_OK) {
                                    String fileName = "";
                                    String disposition = conn.getHeaderField("Content-Disposition");
                                    String contentType = conn.getContentType();
                                    int contentLength = conn.getContentLength();

                                    if (disposition != null) {
                                        // extracts file name from header field
                                        int index = disposition.indexOf("filename=");
                                        // index must be above 0. A header starting with
                                        // "filename=" or lacking it leaves fileName empty.
                                        // Skipping ten characters drops `filename="` and the last
                                        // character drops the closing quote: `attachment;
                                        // filename="a.pdf"` has index 12, giving substring(22,
                                        // length-1) = "a.pdf".
                                        if (index > 0) {
                                            fileName = disposition.substring(index + 10,
                                                    disposition.length() - 1);
                                        }
                                    } else {
                                        // extracts file name from URL
                                        fileName = url.substring(url.lastIndexOf("/") + 1,
                                                url.length());
                                    }
                                    // Keeps only the last name component, so a header name such as
                                    // "../x.pdf" becomes "x.pdf".
                                    fileName = new File(fileName).getName();

                                    System.out.println("Content-Type = " + contentType);
                                    System.out.println("Content-Disposition = " + disposition);
                                    System.out.println("Content-Length = " + contentLength);
                                    System.out.println("fileName = " + fileName);

                                    // opens input stream from the HTTP connection
                                    InputStream inputStream = conn.getInputStream();
                                    // The main copy goes to the bind-time path, which holds the
                                    // URL-derived name; the header-derived name is used only for
                                    // the dated copy.
                                    String saveFilePath = file.getPath();

                                    String datePath = Common.storage_basepath + "/SchoolNotification" + "/" + "SchoolNotificationDate";

                                    // For example: ".../SchoolNotificationDate/a.pdf--" + date +
                                    // "--5-A".
                                    String p = datePath + File.separator + fileName + "--" + date + "--" + stdiv;

                                    Log.d(TAG, "run: savefile path " + saveFilePath);

                                    File directory = new File(Common.storage_basepath + "/SchoolNotification");
                                    File fileDir = new File(saveFilePath);
                                    File date = new File(datePath);

                                    File filenew = new File(p);

                                    // Canonical-path checks on both targets run before anything is
                                    // created; a failure throws IOException, which lands in the
                                    // IOException handler below.
                                    requireInside(directory, fileDir);
                                    requireInside(date, filenew);

                                    // mkdirs returns false when the directory already exists,
                                    // which is ignored; creation failures show up later when the
                                    // output streams open.
                                    directory.mkdirs();
                                    date.mkdirs();

                                    try {
                                        fileDir.createNewFile();
                                        filenew.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    Log.d(TAG, "run: outside");
                                    // Opening either stream can throw FileNotFoundException, which
                                    // the first catch handles.
                                    FileOutputStream outputStream = new FileOutputStream(fileDir);

                                    FileOutputStream outputStream1 = new FileOutputStream(filenew);
                                    Log.d(TAG, "run: sdsa");

                                    int bytesRead = -1;
                                    byte[] buffer = new byte[8192];
                                    // Each chunk of up to 8192 bytes goes to both files, so the
                                    // two copies match byte for byte.
                                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                                        outputStream.write(buffer, 0, bytesRead);
                                        outputStream1.write(buffer, 0, bytesRead);
                                    }

                                    // The streams close only on the success path; an exception
                                    // during the loop skips these closes.
                                    outputStream.close();
                                    outputStream1.close();
                                    inputStream.close();
                                    Log.d("DevLog", "run: success");

                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Common.normalToast(context, "Succesfully Downloaded");
                                        }
                                    });

                                    ((Dashboard) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The cast requires the hosting Activity to be a
                                            // Dashboard. The name is taken from the shared url
                                            // field, and since it keeps %20 it matches the
                                            // bind-time local name. For example,
                                            // ".../notice%201.pdf" gives "notice%201.pdf".
                                            String homeurl = url;
                                            final String fileName = homeurl.substring(homeurl.lastIndexOf("/") + 1, homeurl.length());
                                            String[] parts = fileName.split("\\.");
                                            String lastPart = parts[parts.length - 1];
                                            System.out.println(lastPart);
                                            Log.d(TAG, "run: extension" + lastPart);

                                            if (lastPart.contentEquals("txt")) {
                                                Log.d(TAG, "run: inside loop");
                                                holder.imgAttach.setImageResource(R.mipmap.txt);
                                                // Each branch sets its own icon, then installs the
                                                // same handler, which rebuilds the
                                                // SchoolNotification path from fileName and opens
                                                // it, replacing the download handler so later taps
                                                // open the saved file.
                                                holder.imgAttach.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        final String fileCheck = Common.storage_basepath + "/SchoolNotification";
                                                        final String fileCheck1 = fileCheck + File.separator + fileName;
                                                        File myFile = new File(fileCheck1);

                                                        try {
                                                            SharedMethods.openFile(context, myFile);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });


                                            } else if (lastPart.contentEquals("png")) {
                                                holder.imgAttach.setImageResource(R.mipmap.png);
                                                holder.imgAttach.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        final String fileCheck = Common.storage_basepath + "/SchoolNotification";
                                                        final String fileCheck1 = fileCheck + File.separator + fileName;
                                                        File myFile = new File(fileCheck1);

                                                        try {
                                                            SharedMethods.openFile(context, myFile);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } else if (lastPart.contentEquals("jpg") || lastPart.contentEquals("jpeg")) {
                                                holder.imgAttach.setImageResource(R.mipmap.jpg);
                                                holder.imgAttach.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        final String fileCheck = Common.storage_basepath + "/SchoolNotification";
                                                        final String fileCheck1 = fileCheck + File.separator + fileName;
                                                        File myFile = new File(fileCheck1);

                                                        try {
                                                            SharedMethods.openFile(context, myFile);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                            } else if (lastPart.contentEquals("pdf")) {
                                                holder.imgAttach.setImageResource(R.mipmap.pdf);
                                                holder.imgAttach.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        final String fileCheck = Common.storage_basepath + "/SchoolNotification";
                                                        final String fileCheck1 = fileCheck + File.separator + fileName;
                                                        File myFile = new File(fileCheck1);

                                                        try {
                                                            SharedMethods.openFile(context, myFile);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Any extension other than txt, png, jpg, jpeg or
                                                // pdf gets the folder icon but still opens through
                                                // SharedMethods.openFile.
                                                holder.imgAttach.setImageResource(R.mipmap.folder);
                                                holder.imgAttach.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                        final String fileCheck = Common.storage_basepath + "/SchoolNotification";
                                                        final String fileCheck1 = fileCheck + File.separator + fileName;
                                                        File myFile = new File(fileCheck1);

                                                        try {
                                                            SharedMethods.openFile(context, myFile);
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    Log.d("DevLog", "run: else");
                                    System.out.println("No file to download. Server replied HTTP code: " + responseCode);
                                    // responseCode is effectively final, so the Runnable can
                                    // capture it for the toast.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Common.normalToast(context, "No file to download. Server replied HTTP code: " + responseCode);
                                        }
                                    });

                                }

                            } catch (FileNotFoundException e) {
                                Log.d(TAG, "run: file" + e.getMessage());
                                e.printStackTrace();
                                // Deletes only the main file; the dated copy under
                                // SchoolNotificationDate is left in place.
                                onDownloadFailed(file);
                            } catch (MalformedURLException e) {
                                Log.d(TAG, "run: Malform" + e.getMessage());
                                e.printStackTrace();
                            } catch (IOException e) {
                                Log.d(TAG, "run: IO " + e.getMessage());
                                e.printStackTrace();
                                onDownloadFailed(file);
                            }

                            Log.d("DevLog", "onClick: out");
                            // Reached after success, after a non-200 reply and after every caught
                            // exception, so the dialog closes in all of those cases.
                            mProgressDialog.dismiss();
                        }
                    }).start();
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // The count comes from the list passed to the constructor, so changes to that list show up
        // only after the adapter is notified.
        return noticeList.size();
    }

    /** Removes the partial file, so a later bind does not treat it as downloaded, and says so. */
    private void onDownloadFailed(File file) {
        // The boolean result is ignored; if nothing was written, delete simply returns false.
        file.delete();
        // Called from the worker thread, so the toast has to be posted to the UI thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Common.normalToast(context, "Download failed");
            }
        });
    }

    private static void requireInside(File dir, File file) throws IOException {
        // The trailing separator stops a sibling such as ".../SchoolNotificationX" from passing as
        // inside ".../SchoolNotification". A path like ".../SchoolNotification/../x" resolves
        // outside the directory and is rejected.
        String dirPath = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(dirPath)) {
            throw new IOException("Invalid file name: " + file.getName());
        }
    }

    /**
     * Looks up each row view once at creation, so onBindViewHolder sets values without calling
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvSubHomework, txtNo, tvSubHomeworkAttach;
        private ImageView imgAttach;
        private LinearLayout llTitle;

        public MyViewHolder(View view) {
            super(view);

            tvSubHomework = view.findViewById(R.id.tvSubHomework);
            tvSubHomeworkAttach = view.findViewById(R.id.tvSubHomeworkAttach);
            txtNo = view.findViewById(R.id.txtNo);
            imgAttach = view.findViewById(R.id.imgAttach);
            llTitle = view.findViewById(R.id.llTitle);

        }
    }
}
