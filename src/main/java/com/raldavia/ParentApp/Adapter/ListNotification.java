/*
 * Lists files whose names carry metadata separated by "--", and opens a file when its row is
 * tapped. Each filelist entry is split, and its parts fill the date, subject, standard and
 * file-name views; flag decides whether a subject part is present. pathlist must run parallel to
 * filelist, because a tap at a position reads pathlist at the same index. Only the file name is
 * taken from that entry, and it is resolved under root.
 */
package com.raldavia.ParentApp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.R;
import com.raldavia.ParentApp.SharedMethods;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListNotification extends RecyclerView.Adapter<ListNotification.MyViewHolder> {

    Context context;
    List<String> filelist = new ArrayList<>();
    List<String> pathlist;

    int flag;

    String root;

    public ListNotification(Context context, List<String> filelist, List<String> pathlist, String rootDir, int flg) {
        this.context = context;
        this.filelist = filelist;
        this.pathlist = pathlist;
        this.root = rootDir;
        this.flag= flg;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try{
        // For example, "x--D--S--T--N" gives D as the date, S as the subject, T as the standard
        // and N as the shown name when flag is neither 2 nor 3. The first part is never shown.
        String[] spl = filelist.get(position).split("--");

        String dt = spl[1];
        // The date part must be yyyy-MM-dd. It is shown as day, abbreviated month and year, with
        // the month name taken from the device's default locale. A malformed date or too few parts
        // throws, and the catch below leaves the row partly filled.
        Date dateobj = new SimpleDateFormat("yyyy-MM-dd").parse(dt);
        String expDate = new SimpleDateFormat("dd-MMM-yyyy").format(dateobj);

       System.out.println( expDate);

        holder.txtdate.setText(expDate);

            // Flags 2 and 3 use names with no subject part, so the later fields move down by one
            // index. The subject view is made invisible but still keeps its space.
            if(flag==2 || flag==3){
                holder.tvsubj.setVisibility(View.INVISIBLE);
                holder.tvstd.setText(spl[2]);
                holder.txtfile.setText(spl[3]);
            }
            else
            {
                holder.tvsubj.setText(spl[2]);
                holder.tvstd.setText(spl[3]);
                holder.txtfile.setText(spl[4]);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    File f = new File(pathlist.get(position));
                    // Only the name of the pathlist entry is kept and the directory comes from
                    // root. For example, "/x/y/n.pdf" with root "/r" opens "/r/n.pdf".
                    String path = root + "/" + f.getName();
                    try {

                        // Errors while opening are printed, and the tap then has no visible
                        // effect.
                        SharedMethods.openFile(context, new File(path));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return filelist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

       TextView txtfile, txtdate,tvstd,tvsubj;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.txtdate = (TextView) itemView.findViewById(R.id.tvdate);
            this.txtfile = (TextView) itemView.findViewById(R.id.rowtext);
            this.tvsubj=(TextView)itemView.findViewById(R.id.tvsubj);
            this.tvstd=(TextView)itemView.findViewById(R.id.tvstd);


        }

    }
}
