/*
 * Shows one row per homework attachment, with its title, file name, a submit or already-submitted
 * action, and an icon that either opens a local copy or downloads it. onBindViewHolder chooses the
 * submit action from the first student attachment's submit path and chooses the icon by checking
 * for a file named after the last URL segment in the SchoolHomework1 folder. A download runs on a
 * background thread and writes two identical copies: one under that plain name and one in a
 * subfolder under a name built from the date, subject, standard/division and file name. A
 * successful download then records the URL in a local SQLite table and swaps the row's icon and
 * click handler on the UI thread. The shared fields flag, url, responseCode and mProgressDialog
 * are reused by every row and every download.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Activity.SubmitHomeworkActivity;
import com.raldavia.ParentApp.Activity.SubmittedListActivity;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.AttachmentList;
import com.raldavia.ParentApp.Model.StudentAttachmentList;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.SharedMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HomeworkListAdapter extends RecyclerView.Adapter<HomeworkListAdapter.MyViewHolder> {
    private static final String TAG = "DevLog";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    private List<AttachmentList> homeworkArrayList;
    /**
     * Used to start activities, open the database and run UI updates; the download path casts it
     * to Dashboard, so downloads need the adapter to be created from that activity.
     */
    private Activity context;
    String MYPREF = "myPref";
    /**
     * stdiv is rebuilt from shared preferences on each bind, for example standard "5" and division
     * "A" give "5(A)"; date and subjname come from the constructor and both go into the second
     * copy's file name.
     */
    String stdiv, detail, date, subjname;
    /**
     * Written by the download thread and read later by the UI-thread toast for a non-200 reply.
     */
    int responseCode;
    List<StudentAttachmentList> studentAttachmentLists = new ArrayList<>();

    SQLiteDatabase db;
    /**
     * The table is created by createDB and filled by insValues; url is its primary key.
     */
    String db_name = "student_list", tb_name = "homework", flag;
    private String url = "";
    private ProgressDialog mProgressDialog;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvAttachmentFile, tvsubmit, tvAttachmenttitle;
        LinearLayout rvAttachment;
        ImageView ivDownloadAttach;
        RelativeLayout rluploadlist;

        public MyViewHolder(View view) {
            super(view);
            tvAttachmentFile = view.findViewById(R.id.tvAttachmentFile);
            tvsubmit = view.findViewById(R.id.tvsubmit);
            tvAttachmenttitle = view.findViewById(R.id.tvAttachmenttitle);
            rvAttachment = view.findViewById(R.id.rvAttachment);
            ivDownloadAttach = view.findViewById(R.id.ivDownloadAttach);
            rluploadlist = view.findViewById(R.id.rluploadlist);
        }
    }


    /**
     * The list is kept by reference, so it is not copied; date, subjname and detail are shared by
     * every row.
     */
    public HomeworkListAdapter(Activity context, List<AttachmentList> homeworkArrayList, String date, String subjname, String detail) {
        this.homeworkArrayList = homeworkArrayList;
        this.context = context;
        this.date = date;
        this.subjname = subjname;
        this.detail = detail;
        // Called before any bind reads Common.storage_basepath to build the download folders.
        Common.getStoragebasepath();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_homework_detail, parent, false);
        // The fall-down animation starts on each newly inflated row, so only rows built from
        // scratch animate; recycled holders do not.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Preferences and the database are opened again on every bind, so the db field always
            // points to the connection from the latest bind.
            sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
            stdiv = sharedPreferences.getString("STUD_STD", "") + "(" + sharedPreferences.getString("STUD_DIV", "") + ")";
            createDB();
            String attachment = homeworkArrayList.get(position).getAttachmentFile();
            // Keeps the text after the last slash; for example "a/b/My Notes.pdf" gives "My
            // Notes.pdf", which becomes "My%20Notes.pdf" and has postfix "pdf".
            String name = attachment.substring(attachment.lastIndexOf("/") + 1, attachment.length());
            // Spaces become %20 so this name matches the one the download takes from the
            // %20-encoded URL when no Content-Disposition header is sent.
            name = name.replace(" ", "%20");
            String[] Arr = name.split("\\.");
            // A name with no dot splits into itself, so the whole name becomes the postfix and the
            // icon falls to the folder image below.
            String postfix = Arr[Arr.length - 1];

            holder.tvAttachmentFile.setText(name);
            studentAttachmentLists = homeworkArrayList.get(position).getStudentAttachmentList();
            // With no file name there is nothing to download, so the icon is hidden.
            if (name.equals("")) {
                holder.ivDownloadAttach.setVisibility(View.GONE);
            }

            if (homeworkArrayList.get(position).getStudentAttachmentList() != null &&
                    homeworkArrayList.get(position).getStudentAttachmentList().size() > 0) {
                // An empty submit path on the first student attachment means nothing has been
                // handed in yet; any other value counts as submitted for the whole row.
                if (homeworkArrayList.get(position).getStudentAttachmentList().get(0).getSubmitPath().equals("")) {
                    holder.tvsubmit.setText("Submit Homework");
                    holder.tvsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The first student attachment supplies the detail id for the
                                // submit screen, and the row's own attachment id is passed with
                                // it.
                                int detailid = homeworkArrayList.get(position).getStudentAttachmentList().get(0).getStudentHomeworkDetailID();
                                int attachid = homeworkArrayList.get(position).getStudentHomeworkAttachmentID();

                                Intent intent = new Intent(context, SubmitHomeworkActivity.class);
                                intent.putExtra("detailid", detailid);
                                intent.putExtra("attachid", attachid);
                                intent.putExtra("detail", detail);
                                // Only the part after the last slash goes to the submit screen; it
                                // is not %20-encoded here, unlike the displayed name.
                                intent.putExtra("file", homeworkArrayList.get(position).getAttachmentFile().substring(homeworkArrayList.get(position).getAttachmentFile().lastIndexOf("/") + 1, homeworkArrayList.get(position).getAttachmentFile().length()));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    holder.tvsubmit.setText("Alredy Submitted");
                    holder.tvsubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, SubmittedListActivity.class);
                            // Passes the whole student attachment list as a Serializable extra, so
                            // its runtime list and element types must be serializable.
                            intent.putExtra("studlist", (Serializable) homeworkArrayList.get(position).getStudentAttachmentList());
                            intent.putExtra("remark", homeworkArrayList.get(position).getTeacherRemarks());
                            context.startActivity(intent);
                        }
                    });
                }
            } else {
                holder.tvsubmit.setText("Submit Homework");
                holder.tvsubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // In this branch the student list is null or empty, so this lookup
                            // throws and the catch only prints the trace; no activity starts.
                            int detailid = homeworkArrayList.get(position).getStudentAttachmentList().get(0).getStudentHomeworkDetailID();
                            int attachid = homeworkArrayList.get(position).getStudentHomeworkAttachmentID();

                            Intent intent = new Intent(context, SubmitHomeworkActivity.class);
                            intent.putExtra("detailid", detailid);
                            intent.putExtra("attachid", attachid);
                            intent.putExtra("detail", detail);
                            intent.putExtra("file", homeworkArrayList.get(position).getAttachmentFile().substring(homeworkArrayList.get(position).getAttachmentFile().lastIndexOf("/") + 1, homeworkArrayList.get(position).getAttachmentFile().length()));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            if (homeworkArrayList != null && homeworkArrayList.size() > 0) {
                holder.tvAttachmenttitle.setVisibility(View.VISIBLE);
                holder.tvAttachmenttitle.setText(homeworkArrayList.get(position).getAttachmentTitle());
            } else {
                holder.tvAttachmenttitle.setVisibility(View.GONE);
            }

            if (!homeworkArrayList.get(position).equals("")) {
                holder.tvAttachmenttitle.setVisibility(View.VISIBLE);
                holder.rvAttachment.setVisibility(View.VISIBLE);
                holder.tvAttachmenttitle.setText(homeworkArrayList.get(position).getAttachmentTitle());
            } else {
                holder.tvAttachmenttitle.setVisibility(View.GONE);
                holder.rvAttachment.setVisibility(View.GONE);
            }

            // File collapses the doubled separator, so this is the same SchoolHomework1 folder the
            // download writes to.
            File httpPathOriginal = new File(Common.storage_basepath + "//SchoolHomework1");
            if (!httpPathOriginal.exists()) {
                httpPathOriginal.mkdirs();
            }
            // Existence of this file is the only test for whether the row counts as downloaded;
            // the database row written by insValues is not consulted here.
            final File localFile = new File(httpPathOriginal.getPath() + File.separator + name);
            if (localFile.exists()) {
                // The extension picks the icon: txt, png, pdf and jpg have their own images, and
                // anything else gets the folder image.
                if (postfix.contentEquals("txt")) {
                    holder.ivDownloadAttach.setImageResource(R.mipmap.txt);
                } else if (postfix.contentEquals("png")) {
                    holder.ivDownloadAttach.setImageResource(R.mipmap.png);
                } else if (postfix.contentEquals("pdf")) {
                    holder.ivDownloadAttach.setImageResource(R.mipmap.pdf);
                } else if (postfix.contentEquals("jpg")) {
                    holder.ivDownloadAttach.setImageResource(R.mipmap.jpg);
                } else {
                    holder.ivDownloadAttach.setImageResource(R.mipmap.folder);
                }

                holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            SharedMethods.openFile(context, localFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is not cancelable, so it stays up until the worker thread
                        // dismisses it after the attempt ends.
                        mProgressDialog = new ProgressDialog(holder.itemView.getContext());
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setMessage("Downloading Attachment");
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();

                        Thread downloadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    Log.d(TAG, "onClick: in");
                                    // Resets the shared flag and url fields for this download; a
                                    // concurrent download in another row writes the same fields.
                                    flag = "no";
                                    url = homeworkArrayList.get(position).getAttachmentFile();

                                    // Only spaces are encoded, for example "a/My Notes.pdf"
                                    // becomes "a/My%20Notes.pdf"; other reserved characters pass
                                    // through as they are.
                                    url = url.replaceAll(" ", "%20");
                                    URL u = new URL(url);
                                    HttpURLConnection huc = (HttpURLConnection) u.openConnection();
                                    // Connection setup may take at most 1000 ms before the attempt
                                    // fails with an IOException handled below.
                                    huc.setConnectTimeout(1000);
                                    responseCode = huc.getResponseCode();
                                    InputStream inputStream = null;
                                    // Codes of 400 and up expose their body through the error
                                    // stream; only an exact 200 reply is saved to disk.
                                    if (huc.getResponseCode() >= 400) {
                                        inputStream = huc.getErrorStream();
                                    } else {
                                        inputStream = huc.getInputStream();
                                    }
                                    if (responseCode == HttpURLConnection.HTTP_OK) {
                                        String fileName = "";
                                        String disposition = huc.getHeaderField("Content-Disposition");
                                        String contentType = huc.getContentType();
                                        int contentLength = huc.getContentLength();

                                        if (disposition != null) {
                                            // extracts file name from header field
                                            int index = disposition.indexOf("filename=");
                                            // The name starts 10 characters after "filename=",
                                            // skipping the opening quote, and the last character
                                            // is dropped as the closing quote; for attachment;
                                            // filename="a.pdf" index is 12, so substring(22, 27)
                                            // gives "a.pdf". If "filename=" is absent or at index
                                            // 0, fileName stays empty.
                                            if (index > 0) {
                                                fileName = disposition.substring(index + 10,
                                                        disposition.length() - 1);
                                            }
                                        } else {
                                            // extracts file name from URL
                                            fileName = url.substring(url.lastIndexOf("/") + 1,
                                                    url.length());
                                        }

                                        // Strips any directory part the header or URL left in the
                                        // name, so the saved file always lands directly in the
                                        // save folder.
                                        fileName = lastPathSegment(fileName);

                                        System.out.println("Content-Type = " + contentType);
                                        System.out.println("Content-Disposition = " + disposition);
                                        System.out.println("Content-Length = " + contentLength);
                                        System.out.println("fileName = " + fileName);
                                        String[] arr = fileName.split("\\.");
                                        // The extension is whatever follows the last dot, for
                                        // example "notes.v2.pdf" gives "pdf"; it is stored in the
                                        // database as dw_name.
                                        String type = arr[arr.length - 1];

                                        String saveFolder = Common.storage_basepath + "/SchoolHomework1";
                                        String saveDir = Common.storage_basepath + "/SchoolHomework1/SchoolHomeworkdate";
                                        String saveFilePath = saveFolder + File.separator + fileName;
                                        // The second copy is named "--" + date + "--" + subjname +
                                        // "--" + stdiv + "--" + fileName in the SchoolHomeworkdate
                                        // subfolder, so copies of the same file from different
                                        // dates or subjects sit side by side.
                                        String updatedFilePath = saveDir + File.separator + "--" + date + "--" + subjname + "--" + stdiv + "--" + fileName;
                                        Log.d(TAG, "run: savefile path " + saveFilePath);

                                        // opens an output stream to save into file
                                        File folder = new File(saveFolder);
                                        File outputFile = new File(saveFilePath);
                                        File folder1 = new File(saveDir);
                                        final File outputFile1 = new File(updatedFilePath);
                                        // mkdirs creates SchoolHomework1 and its
                                        // SchoolHomeworkdate child as needed and does nothing when
                                        // they exist.
                                        folder.mkdirs();
                                        folder1.mkdirs();

                                        try {
                                            // createNewFile leaves an existing file untouched; the
                                            // FileOutputStream opened below truncates it anyway.
                                            outputFile.createNewFile();
                                            outputFile1.createNewFile();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                        Log.d(TAG, "run: outside");

                                        FileOutputStream outputStream = null;
                                        FileOutputStream outputStream1 = null;
                                        try {
                                            outputStream = new FileOutputStream(outputFile);
                                            outputStream1 = new FileOutputStream(outputFile1);

                                            Log.d(TAG, "run: sdsa");
                                            int bytesRead = -1;
                                            byte[] buffer = new byte[8192];

                                            // Each chunk of up to 8192 bytes goes to both outputs
                                            // in the same order, so the two copies end identical.
                                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                                outputStream.write(buffer, 0, bytesRead);
                                                outputStream1.write(buffer, 0, bytesRead);
                                            }
                                        } catch (IOException e) {
                                            // Removes incomplete copies so a later bind does not
                                            // treat them as downloaded.
                                            if (outputStream != null) {
                                                outputStream.close();
                                            }
                                            if (outputStream1 != null) {
                                                outputStream1.close();
                                            }
                                            outputFile.delete();
                                            outputFile1.delete();
                                            // The rethrown IOException reaches the outer
                                            // IOException handler, which logs it, and the dialog
                                            // is still dismissed after the try.
                                            throw e;
                                        }
                                        // Only a complete copy reaches this point; insValues then
                                        // stores flag "yes", the extension and the encoded URL.
                                        // Both UI updates after it cast context to Dashboard.
                                        flag = "yes";
                                        insValues(flag, type, url);
                                        Log.d(TAG, "run: success");
                                        ((Dashboard) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Runs on the UI thread because a toast cannot be
                                                // shown from the download thread.
                                                Common.normalToast(context, "Succesfully Downloaded");
                                            }
                                        });

                                        ((Dashboard) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                flag = "yes";

                                                // The name is taken again from the encoded URL, so
                                                // it includes %20 and matches the file saved when no
                                                // Content-Disposition header gave a different name.
                                                String name = url.substring(url.lastIndexOf("/") + 1, url.length());
                                                String[] Arr = name.split("\\.");
                                                String postfix = Arr[Arr.length - 1];
                                                // Each branch sets the matching icon and replaces
                                                // the download listener with one that opens the
                                                // saved file, so a second tap opens instead of
                                                // downloading again.
                                                if (postfix.contentEquals("txt")) {
                                                    holder.ivDownloadAttach.setImageResource(R.mipmap.txt);
                                                    holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The path is rebuilt when the icon is tapped, from
                                                            // the base path and the URL-derived name.
                                                            final String home_original_path = Common.storage_basepath + "/SchoolHomework1";
                                                            final String fileLog = home_original_path + File.separator + name;
                                                            try {
                                                                SharedMethods.openFile(context, new File(fileLog));
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });

                                                } else if (postfix.contentEquals("png")) {
                                                    holder.ivDownloadAttach.setImageResource(R.mipmap.png);
                                                    holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            final String home_original_path = Common.storage_basepath + "/SchoolHomework1";
                                                            final String fileLog = home_original_path + File.separator + name;
                                                            try {
                                                                SharedMethods.openFile(context, new File(fileLog));
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else if (postfix.contentEquals("jpg")) {
                                                    holder.ivDownloadAttach.setImageResource(R.mipmap.jpg);
                                                    holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            final String home_original_path = Common.storage_basepath + "/SchoolHomework1";
                                                            final String fileLog = home_original_path + File.separator + name;
                                                            try {
                                                                SharedMethods.openFile(context, new File(fileLog));
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else if (postfix.contentEquals("pdf")) {
                                                    holder.ivDownloadAttach.setImageResource(R.mipmap.pdf);
                                                    holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            final String home_original_path = Common.storage_basepath + "/SchoolHomework1";
                                                            final String fileLog = home_original_path + File.separator + name;
                                                            try {
                                                                SharedMethods.openFile(context, new File(fileLog));
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    holder.ivDownloadAttach.setImageResource(R.mipmap.folder);
                                                    holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            final String home_original_path = Common.storage_basepath + "/SchoolHomework1";
                                                            final String fileLog = home_original_path + File.separator + name;
                                                            try {
                                                                SharedMethods.openFile(context, new File(fileLog));
                                                            } catch (IOException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        });

                                        // The streams are closed here on the success path. An
                                        // exception during the copy closes only the output streams.
                                        outputStream.close();
                                        // Both copies are closed here only after the UI updates
                                        // are queued; the queued runnables do not read these
                                        // streams.
                                        outputStream1.close();
                                        inputStream.close();

                                    } else {
                                        Log.d(TAG, "run: else");
                                        System.out.println("No file to download. Server replied HTTP code: " + responseCode);
                                        // Dismissing the dialog here and again after the try has
                                        // no further effect the second time.
                                        mProgressDialog.dismiss();
                                        ((Dashboard) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Common.normalToast(context, "No file to download. Server replied HTTP code: " + responseCode);
                                            }
                                        });
                                    }
                                } catch (FileNotFoundException ex) {
                                    // FileNotFoundException must be caught before IOException
                                    // because it is a subclass; swapping the order would not
                                    // compile.
                                    Log.d(TAG, "run: file" + ex.getMessage());
                                    ex.printStackTrace();
                                } catch (MalformedURLException e) {
                                    Log.d(TAG, "run: Malform" + e.getMessage());
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    Log.d(TAG, "run: IO " + e.getMessage());
                                    e.printStackTrace();
                                }
                                Log.d(TAG, "onClick: out");
                                // Runs after every handled outcome, success or failure, so the
                                // dialog never stays up after an IOException.
                                mProgressDialog.dismiss();
                            }
                        });
                        downloadThread.start();
                    }
                });
            }

        } catch (Exception e) {
            // Any failure during binding, such as a null attachment string, is printed and leaves
            // the holder showing only what was set before it.
            e.printStackTrace();
        }


    }

    /**
     * Takes the text after the last forward slash or backslash; "dir\\x.pdf" gives "x.pdf", and a
     * name with neither gives lastIndexOf -1, so substring(0) returns it whole.
     */
    private static String lastPathSegment(String fileName) {
        int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        return fileName.substring(separator + 1);
    }

    /**
     * Called from the download thread with the db opened by the latest bind; the single insert is
     * wrapped in a transaction that is always marked successful.
     */
    private void insValues(String flag, String type, String url) {
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        cv.put("dw_id", flag);
        cv.put("dw_name", type);
        cv.put("url", url);
        // insert returns -1 when the row fails, for example a second download of the same URL
        // clashes with the url primary key; both outcomes only log.
        final long s = db.insert(tb_name, null, cv);
        ((Dashboard) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (s != -1) {
                    Log.d(TAG, "run: ");
                } else {
                    Log.d(TAG, "run: ");
                }
            }
        });
        db.setTransactionSuccessful();
        db.endTransaction();

    }

    private void createDB() {
        // Opens the same named database on every bind; MODE_PRIVATE keeps it to this app.
        db = context.openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);
        db.disableWriteAheadLogging();
        // "if not exists" makes repeated calls from each bind harmless once the table exists.
        String hw = "create table if not exists " + tb_name + "(dw_id text, dw_name text,  url text primary key)";
        db.execSQL(hw);
    }

    @Override
    public int getItemCount() {
        // Logs the size each time RecyclerView asks, and a null list throws here.
        Log.d(TAG, "getItemCount: " + homeworkArrayList.size());
        return homeworkArrayList.size();
    }
}
