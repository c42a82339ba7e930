/*
 * Shows a list of image paths one per page in a ViewPager, loading each with Glide into a
 * ZoomableImageView from BASE_URL plus the path. A download button on each page saves that image.
 * If a file with the same name already exists in the public Pictures folder under the app name, it
 * only shows a toast. Otherwise a background thread fetches the URL, passes a decoded bitmap to
 * Common.saveImageToExternalStorage, and writes the raw bytes into an app-named folder under
 * Common.storage_basepath. Results reach the user through toasts posted on the UI thread, which
 * requires the context to be a Dashboard activity.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.ZoomableImageView;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {

    private static final String BASE_URL = "https://media.schoolhub.example";
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<String> galleryImagesList;
    /**
     * Shared by all pages and replaced on every download click; each worker's dismiss acts on
     * whichever dialog the field holds when it runs.
     */
    ProgressDialog progressDoalog;

    public GalleryPagerAdapter(Context ctx, ArrayList<String> galleryImagesList) {
        this.context = ctx;
        this.galleryImagesList = galleryImagesList;
        Common.getStoragebasepath();
    }

    @Override
    public int getCount() {
        return galleryImagesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is its own key: instantiateItem returns the inflated view, so the page view
        // and the key are the same object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the pager by hand, because the view returned here
        // is also the object that destroyItem removes.
        View v = layoutInflater.inflate(R.layout.list_gallery_pager, null);
        ZoomableImageView ivGallery = v.findViewById(R.id.ivGalleryPager);
        final String url = BASE_URL + galleryImagesList.get(position);
        Glide.with(context)
                .load(url)
                .into(ivGallery);
        ViewPager vp = (ViewPager) container;
        vp.addView(v, 0);
        v.findViewById(R.id.ivdownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDoalog = new ProgressDialog(context);
                progressDoalog.setMax(100);
                progressDoalog.setMessage("Downloading....");
                progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDoalog.show();


                final String imageUrl = BASE_URL + galleryImagesList.get(position);
                // Takes the text after the last slash as the file name, so gallery/2/pic.jpg gives
                // pic.jpg. A path with no slash keeps the whole path, since lastIndexOf returns -1
                // and the substring starts at 0.
                final String filename = galleryImagesList.get(position).substring(galleryImagesList.get(position).lastIndexOf("/") + 1, galleryImagesList.get(position).length());
                final File appDir = new File(Common.storage_basepath + "/" + context.getString(R.string.app_name));
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                // Receives the raw downloaded bytes.
                final File localFile = new File(appDir.getPath() + File.separator + filename);
                /********* GEt Path to SAve Image */
                String DIR_Path_Str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File DIR_Path = new File(DIR_Path_Str + "/" + context.getString(R.string.app_name));
                DIR_Path.mkdirs();
                // Only this Pictures copy decides whether a download starts; localFile is checked
                // separately later, on the worker thread.
                final File f = new File(DIR_Path, filename);
                /*********** Run Thread to Download Image from Url */
                Thread thread;

                if (f.exists()) {
                    Common.normalToast(context, "File Already Exist at:" + f.getPath());
                    progressDoalog.dismiss();


                } else {
                    thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The image is requested twice. The first response is decoded to a
                                // Bitmap for saveImageToExternalStorage; the second is read as raw
                                // bytes for localFile.
                                URL url1 = new URL(imageUrl);
                                HttpURLConnection connection = (HttpURLConnection) url1
                                        .openConnection();
                                connection.setDoInput(true);
                                connection.connect();
                                Bitmap bmp = BitmapFactory.decodeStream(connection
                                        .getInputStream());
                                Common.saveImageToExternalStorage(context, bmp, filename);
                                DataInputStream stream = new DataInputStream(url1.openStream());
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                // Reads 8 KB chunks into memory until read returns -1 at end of
                                // stream, so the whole image is held in buffer before anything is
                                // written.
                                byte[] chunk = new byte[8192];
                                int read;
                                while ((read = stream.read(chunk)) != -1) {
                                    bytes.write(chunk, 0, read);
                                }
                                stream.close();
                                byte[] buffer = bytes.toByteArray();

                                // If localFile already exists, the bytes are discarded and the
                                // existing-file toast is shown, although the bitmap copy has
                                // already been saved by then.
                                if (!localFile.exists()) {
                                    DataOutputStream fos = new DataOutputStream(new FileOutputStream(localFile));
                                    fos.write(buffer);
                                    fos.flush();
                                    fos.close();


                                    ((Dashboard) context).runOnUiThread(new Runnable() {

                                        // Toasts and the dialog are handled on the main thread via
                                        // runOnUiThread, which is why context is cast to the
                                        // Dashboard activity.
                                        @Override
                                        public void run() {
                                            Common.normalToast(context, "Successfully Downloaded at:" + localFile.getPath());
                                            progressDoalog.dismiss();

                                        }
                                    });
                                } else {
                                    ((Dashboard) context).runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Common.normalToast(context, "Already Exist at: " + localFile.getPath());
                                            progressDoalog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                ((Dashboard) context).runOnUiThread(new Runnable() {

                                    // Any exception in the worker, such as a network error or a
                                    // failed write, ends here with a generic toast and closes the
                                    // dialog.
                                    @Override
                                    public void run() {
                                        Common.normalToast(context, "Something Went Wrong");
                                        progressDoalog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                    if (url != null && !url.isEmpty()) {

                        thread.start();
                    } else {
                        Common.normalToast(context, "Something Went Wrong");
                    }
                }
            }
        });

        return v;
    }

    /**
     * Removes the view that instantiateItem added and returned as the page key.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
