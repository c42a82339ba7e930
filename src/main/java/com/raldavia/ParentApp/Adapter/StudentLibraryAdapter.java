/*
 * Feeds a RecyclerView with one row per Library record, showing book title, author, publisher,
 * ISBN, volume, rack id, rack name, shelf name and library name. The constructor keeps the list it
 * is given, and that list is read again on every bind and count. Each row's views are looked up
 * once when the holder is created, so binding only assigns text.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Model.Library;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class StudentLibraryAdapter extends RecyclerView.Adapter<StudentLibraryAdapter.MyViewHolder> {

    private Context context;
    private int color;
    /**
     * The empty list here is always replaced by the constructor argument, so a null argument
     * leaves this field null and getItemCount would then throw.
     */
    private ArrayList<Library> libraryList = new ArrayList<>();

    public StudentLibraryAdapter(Context context, ArrayList<Library> libraryList) {
        this.context = context;
        this.libraryList = libraryList;
        this.color = color;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_studentlibrary, parent, false);
        // The fall-down animation starts once per created holder, not per bind, so a recycled row
        // that scrolls back into view does not animate again.
        itemView.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.item_animation_fall_down));

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Library data = libraryList.get(position);
        holder.booktitle.setText(data.getBookname());
        holder.authername.setText(data.getAuthername());
        holder.publishername.setText(data.getPublishername());
        holder.isbn.setText(data.getISBN());
        holder.volume.setText(data.getVolume());
        // Appending an empty string turns the rack id into text; a plain int passed to setText
        // would be read as a string resource id.
        holder.rackid.setText(data.getRackid()+"");
        holder.rackname.setText(data.getRackname());
        holder.shelfname.setText(data.getBookshelfname());
        holder.libname.setText(data.getLibraryname());
    }

    @Override
    public int getItemCount() {
        return libraryList.size();
    }


    /**
     * Caches the row's child views once per inflated layout, so that onBindViewHolder does not
     * repeat findViewById on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView booktitle, authername,publishername,isbn,volume,rackid,rackname,shelfname,libname;
        ImageView bookimg;

        public MyViewHolder(View itemView) {
            super(itemView);
            booktitle = itemView.findViewById(R.id.booktitle);
            authername = itemView.findViewById(R.id.authername);
            publishername = itemView.findViewById(R.id.publishername);
            isbn = itemView.findViewById(R.id.isbn);
            volume = itemView.findViewById(R.id.volume);
            rackid = itemView.findViewById(R.id.rackid);
            rackname = itemView.findViewById(R.id.rackname);
            shelfname = itemView.findViewById(R.id.shelfname);
            libname = itemView.findViewById(R.id.libname);
            bookimg = itemView.findViewById(R.id.bookimg);
        }
    }


}
