/*
 * Shows notices in a RecyclerView and lets the user fetch and open each notice's attachment.
 * Binding renders the date and the HTML detail and link text, then wires the attachment icon. If a
 * file with the attachment's name already sits in SchoolNotification1 under
 * Common.storage_basepath, a click opens it through SharedMethods.openFile. Otherwise a click
 * starts a background download that writes the response body to two files, one named after the
 * served file and one in a dated subfolder. It then posts to the UI thread to close the progress
 * dialog, swap the icon and rewire the click to open the saved file. The url, flag, ndate, stdiv
 * and mProgressDialog fields are shared between bindings and these download threads.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
    /**
     * Must be an Activity because download results are posted through runOnUiThread. The success
     * path additionally casts it to Dashboard.
     */
    private Activity context;
    private ArrayList<Notification> notificationArrayList = new ArrayList<>();
    /**
     * Text color applied to every row's date label.
     */
    private int color;
    public static final String URL_REGEX = "([a-zA-Z0-9]+://)?([a-zA-Z0-9_]+:[a-zA-Z0-9_]+@)?([a-zA-Z0-9.-]+\\.[A-Za-z]{2,4})(:[0-9]+)?([^ ])+";
    private ProgressDialog mProgressDialog;
    /**
     * Overwritten on every bind and again at the start of each download thread. The UI-thread step
     * after a successful download takes the file name from this field.
     */
    private String url = "";
    private static final String TAG = "NotificationAdapter";
    private static final String BASE_URL = "https://portal.example";
    /**
     * Each download resets these to "no" and "false". flag1 becomes "true" once the bytes are
     * written, and flag becomes "yes" in the UI-thread step that follows.
     */
    String flag1, flag;
    /**
     * Name of the preferences file that holds the student's standard and division.
     */
    String MYPREF = "myPref";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String db_name = "student_list";
    String tb_name = "notification";
    SQLiteDatabase db;
    /**
     * Set to 1 when the server answers a download with any status other than 200.
     */
    int errorFlag = 0;
    /**
     * ndate holds the clicked notice's date, reformatted for the dated copy's file name. stdiv
     * holds the class label built on each bind, e.g. standard "5" and division "A" give "5(A)".
     */
    String ndate,stdiv;


    public NotificationAdapter(Activity context, ArrayList<Notification> notificationArrayList, int color) {
        this.context = context;
        this.notificationArrayList = notificationArrayList;
        this.color = color;
        Common.getStoragebasepath();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_notification, parent, false);
        // Only newly inflated rows play the fall-down animation. A recycled row that is rebound
        // does not replay it, because the animation starts only here.
        view.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
                // Preferences are re-read on every bind, so stdiv always reflects the stored
                // student. Missing keys give empty strings and the label "()".
                sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();
                stdiv = sharedPreferences.getString("STUD_STD", "") + "(" + sharedPreferences.getString("STUD_DIV", "") + ")";

                final Notification notification = notificationArrayList.get(position);


                /* date */


                String date = notification.getDates();
                // Expects at least one space in the date text. Everything before the last space is
                // shown, so a value shaped "dd MMM yyyy hh:mm" displays as its "dd MMM yyyy" part.
                int index = date.lastIndexOf(" ");

                String finalDate = date.substring(0, index);
                holder.tvNotificationDate.setText(finalDate);



                /*Details of notification*/

                holder.tvNotificationDetails.setText(HtmlCompat.fromHtml(notificationArrayList.get(position).getNotificationDetail(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                // The link text is rendered from HTML the same way as the details above, with
                // legacy mode keeping block spacing from tags such as paragraphs.
                holder.tvLinkDetails.setText(HtmlCompat.fromHtml(notificationArrayList.get(position).getLinkDetail(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                Common.getStoragebasepath();
                Pattern webURL = Pattern.compile(URL_REGEX);
                Pattern webURL2 = Pattern.compile(URL_REGEX);
                // Link taps are enabled only when the rendered text, with tags already stripped by
                // fromHtml, contains something URL-shaped. The same check runs separately for the
                // link text below.
                Matcher matcher = webURL.matcher(HtmlCompat.fromHtml(notificationArrayList.get(position).getNotificationDetail(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                if (matcher.find()) {
                    holder.tvNotificationDetails.setMovementMethod(LinkMovementMethod.getInstance());
                }

                Matcher matcher2 = webURL2.matcher(HtmlCompat.fromHtml(notificationArrayList.get(position).getLinkDetail(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                if (matcher2.find()) {
                    holder.tvLinkDetails.setMovementMethod(LinkMovementMethod.getInstance());
                }

                // Prefixes the server base to the relative attachment path, e.g. "/docs/a.pdf"
                // becomes BASE_URL followed by "/docs/a.pdf".
                url = BASE_URL + notificationArrayList.get(position).getAttachmentFile();

                // An empty attachment path hides the icon. A non-empty path shows the generic
                // attach icon, which the local-file check below may replace with a type icon.
                if (notification.getAttachmentFile().equals("")) {
                    holder.ivDownloadAttach.setVisibility(View.GONE);
                } else {
                    holder.ivDownloadAttach.setVisibility(View.VISIBLE);
                    holder.ivDownloadAttach.setImageResource(R.mipmap.attach_icon);
                    String myFileName = notification.getAttachmentFile();
                    String[] newFileName = myFileName.split("/");
                    Log.d(TAG, "onBindViewHolder: " + newFileName.length);
                    Log.d(TAG, "onBindViewHolder: " + url);
                }

                // The color comes from the constructor and is reapplied on each bind.
                holder.tvNotificationDate.setTextColor(color);
                // The last row hides its divider with INVISIBLE, which keeps the space it takes,
                // while every other row shows it. The else branch is needed because holders move
                // between positions.
                if (position == notificationArrayList.size() - 1)
                    holder.vItemDivider.setVisibility(View.INVISIBLE);
                else
                    holder.vItemDivider.setVisibility(View.VISIBLE);


                // Takes the text after the last "/" as the local file name, and the text after its
                // last "." as the type. For example, "/docs/term plan.pdf" gives "term plan.pdf"
                // and "pdf". A name without a dot yields the whole name as the type and so gets
                // the folder icon.
                String attachName = notificationArrayList.get(position).getAttachmentFile().substring(notificationArrayList.get(position).getAttachmentFile().lastIndexOf("/") + 1, notificationArrayList.get(position).getAttachmentFile().length());
                String extension[] = attachName.split("\\.");
                String result = extension[extension.length - 1];

                // File collapses the doubled slash, so this is the same SchoolNotification1 folder
                // the download thread writes to. It is created here so the existence check and
                // later writes have a parent.
                File folder = new File(Common.storage_basepath + "//SchoolNotification1");

                // Create folder if not create
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                final File attachFile = new File(folder.getPath()+ File.separator +attachName);

                // If a file with this name is already present, the attachment was fetched before.
                // The icon is chosen by extension (txt, png, pdf, jpg or jpeg, otherwise folder)
                // and a click opens the local copy without contacting the server. Extension
                // matching is case-sensitive, so "PDF" gets the folder icon.
                if (attachFile.exists()) {
                    if (result.contentEquals("txt")) {
                        holder.ivDownloadAttach.setImageResource(R.mipmap.txt);

                    }

                    else if (result.contentEquals("png")) {
                        holder.ivDownloadAttach.setImageResource(R.mipmap.png);

                    }

                    else if (result.contentEquals("pdf")) {
                        holder.ivDownloadAttach.setImageResource(R.mipmap.pdf);
                    }

                    else if (result.contentEquals("jpg") || result.contentEquals("jpeg")) {
                        holder.ivDownloadAttach.setImageResource(R.mipmap.jpg);


                    }
                    else {
                        holder.ivDownloadAttach.setImageResource(R.mipmap.folder);

                    }

                    holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                SharedMethods.openFile(context, attachFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                else {

                    // With no local copy, a click downloads the file. The listener captures
                    // position from this bind, so it uses the row's index as it was when bound.
                    holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            try {
                                // Converts the notice date to yyyy-MM-dd for the dated copy's
                                // name. parse reads only the leading "dd MMM yyyy" part and
                                // ignores trailing text such as a time. Month abbreviations are
                                // read in the device's default locale. If parsing fails, ndate
                                // keeps the raw date string assigned just before.
                                ndate = notificationArrayList.get(position).getDates();
                                Date date = new SimpleDateFormat("dd MMM yyyy").parse(ndate);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                ndate = sdf.format(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "onClick: clicked");
                            // A non-cancellable spinner is shown on the UI thread before the
                            // worker starts. The success, non-200 and caught-exception paths each
                            // close it from the UI thread.
                            mProgressDialog = new ProgressDialog(holder.itemView.getContext());
                            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.setMessage("Downloading Attachment");
                            mProgressDialog.show();

                            // Network and disk work run on a separate thread. Every view, toast or
                            // dialog change it makes is posted back with runOnUiThread.
                            new Thread(new Runnable() {
                                public void run() {
                                    flag = "no";
                                    flag1 = "false";
                                    try {
                                        // Rebuilds the address for this position and encodes
                                        // spaces, e.g. "/docs/term plan.pdf" becomes
                                        // "/docs/term%20plan.pdf" after the base. Other characters
                                        // pass through unchanged.
                                        url = BASE_URL + notificationArrayList.get(position).getAttachmentFile();
                                        url = url.replaceAll(" ", "%20");
                                        Log.d(TAG, "onClick: in");
                                        URL url1 = new URL(url);
                                        HttpURLConnection httpConn = (HttpURLConnection) url1.openConnection();
                                        // getResponseCode sends the request and waits for the
                                        // status. Only 200 leads to writing files.
                                        int responseCode = httpConn.getResponseCode();
                                        if (responseCode == HttpURLConnection.HTTP_OK) {
                                            String fileName = "";
                                            String disposition = httpConn.getHeaderField("Content-Disposition");
                                            String contentType = httpConn.getContentType();
                                            // Content type and length are only printed and logged.
                                            // The copy loop below reads until end of stream
                                            // regardless of the declared length.
                                            int contentLength = httpConn.getContentLength();

                                            if (disposition != null) {
                                                // extracts file name from header field
                                                int index = disposition.indexOf("filename=");
                                                // For a header like attachment;
                                                // filename="notes.pdf", index points at "filename=".
                                                // index + 10 skips those nine characters plus the
                                                // opening quote, and length - 1 drops the closing
                                                // quote, yielding notes.pdf. If filename= is missing
                                                // or sits at position 0, the name stays empty.
                                                // Without the header, the last URL segment is used,
                                                // still %20-encoded.
                                                if (index > 0) {
                                                    fileName = disposition.substring(index + 10,
                                                            disposition.length() - 1);
                                                }
                                            } else {
                                                // extracts file name from URL
                                                fileName = url.substring(url.lastIndexOf("/") + 1,
                                                        url.length());
                                            }
                                            // keep only the last path segment of the name
                                            fileName = new File(fileName).getName();

                                            System.out.println("Content-Type = " + contentType);
                                            Log.d(TAG, "run: " + contentType);
                                            System.out.println("Content-Disposition = " + disposition);
                                            System.out.println("Content-Length = " + contentLength);
                                            System.out.println("fileName = " + fileName);

                                            Log.d(TAG, "run: filename is...." + fileName);
                                            // This extension is only logged. The icon chosen after
                                            // the download uses the extension taken from url
                                            // instead.
                                            String extension[] = fileName.split("\\.");
                                            String result = extension[extension.length - 1];
                                            System.out.println(result);
                                            Log.d(TAG, "run: extension" + result);

                                            // The input stream is opened only after a 200 reply.
                                            InputStream is = httpConn.getInputStream();
                                            String LOCATION2 = Common.storage_basepath + "/SchoolNotification1";

                                            String LOCATION3 = Common.storage_basepath + "/SchoolNotification1" + "/" + "SchoolNotificationDate";
                                            // The dated copy goes into the SchoolNotificationDate
                                            // subfolder and is named "--", then the reformatted
                                            // date, "--", the class label, "--" and the file name,
                                            // e.g. "--yyyy-MM-dd--5(A)--notes.pdf".
                                            String finalLocation = LOCATION2 + File.separator + fileName;
                                            // second copy named by notification date and class
                                            String finalLocation2 = LOCATION3 + File.separator + "--" + ndate +"--"+ stdiv+"--" + fileName;
                                            Log.d(TAG, "run: savefile path " + finalLocation);

                                            File file = new File(LOCATION2);
                                            File file1 = new File(finalLocation);
                                            File file2 = new File(LOCATION3);
                                            File file3 = new File(finalLocation2);

                                            // Create folder if not create
                                            file.mkdirs();
                                            // mkdirs creates any missing parents as well. When the
                                            // folders already exist, both calls just return false.
                                            file2.mkdirs();
                                            // create file if not exists
                                            try {
                                                // createNewFile leaves existing files as they are.
                                                // The streams opened next truncate them, so a
                                                // repeated download overwrites both copies.
                                                file1.createNewFile();
                                                file3.createNewFile();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                            Log.d(TAG, "run: outside");
                                            FileOutputStream fos = new FileOutputStream(file1);
                                            FileOutputStream fos2 = new FileOutputStream(file3);
                                            Log.d(TAG, "run: sdsa");
                                            // Copies the response in 8 KB chunks, writing each
                                            // chunk to both files so the two copies end up
                                            // identical. read returns -1 at end of stream.
                                            int bytesRead = -1;
                                            byte[] buffer = new byte[8192];
                                            while ((bytesRead = is.read(buffer)) != -1) {
                                                fos.write(buffer, 0, bytesRead);
                                                fos2.write(buffer, 0, bytesRead);
                                            }
                                            fos.close();
                                            fos2.close();
                                            is.close();

                                            Log.d(TAG, "run: success");
                                            flag1 = "true";


                                            // First UI post: reports success and closes the
                                            // dialog.
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Common.normalToast(context, "Succesfully Downloaded");

                                                    mProgressDialog.dismiss();
                                                }
                                            });

                                            ((Dashboard) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Second UI post, reached only when the activity is
                                                    // a Dashboard. The cast runs on the worker thread,
                                                    // where a ClassCastException is not caught. The post
                                                    // picks the icon from the extension of the url's
                                                    // last segment and rewires the click to open
                                                    // SchoolNotification1 plus that name. This matches
                                                    // the saved name when the server sent no
                                                    // Content-Disposition header.
                                                    flag = "yes";
                                                    // This local name shadows the header-derived one. It
                                                    // is the name each new click handler below opens.
                                                    String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

                                                    String extension[] = fileName.split("\\.");
                                                    String result = extension[extension.length - 1];
                                                    System.out.println(result);
                                                    Log.d(TAG, "run: extension" + result);

                                                    // Same case-sensitive extension branches as in
                                                    // onBindViewHolder. The branches differ only in the
                                                    // icon set, since every handler opens the same path.
                                                    if (result.contentEquals("txt")) {

                                                        Log.d(TAG, "run: inside loop");
                                                        holder.ivDownloadAttach.setImageResource(R.mipmap.txt);
                                                        holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                String txt = Common.storage_basepath + "/SchoolNotification1";
                                                                String download_location = txt + File.separator + fileName;
                                                                try {
                                                                    SharedMethods.openFile(context, new File(download_location));
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });

                                                    } else if (result.contentEquals("png")) {
                                                        holder.ivDownloadAttach.setImageResource(R.mipmap.png);
                                                        holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                String png = Common.storage_basepath + "/SchoolNotification1";
                                                                String download_location = png + File.separator + fileName;
                                                                try {
                                                                    SharedMethods.openFile(context, new File(download_location));
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });

                                                    }

                                                    else if (result.contentEquals("pdf")) {
                                                        holder.ivDownloadAttach.setImageResource(R.mipmap.pdf);
                                                        holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                String pdf = Common.storage_basepath + "/SchoolNotification1";
                                                                String download_location = pdf + File.separator + fileName;
                                                                try {

                                                                    SharedMethods.openFile(context, new File(download_location));
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });
                                                    }

                                                    else if (result.contentEquals("jpg") || result.contentEquals("jpeg")) {
                                                        holder.ivDownloadAttach.setImageResource(R.mipmap.jpg);
                                                        holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                String jpg = Common.storage_basepath + "/SchoolNotification1";
                                                                String download_location = jpg + File.separator + fileName;
                                                                try {
                                                                    SharedMethods.openFile(context, new File(download_location));
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });

                                                    }
                                                    else {
                                                        holder.ivDownloadAttach.setImageResource(R.mipmap.folder);
                                                        holder.ivDownloadAttach.setOnClickListener(new View.OnClickListener() {
                                                            public void onClick(View v) {
                                                                String folder = Common.storage_basepath + "/SchoolNotification1";
                                                                String download_location = folder + File.separator + fileName;
                                                                try {
                                                                    SharedMethods.openFile(context, new File(download_location));
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        });

                                                    }

                                                }
                                            });


                                        }

                                        else {

                                            // For a non-200 reply no file is written. The UI post
                                            // shows the status code, restores the attach icon and
                                            // closes the dialog. The download listener stays
                                            // attached, so another tap retries.
                                            errorFlag = 1;
                                            Log.d(TAG, "run: else");

                                            System.out.println("No file to download. Server replied HTTP code: " + responseCode);

                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Common.normalToast(context, "No file to download. Server replied HTTP code: " + responseCode);
                                                    holder.ivDownloadAttach.setImageResource(R.mipmap.attach_icon);
                                                    mProgressDialog.dismiss();
                                                }
                                            });


                                        }
                                    } catch (FileNotFoundException e) {
                                        // FileNotFoundException and MalformedURLException are both
                                        // subclasses of IOException, so they must be caught before
                                        // it. All three end in the same failure toast through
                                        // onDownloadFailed. FileNotFoundException can come from
                                        // opening either output file.
                                        Log.d(TAG, "run: file" + e.getMessage());
                                        e.printStackTrace();
                                        onDownloadFailed();
                                    } catch (MalformedURLException e) {
                                        Log.d(TAG, "run: Malform" + e.getMessage());
                                        e.printStackTrace();
                                        onDownloadFailed();
                                    } catch (IOException e) {
                                        Log.d(TAG, "run: IO " + e.getMessage());
                                        e.printStackTrace();
                                        onDownloadFailed();
                                    }


                                    Log.d(TAG, "onClick: out");
                                }
                            }).start();


                        }
                    });


                }


    }

    /**
     * Posts to the UI thread because the download thread calls it. The null and isShowing checks
     * let it run whether or not a dialog is currently shown.
     */
    private void onDownloadFailed() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Common.normalToast(context, "Download failed");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }

    /**
     * Holds the row's views, each looked up once per inflated list_notification layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNotificationDate, tvNotificationDetails, tvLinkDetails;
        private LinearLayout llDetails;
        private View vItemDivider;
        private ImageView ivDownloadAttach, ivDownloadjpg;

        public MyViewHolder(View view) {
            super(view);
            // Init UI
            tvNotificationDate = view.findViewById(R.id.tvNotificationDate);
            tvNotificationDetails = view.findViewById(R.id.tvNotificationDetails);
            tvLinkDetails = view.findViewById(R.id.tvLinkDetails);
            ivDownloadAttach = view.findViewById(R.id.ivDownloadAttach);
            ivDownloadjpg = view.findViewById(R.id.ivDownloadjpg);

            llDetails = view.findViewById(R.id.llDetails);
            vItemDivider = view.findViewById(R.id.vItemDivider);
        }
    }
}
