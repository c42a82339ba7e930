/*
 * Binds diary entries to list rows, showing each entry's date, type, remark and star rating, plus
 * an attachment that can be downloaded and then opened. Each bind builds the attachment's URL from
 * BASE_URL and the entry's image path, and shows the open icon only when a file of the same name
 * already sits in the local gallery folder. Tapping the download icon shows a blocking spinner and
 * starts a worker thread that fetches the file over HTTP and writes two copies, one of them named
 * with the diary date and class. The worker reports back through the Dashboard's runOnUiThread, so
 * the adapter's context must be a Dashboard. The fields url, stdiv and mProgressDialog are shared
 * and rewritten by every bind and every click.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Model.studentDiary;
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
import java.util.Locale;

public class StudentDiaryAdapter extends RecyclerView.Adapter<StudentDiaryAdapter.MyViewHolder> {

    /**
     * Held by reference from the constructor; getItemCount and every bind read it directly, so
     * changes to the caller's list show up here.
     */
    private ArrayList<studentDiary> diaryArrayList = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    private Context context;
    private ProgressDialog mProgressDialog;
    private int color;
    /**
     * Joined to each image path with no separator, so the image path has to supply the leading
     * slash.
     */
    private static final String BASE_URL = "https://cloud.diaryhost.example";
    /**
     * One field shared by all rows: each bind overwrites it, so it holds only the URL of the most
     * recently bound row.
     */
    private String url = "";
    String flag;
    String flag1;
    String MYPREF = "myPref";
    SharedPreferences.Editor editor;
    /**
     * Rebuilt on every bind from the saved class and division, and read later by the download
     * thread to name the dated copy.
     */
    private String stdiv;
    private static final String TAG = "DiaryAdapter";


    public StudentDiaryAdapter(Context context, ArrayList<studentDiary> diaryArrayList) {
        this.context = context;
        this.diaryArrayList = diaryArrayList;
        this.color = color;
        // Called before any bind reads Common.storage_basepath to build the gallery folder paths.
        Common.getStoragebasepath();


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtdiarydate, txtdiaryremark, txtdiarytype;
        ImageView imgdwnld, imgview;
        RatingBar rate;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtdiarydate = itemView.findViewById(R.id.date_tv);
            txtdiaryremark = itemView.findViewById(R.id.remark_tv);
            txtdiarytype = itemView.findViewById(R.id.type_tv);
            imgdwnld = itemView.findViewById(R.id.download_iv);
            imgview = itemView.findViewById(R.id.imgView);
            rate = itemView.findViewById(R.id.ratingbar);
        }
    }

    @Override
    public StudentDiaryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The fall-down animation starts when a row view is first created, not each time a
        // recycled row is rebound.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_studentdiary, parent, false);
        Animation animation = AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down);
        itemView.startAnimation(animation);
        StudentDiaryAdapter.MyViewHolder viewHolder = new StudentDiaryAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Preferences are read again on each bind; with STUD_STD "5" and STUD_DIV "A", stdiv
        // becomes "5(A)".
        sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        stdiv = sharedPreferences.getString("STUD_STD", "") + "(" + sharedPreferences.getString("STUD_DIV", "") + ")";

        studentDiary user = diaryArrayList.get(position);
        holder.txtdiarydate.setText(user.getDate());
        holder.txtdiarytype.setText(user.getType());
        holder.txtdiaryremark.setText(user.getRemarks());
       // A null or empty rating shows as zero; Float.parseFloat still throws on a non-numeric
       // rating string, which would fail the whole bind.
       String rating = user.getRate();
       // For example, a rating of "3.5" fills three and a half stars.
       holder.rate.setRating(rating == null || rating.trim().isEmpty() ? 0f : Float.parseFloat(rating));


        // With an image path of "/files/notes.pdf", the local file name taken below from the text
        // after the last slash is "notes.pdf".
        url = BASE_URL + diaryArrayList.get(position).getImage();

        File path = new File(Common.storage_basepath + "/CampusdeanGallery1");
        if (!path.exists()) {
            path.mkdirs();
        }
        String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
        final File file = new File(path.getPath() + File.separator + filename);
        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // previous row left on it.
        if (file.exists()) {
            holder.imgview.setVisibility(View.VISIBLE);
        } else {
            holder.imgview.setVisibility(View.GONE);
        }
        // The listener captures this row's file object, so it opens this row's attachment even
        // after the shared url field has moved on.
        holder.imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SharedMethods.openFile(context, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        String img = user.getImage();
        // An empty image path means the entry has no attachment, so no download icon is offered.
        if (user.getImage().equals("")) {

            holder.imgdwnld.setVisibility(View.GONE);
        } else {
            Log.d(TAG, "onBindViewHolder: " + img.split("/").length);
            Log.d(TAG, "onBindViewHolder: " + img);
            Log.d(TAG, "onBindViewHolder: " + url);
            // The icon is shown again here, since a recycled holder may have been hidden by an
            // earlier bind.
            holder.imgdwnld.setVisibility(View.VISIBLE);
            holder.imgdwnld.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: clicked");

                    // Not cancelable, so the dialog stays until one of the dismiss calls below
                    // runs; exceptions caught at the end of the thread also dismiss it.
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setMessage("Downloading Attachment");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    // The network request and the file writes run on a separate thread so the UI
                    // thread stays free; every view and dialog change goes back through
                    // runOnUiThread.
                    new Thread(new Runnable() {
                        public void run() {
                            flag = "no";
                            flag1 = "false";
                            // Rebuilt from the position captured at bind time, because later binds
                            // have since overwritten the shared field.
                            url = BASE_URL + diaryArrayList.get(position).getImage();

                            try {
                                File path = new File(Common.storage_basepath + "/CampusdeanGallery1");
                                if (!path.exists()) {
                                    path.mkdirs();
                                }
                                String filename = url.substring(url.lastIndexOf("/") + 1, url.length());
                                File file = new File(path.getPath() + File.separator + filename);
                                // Uses the same folder and name as the bind, so a file that is
                                // already on disk is not requested again.
                                if (file.exists()) {
                                    ((Dashboard) context).runOnUiThread(new Runnable() {
                                        public void run() {

                                            holder.imgview.setVisibility(View.VISIBLE);

                                            Common.normalToast(context, "File Already Downloaded!");
                                            mProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    Log.d("DiaryDownload", "onClick: in");
                                    URL url1 = new URL(url);
                                    HttpURLConnection httpConn = (HttpURLConnection) url1.openConnection();
                                    // getResponseCode sends the request and blocks until the
                                    // status line arrives.
                                    int responseCode = httpConn.getResponseCode();
                                    // always check HTTP response code first
                                    if (responseCode == HttpURLConnection.HTTP_OK) {
                                        String fileName ="";
                                        String disposition = httpConn.getHeaderField("Content-Disposition");
                                        String contentType = httpConn.getContentType();
                                        int contentLength = httpConn.getContentLength();

                                        // The saved name comes from the Content-Disposition header
                                        // when one is present, and otherwise from the last URL
                                        // segment.
                                        if (disposition != null) {
                                            // extracts file name from header field
                                            int index = disposition.indexOf("filename=");
                                            if (index > 0) {
                                                // Skips the nine characters of "filename=" plus an
                                                // opening quote, and drops the last character; with
                                                // filename="notes.pdf" this gives notes.pdf. A
                                                // header that begins with "filename=" (index 0)
                                                // leaves the name empty.
                                                fileName = disposition.substring(index + 10,
                                                        disposition.length() - 1);
                                            }
                                        } else {
                                            // extracts file name from URL
                                            fileName = url.substring(url.lastIndexOf("/") + 1,
                                                    url.length());
                                        }
                                        // keep only the last path segment of the name
                                        fileName = new File(fileName.replace('\\', '/')).getName();

                                        System.out.println("Content-Type = " + contentType);
                                        Log.d(TAG, "run: "+contentType);
                                        System.out.println("Content-Disposition = " + disposition);
                                        System.out.println("Content-Length = " + contentLength);
                                        System.out.println("fileName = " + fileName);
                                        Log.d(TAG, "run: filename is...." +fileName);
                                       // The last piece after splitting on dots is taken as the
                                       // extension: "report.final.pdf" gives "pdf", and a name
                                       // with no dot gives the whole name.
                                       String [] extension=fileName.split("\\.");
                                       String lastextension = extension[extension.length-1];
                                        System.out.println(lastextension);
                                        Log.d(TAG, "run: extension"+lastextension);
                                        InputStream inputStream = httpConn.getInputStream();
                                        String storage_path = Common.storage_basepath + "/CampusdeanGallery1";
                                        String storage_path_date = Common.storage_basepath + "/CampusdeanGallery1/CampusdeanGalleryDate";
                                        String formattedDate = null;
                                        // Turns a day-month-year date with an English month
                                        // abbreviation (dd-MMM-yyyy) into yyyy-MM-dd; if parsing
                                        // fails, formattedDate stays null and the dated name
                                        // carries the text "null".
                                        try {
                                            String dateInString = diaryArrayList.get(position).getDate();
                                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                            Date da = sdf.parse(dateInString);

                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            formattedDate = dateFormat.format(da);


                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        // The plain copy goes straight into the gallery folder;
                                        // the dated copy goes into its subfolder under a name like
                                        // --<yyyy-MM-dd>--5(A)--notes.pdf.
                                        String saveFilePath = storage_path + File.separator + fileName;
                                        // a second copy is stored with the diary date and class in its name
                                        String saveFilePathDate = storage_path_date + File.separator + "--" + formattedDate + "--" + stdiv + "--"+ fileName;
                                        Log.d(TAG, "run: savefile path " + saveFilePath);
                                        File dir1 = new File(storage_path);
                                        File file1 = new File(saveFilePath);

                                        File dir2 = new File(storage_path_date);
                                        File file2 = new File(saveFilePathDate);

                                        // mkdirs returns false for a folder that already exists,
                                        // and that result is not checked, so repeat downloads go
                                        // on normally.
                                        dir1.mkdirs();
                                        dir2.mkdirs();
                                        try {
                                            // createNewFile does nothing to an existing file; the
                                            // output streams below truncate both files either way.
                                            file1.createNewFile();
                                            file2.createNewFile();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        Log.d(TAG, "run: outside");
                                        FileOutputStream outputStream = new FileOutputStream(file1);
                                        FileOutputStream outputStream2 = new FileOutputStream(file2);

                                        Log.d(TAG, "run: sdsa");
                                        int bytesRead = -1;
                                        // Every chunk of up to 8192 bytes goes to both streams
                                        // before the next read, so the two copies end up
                                        // byte-for-byte the same.
                                        byte[] buffer = new byte[8192];
                                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                                            outputStream.write(buffer, 0, bytesRead);
                                            outputStream2.write(buffer, 0, bytesRead);
                                        }
                                        outputStream.close();
                                        outputStream2.close();
                                        inputStream.close();
                                        Log.d("DiaryDownload", "run: success");
                                        ((Dashboard)context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                holder.imgview.setVisibility(View.VISIBLE);

                                                Common.normalToast(context,"Succesfully Downloaded");
                                                mProgressDialog.dismiss();
                                            }
                                        });

                                        flag1 = "true";

                                    } else {
                                        // Any status other than 200, such as 404, hides the open
                                        // icon and shows the status code in a toast.
                                        Log.d("DiaryDownload", "run: else");
                                        System.out.println("No file to download. Server replied HTTP code: " + responseCode);
                                        mProgressDialog.dismiss();
                                        ((Dashboard)context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                holder.imgview.setVisibility(View.GONE);
                                                Common.normalToast(context,"No file to download. Server replied HTTP code: " + responseCode);
                                                mProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                }
                            } catch (FileNotFoundException e) {
                                // FileNotFoundException and MalformedURLException both extend
                                // IOException, so they have to be caught before it; all three end
                                // in the same failure toast.
                                Log.d(TAG, "run: file" + e.getMessage());
                                e.printStackTrace();
                                showDownloadFailure();
                            } catch (MalformedURLException e) {
                                Log.d(TAG, "run: Malform" + e.getMessage());
                                e.printStackTrace();
                                showDownloadFailure();
                            } catch (IOException e) {
                                Log.d(TAG, "run: IO " + e.getMessage());
                                e.printStackTrace();
                                showDownloadFailure();
                            }

                            Log.d("DiaryDownload", "onClick: out");

                        }
                    }).start();

                }
            });

        }

    }

    /**
     * Posts to the UI thread, dismisses the shared spinner if one has been created, and shows a
     * generic failure toast.
     */
    private void showDownloadFailure() {
        ((Dashboard) context).runOnUiThread(new Runnable() {
            public void run() {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Common.normalToast(context, "Download failed");
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list passed in, so an empty list shows no rows.
        return diaryArrayList.size();
    }


}
