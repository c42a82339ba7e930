/*
 * Binds LMS materials to rows that show a title, a type icon chosen by flag, and a price while the
 * item is locked. A tap starts either a viewer or SubscriptionActivity. isOpen is the single rule
 * for both the price label and the subscription redirect. Viewers other than PlayerActivity and
 * SubscriptionActivity get the list's flag, student, type and subject, and the hosting activity is
 * finished, so the context must be an Activity.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.PdfViewActivity;
import com.raldavia.ParentApp.Activity.PlayerActivity;
import com.raldavia.ParentApp.Activity.SubscriptionActivity;
import com.raldavia.ParentApp.Activity.WebviewActivity;
import com.raldavia.ParentApp.Activity.YoutubePlayerActivity;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.R;

import java.util.List;

/**
 * The LMS material list of DetailListActivity. flag is the list kind (0 video, 1 PDF, 4 suggested
 * video, 5 suggested PDF, 6 ebook). A priced item without a subscription opens
 * SubscriptionActivity; any other item opens its viewer: YouTube links in YoutubePlayerActivity,
 * other videos in PlayerActivity, web ebooks in WebviewActivity, PDFs in PdfViewActivity.
 */
public class DetailListAdapter extends RecyclerView.Adapter<DetailListAdapter.MyViewHolder> {

    private Context context;
    private List<DetailListData> detailListDataList;
    /**
     * Fixed for the whole list; studentid and subjectid are only forwarded to the screens opened
     * from a row.
     */
    private int flag, studentid, subjectid;

    public DetailListAdapter(Context context, List<DetailListData> detailListDataList, int flag, int studentid, int subjectid) {
        this.context = context;
        this.detailListDataList = detailListDataList;
        this.flag = flag;
        this.studentid = studentid;
        this.subjectid = subjectid;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_detail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final DetailListData data = detailListDataList.get(position);
        holder.titleTv.setText(data.getTitle());

        // Flags 0 and 4 get the video icon and 6 the book icon; every other value, including 1 and
        // 5, gets the PDF icon.
        if (flag == 0 || flag == 4) {
            holder.ivtype.setImageResource(R.drawable.ic_ondemand_video_black_24dp);
        } else if (flag == 6) {
            holder.ivtype.setImageResource(R.drawable.ic_library_books_black_24dp);
        } else {
            holder.ivtype.setImageResource(R.drawable.ic_picture_as_pdf_black_24dp);
        }

        // The price shows only while the item still has to be bought.
        if (isOpen(data)) {
            holder.priceTv.setVisibility(View.GONE);
        } else {
            holder.priceTv.setVisibility(View.VISIBLE);
            holder.priceTv.setText("\u20B9" + " " + data.getPrice());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem(data);
            }
        });
    }

    /**
     * Free items (no price) and items with a subscription date are open to the student.
     */
    private boolean isOpen(DetailListData data) {
        // A null or zero price is free whatever the date says, and null is tested first so the
        // zero comparison never unboxes null. Any other price needs a non-empty subscription date:
        // price 99 with date "" is locked, and price 99 with a date is open.
        if (data.getPrice() == null || data.getPrice() == 0) {
            return true;
        }
        return data.getStrSubscriptionDate() != null && !data.getStrSubscriptionDate().equals("");
    }

    private void openItem(DetailListData data) {
        if (!isOpen(data)) {
            // SubscriptionActivity's back only finishes, so the list stays open under it.
            Intent intent = new Intent(context, SubscriptionActivity.class);
            // SubscriptionActivity gets the whole item plus studentid and flag, but no subjectid
            // or typeid.
            intent.putExtra("videopdf", data);
            intent.putExtra("studentid", studentid);
            intent.putExtra("flag", flag);
            context.startActivity(intent);
            return;
        }

        String path = data.getMaterialPath();
        Intent intent;
        // The material path must be non-null, since contains is called on it. A video path
        // containing youtu.be with flag 0 skips this branch and goes to YoutubePlayerActivity.
        if ((flag == 0 || flag == 4) && !(path.contains("youtube.com") || path.contains("youtu.be"))) {
            // Same launch as OfflineActivity's. PlayerActivity's back only finishes, so the list
            // stays open under it.
            intent = new Intent(context, PlayerActivity.class);
            intent.setData(Uri.parse(path));
            intent.putExtra("videolink", data);
            intent.putExtra("studentid", studentid);
            intent.putExtra("flagback", 0);
            intent.putExtra("prefer_extension_decoders", false);
            intent.putExtra("abr_algorithm", "default");
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
            context.startActivity(intent);
            return;
        }
        if (flag == 0 || flag == 4) {
            intent = new Intent(context, YoutubePlayerActivity.class);
            intent.putExtra("link", path);
            // flagi 0 plays one video, any other value a playlist
            intent.putExtra("flagi", path.contains("list=") ? 1 : 0);
            intent.putExtra("uploadid", data.getLmsUploadID());
        } else if (flag == 6 && !path.toLowerCase().endsWith(".pdf")) {
            intent = new Intent(context, WebviewActivity.class);
            // WebviewActivity gets the whole item under link, whereas YoutubePlayerActivity gets
            // link as a plain string.
            intent.putExtra("link", data);
        } else {
            intent = new Intent(context, PdfViewActivity.class);
            intent.putExtra("pdflink", data);
        }
        // These viewers start DetailListActivity again on back with these extras, so the list
        // closes here.
        intent.putExtra("flag", flag);
        intent.putExtra("studentid", studentid);
        // typeid carries the item's material type, not the list flag.
        intent.putExtra("typeid", data.getMaterialType());
        intent.putExtra("subjectid", subjectid);
        // The cast on the following line requires an Activity context; any other context type
        // throws ClassCastException there.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    /**
     * DetailListActivity hands over a null list when the response has no data.
     */
    @Override
    public int getItemCount() {
        return detailListDataList == null ? 0 : detailListDataList.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv, priceTv;
        ImageView ivtype;

        MyViewHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.titleTv);
            priceTv = view.findViewById(R.id.priceTv);
            ivtype = view.findViewById(R.id.ivtype);
        }
    }
}
