/*
 * Shows one card per ButtonRights entry and collapses any entry not marked for Android with a view
 * flag of "1". For a visible entry, its module name picks an icon, swaps the label for the display
 * name and sets a click handler that opens the matching screen. Videos, Pdfs and EBook open the
 * subject list, the two suggested modules open the suggested-subject screen, and Online Class and
 * Quiz open their own screens. An int "flag" extra tells the subject screens which module was
 * tapped. Each bind also reads shared preferences into shared fields.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.OnlineClassActivity;
import com.raldavia.ParentApp.Activity.QuizListActivity;
import com.raldavia.ParentApp.Activity.SubjectListActivity;
import com.raldavia.ParentApp.Activity.SuggestedSubjectActivity;
import com.raldavia.ParentApp.Model.ButtonRights;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

public class SubModuleAdapter extends RecyclerView.Adapter<SubModuleAdapter.MyViewHolder> {

    private static final String TAG = "Robin";
    private Activity context;
    private ArrayList<ButtonRights> moduleList = new ArrayList<>();
    /**
     * Name of the private SharedPreferences file that onBindViewHolder opens; being public and
     * static, the same name can be read without an adapter instance.
     */
    public static String MYPREF = "myPref";
    /**
     * Overwritten on every bind with the stored SCHOOL_NAME value, or an empty string when none is
     * saved.
     */
    String schoolname;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public SubModuleAdapter(Activity context, ArrayList<ButtonRights> moduleList) {
        this.moduleList = moduleList;

        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_module, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Preferences are opened again on each bind, so the stored values are read afresh every
        // time a row is shown.
        sharedPreferences = context.getSharedPreferences(MYPREF, Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        schoolname = sharedPreferences.getString("SCHOOL_NAME", "");

        ButtonRights data = moduleList.get(position);
        // The label starts as the module name; only the recognised modules below replace it with
        // the display name, so an unknown visible module keeps its module name and gets no icon or
        // listener from this bind.
        holder.modulename.setText(data.getModulename());
        String moduleName = moduleList.get(position).getModulename();
        // This string is compared with "1" only after isAndroid is true, because && stops early,
        // so it is dereferenced only in that case.
        String isVisible = moduleList.get(position).getView();
        // Both conditions must hold; for example isAndroid true with view "0" takes the else
        // branch and the card is collapsed.
        if (moduleList.get(position).isAndroid() == true && isVisible.equals("1")) {
            holder.cardView.setVisibility(View.VISIBLE);
            // Each check is an exact, case-sensitive match on the module name; the ifs are
            // independent, but since the names differ, at most one of them matches.
            if (moduleName.equals("Videos")) {
                holder.imageView.setBackgroundResource(R.drawable.ic_ondemand_video_black_24dp);
                holder.modulename.setText(moduleList.get(position).getDisplayname());
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, SubjectListActivity.class);
                        // Videos sends flag 0, while Pdfs sends 1 and EBook sends 6 to the same
                        // activity, so the flag alone tells SubjectListActivity which module was
                        // tapped.
                        i.putExtra("flag", 0);
                        context.startActivity(i);

                    }
                });


            }
            if (moduleName.equals("Pdfs")) {
                holder.imageView.setBackgroundResource(R.drawable.ic_picture_as_pdf_black_24dp);
                holder.modulename.setText(moduleList.get(position).getDisplayname());
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, SubjectListActivity.class);
                        i.putExtra("flag", 1);
                        context.startActivity(i);

                    }
                });
            }


            if (moduleName.equals("Suggested Videos")) {
                holder.imageView.setBackgroundResource(R.drawable.ic_ondemand_video_black_24dp);
                holder.modulename.setText(moduleList.get(position).getDisplayname());
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, SuggestedSubjectActivity.class);
                        // Suggested Videos and Suggested Pdfs both open SuggestedSubjectActivity
                        // and are told apart only by flags 4 and 5.
                        i.putExtra("flag", 4);
                        context.startActivity(i);
                    }
                });
            }
            if (moduleName.equals("Suggested Pdfs")) {
                holder.imageView.setBackgroundResource(R.drawable.ic_picture_as_pdf_black_24dp);
                holder.modulename.setText(moduleList.get(position).getDisplayname());
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, SuggestedSubjectActivity.class);
                        i.putExtra("flag", 5);
                        context.startActivity(i);
                    }
                });
            }
            if (moduleName.equals("EBook")) {
                holder.imageView.setBackgroundResource(R.drawable.ic_library_books_black_24dp);
                holder.modulename.setText(moduleList.get(position).getDisplayname());
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, SubjectListActivity.class);
                        i.putExtra("flag", 6);
                        context.startActivity(i);
                    }
                });
            }
            if (moduleName.equals("Online Class")) {
                holder.imageView.setBackgroundResource(R.drawable.ic_business_black_24dp);
                holder.modulename.setText(moduleList.get(position).getDisplayname());
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Online Class and Quiz start their screens with no extras.
                        Intent i = new Intent(context, OnlineClassActivity.class);
                        context.startActivity(i);
                    }
                });
            }
            if (moduleName.equals("Quiz")) {
                holder.imageView.setBackgroundResource(R.drawable.ic_create_black_24dp);
                holder.modulename.setText(moduleList.get(position).getDisplayname());
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, QuizListActivity.class);
                        context.startActivity(i);
                    }
                });
            }
        } else {
            // GONE makes the card take no space, but the entry still counts in getItemCount and
            // keeps its position.
            holder.cardView.setVisibility(View.GONE);
        }
    }


    /**
     * If reading the size throws, for example on a null list, the exception is logged and the list
     * is reported as having zero items.
     */
    @Override
    public int getItemCount() {
        int i = 0;

        try {
            return moduleList.size();
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    /**
     * Holds the icon, label and clickable card that onBindViewHolder fills; a recognised module
     * replaces the card's click listener on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView unread;
        TextView modulename;
        ImageView imageView;
        CardView cardView;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);

            unread = itemView.findViewById(R.id.unread);
            modulename = itemView.findViewById(R.id.tvname);
            cardView = itemView.findViewById(R.id.cardview);
        }

    }
}
