/*
 * Binds each Gallery album to a list row that shows the album name and a preview of up to three of
 * its photos, loaded with Glide from each stored path appended to BASE_URL. onBindViewHolder picks
 * the row layout from the photo count. With no photos the preview is hidden and the row is
 * disabled. One photo fills ivImage1 and hides llImages, two fill two images and hide ivImage3,
 * and three or more fill all three. Each bind also passes the album's full photo list to
 * MyViewHolder.bind, which reports it to the OnItemClickListener given at construction.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.raldavia.ParentApp.Model.Gallery;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private static final String BASE_URL = "https://media.schoolhub.example";
    private Context context;
    /**
     * The constructor replaces this initial list with the caller's list, and getItemCount and
     * every bind read that same list, so a caller that changes it must notify the adapter.
     */
    private ArrayList<Gallery> galleryAdapterArrayList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public GalleryAdapter(Context ctx, ArrayList<Gallery> galleryAdapterArrayList, OnItemClickListener onItemClickListener) {
        this.context = ctx;
        this.galleryAdapterArrayList = galleryAdapterArrayList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_gallery, parent, false);


        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        Gallery gallery = galleryAdapterArrayList.get(position);
        ArrayList<String> photoFileList = gallery.getPhotoFile();
        // The click handler is attached before the count checks, so every row gets one. The
        // zero-photo case below disables the row, and a disabled view does not deliver clicks.
        viewHolder.bind(photoFileList, onItemClickListener);
        viewHolder.txtAlbumName.setText(gallery.getAlbumName());

        // Rows are recycled, so every case sets the visibility and enabled state explicitly.
        // Otherwise a row reused from another album would keep that album's layout.
        if (photoFileList.size() == 0) {
            viewHolder.lllistimage.setVisibility(View.GONE);

            viewHolder.itemView.setEnabled(false);
        }
        // Together with the separate check for three or more, exactly one case runs for any
        // non-empty list. For example, a list of five paths shows only the first three.
        if (photoFileList.size() == 1) {
            viewHolder.lllistimage.setVisibility(View.VISIBLE);
            viewHolder.itemView.setEnabled(true);
            Log.d("Rahul", "onBindViewHolder: 1 entered");

            // No separator is inserted: a stored path of /img/a.jpg becomes BASE_URL followed
            // directly by /img/a.jpg.
            String url = BASE_URL + photoFileList.get(0);
            Log.d("Rahul", "onBindViewHolder: " + photoFileList.size());
            Log.d("Rahul", "onBindViewHolder: " + url);
            // The placeholder shows while an image loads, and DiskCacheStrategy.ALL lets Glide
            // keep both the fetched and the resized image on disk, so scrolling back does not
            // refetch.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.noimage);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(url)
                    .into(viewHolder.ivImage1);
            // Hides llImages that a recycled row may still show from an album with more photos.
            if (viewHolder.llImages.getVisibility() == View.VISIBLE) {
                viewHolder.llImages.setVisibility(View.GONE);
            }
        } else if (photoFileList.size() == 2) {
            viewHolder.lllistimage.setVisibility(View.VISIBLE);
            viewHolder.itemView.setEnabled(true);
            Log.d("Rahul", "onBindViewHolder: 2 entered");
            if (viewHolder.llImages.getVisibility() == View.GONE) {
                viewHolder.llImages.setVisibility(View.VISIBLE);
            }
            // The two-photo layout hides ivImage3; the three-or-more case turns it back on for
            // recycled rows.
            if (viewHolder.ivImage3.getVisibility() == View.VISIBLE) {
                viewHolder.ivImage3.setVisibility(View.GONE);
            }

            String url = BASE_URL + photoFileList.get(0);
            String url1 = BASE_URL + photoFileList.get(1);
            Log.d("Rahul", "onBindViewHolder: " + photoFileList.size());
            Log.d("Rahul", "onBindViewHolder: " + url);
            Log.d("Rahul", "onBindViewHolder: " + url1);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.noimage);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(url)
                    .into(viewHolder.ivImage1);
            Glide.with(viewHolder.itemView.getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(url1)
                    .into(viewHolder.ivImage2);
        }
        // This is a separate if rather than part of the chain above, but its condition excludes
        // sizes 1 and 2, so it never runs alongside them.
        if (photoFileList.size() >= 3) {
            viewHolder.lllistimage.setVisibility(View.VISIBLE);
            viewHolder.itemView.setEnabled(true);
            Log.d("Rahul", "onBindViewHolder: 3 entered");
            if (viewHolder.llImages.getVisibility() == View.GONE) {
                viewHolder.llImages.setVisibility(View.VISIBLE);
            }
            if (viewHolder.ivImage3.getVisibility() == View.GONE) {
                viewHolder.ivImage3.setVisibility(View.VISIBLE);
            }

            String url = BASE_URL + photoFileList.get(0);
            String url1 = BASE_URL + photoFileList.get(1);
            String url2 = BASE_URL + photoFileList.get(2);
            Log.d("Rahul", "onBindViewHolder: " + photoFileList.size());
            Log.d("Rahul", "onBindViewHolder: " + url);
            Log.d("Rahul", "onBindViewHolder: " + url1);
            Log.d("Rahul", "onBindViewHolder: " + url2);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.noimage);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(viewHolder.itemView.getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(url)
                    .into(viewHolder.ivImage1);

            Glide.with(viewHolder.itemView.getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(url1)
                    .into(viewHolder.ivImage2);

            Glide.with(viewHolder.itemView.getContext())
                    .setDefaultRequestOptions(requestOptions)
                    .load(url2)
                    .into(viewHolder.ivImage3);
        }
    }

    @Override
    public int getItemCount() {
        return galleryAdapterArrayList.size();
    }


    /**
     * Looks up the row's views once per inflated row so that later binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage1, ivImage2, ivImage3;
        private LinearLayout llImages, lllistimage;
        private TextView txtAlbumName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage1 = itemView.findViewById(R.id.ivImage1);
            ivImage2 = itemView.findViewById(R.id.ivImage2);
            ivImage3 = itemView.findViewById(R.id.ivImage3);
            llImages = itemView.findViewById(R.id.llImages);
            lllistimage = itemView.findViewById(R.id.listImage);
            txtAlbumName = itemView.findViewById(R.id.albumName);
        }

        /**
         * Replaces the row's click listener on every bind, so a recycled row reports the photo
         * list of the album now bound to it, not an earlier one.
         */
        void bind(final ArrayList<String> photoFileList, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemClick(photoFileList);
                }
            });
        }
    }

    /**
     * Receives the whole photo path list of the clicked album rather than its position.
     */
    public interface OnItemClickListener {
        void OnItemClick(ArrayList<String> item);
    }

}
