/*
 * Fills a RecyclerView of dashboard tiles from a list of ButtonRights rows, showing a tile only
 * when its row is flagged for Android and its view value is "1", and hiding every other row. For
 * each recognised module name, binding picks an icon, shows the display name and attaches a click
 * listener. A click stores a tag under CURRENT_FRAGMENT in the "myPref" preferences, swaps the
 * matching fragment into the Dashboard's frame_layout, and sets the Dashboard's static header
 * views to the school name and a title. The host Activity must be a Dashboard, because clicks cast
 * it to reach its fragment manager.
 */
package com.raldavia.ParentApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.Dashboard;
import com.raldavia.ParentApp.Fragment.BuySellFragment;
import com.raldavia.ParentApp.Fragment.ClassworkFragment;
import com.raldavia.ParentApp.Fragment.EventFragment;
import com.raldavia.ParentApp.Fragment.ItemAttendanceFragment;
import com.raldavia.ParentApp.Fragment.ItemChatFragment;
import com.raldavia.ParentApp.Fragment.ItemExamResultFragment;
import com.raldavia.ParentApp.Fragment.ItemFeeFragment;
import com.raldavia.ParentApp.Fragment.ItemGalleryFragment;
import com.raldavia.ParentApp.Fragment.ItemHomeworkFragment;
import com.raldavia.ParentApp.Fragment.ItemLeave;
import com.raldavia.ParentApp.Fragment.ItemNotificationFragment;
import com.raldavia.ParentApp.Fragment.LectureFeedbackFragment;
import com.raldavia.ParentApp.Fragment.LmsFragment;
import com.raldavia.ParentApp.Fragment.TimetableFragment;
import com.raldavia.ParentApp.Fragment.examTimeTable;
import com.raldavia.ParentApp.Fragment.holidayFragment;
import com.raldavia.ParentApp.Fragment.itemBusTrackingSaharsh;
import com.raldavia.ParentApp.Fragment.studentDiaryFragment;
import com.raldavia.ParentApp.Fragment.studentLibrary;
import com.raldavia.ParentApp.Model.ButtonRights;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;

/**
 * One tile per list row; the layout of the grid or list comes from whatever LayoutManager the host
 * sets on the RecyclerView.
 */
public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.MyViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads the
     * caller's list directly and sees any later changes to it.
     */
    private ArrayList<ButtonRights> moduleList = new ArrayList<>();
    /**
     * Typed as Activity but cast to Dashboard on every click, so a non-Dashboard host fails only
     * when a tile is tapped, not when it is bound.
     */
    private Activity context;
    /**
     * Shared by all tiles and reassigned on each click, so it holds the fragment from the most
     * recent tap.
     */
    Fragment fragment;
    private static final String TAG = "ModuleAdapter";
    /**
     * Refreshed from preferences on every bind; click listeners read this field at click time, so
     * they use the value from the latest bind rather than the bind that created them.
     */
    String schoolname;

    /**
     * Both preference fields are reassigned on every bind, but they always point at the same
     * "myPref" file, so listeners from earlier binds still write to the right place.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Preference file name used for both reading SCHOOL_NAME and writing CURRENT_FRAGMENT.
     */
    public static String MYPREF = "myPref";

    /**
     * No copy is made; the adapter keeps the caller's list reference as it is.
     */
    public ModuleAdapter(Activity context, ArrayList<ButtonRights> moduleList) {


        this.moduleList = moduleList;
        this.context = context;

    }

    /**
     * Every row uses the single list_module layout, whatever viewType is.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // infalte the item Layout

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_module, parent, false);
        // Passing false above lets RecyclerView attach the view itself; attaching it here as well
        // would make the view's parent be set twice.
        return new MyViewHolder(v);
    }

    /**
     * Caches the four child views of list_module so binding does not call findViewById again for
     * recycled rows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView unread;
        TextView modulename;
        ImageView imageView;
        CardView cardView;

        /**
         * The unread image is looked up here, but binding never changes it, so it keeps its layout
         * state.
         */
        MyViewHolder(View binding) {
            super(binding);

            unread = binding.findViewById(R.id.unread);
            imageView = binding.findViewById(R.id.image);
            modulename = binding.findViewById(R.id.tvname);
            cardView = binding.findViewById(R.id.cardview);
        }
    }

    /**
     * If reading the size throws, for example because the list is null, the stack trace is printed
     * and the adapter reports zero rows.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        try {
            size = moduleList.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * position is captured as final so each listener reads the same index when clicked; the
     * branches form a chain of independent ifs, but because the names are distinct, at most one
     * branch matches a given row.
     */
    @Override
    public void onBindViewHolder(final ModuleAdapter.MyViewHolder holder, final int position) {

        // Opening preferences and an editor on each bind keeps the editor field pointing at a live
        // editor before any listener uses it.
        sharedPreferences = context.getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // Falls back to an empty string when no SCHOOL_NAME is stored, so the header title is then
        // set blank.
        schoolname = sharedPreferences.getString("SCHOOL_NAME", "");


        // The row is read once here, but later branches index moduleList by position again;
        // both reads give the same item only while the list is not changed between binding and
        // clicking.
        final ButtonRights singleRow = moduleList.get(position);

        // The raw module name is shown first; a matching branch below replaces it with the display
        // name, so only unrecognised names keep this text.
        holder.modulename.setText(singleRow.getModulename());

        String modulename = singleRow.getModulename();
        String displayname = singleRow.getDisplayname();
        String view = singleRow.getView();

        // Rows not flagged for Android are hidden with GONE, so they take no space in the list; a
        // recycled holder that had been hidden is made visible again only through the view == "1"
        // path.
        if (moduleList.get(position).isAndroid()) {
            // getView must not be null here, since equals is called on it; values other than
            // exactly "1", such as "0" or "", hide the tile.
            if (view.equals("1")) {
                holder.cardView.setVisibility(View.VISIBLE);
                // Module names are compared exactly and case-sensitively, so "Attendance" matches
                // but "attendance" does not; a name that matches no branch leaves the tile
                // visible, and no image or listener is set during this bind.
                if (modulename.equals("Attendance")) {
                    holder.imageView.setBackgroundResource(R.mipmap.attendance_dashboard);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    // Each listener is attached during the bind, so a recycled holder gets the
                    // listener for its current row, replacing the previous one.
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            // SharedPreferences.commit writes synchronously, so the
                            // CURRENT_FRAGMENT tag is stored before the fragment transaction is
                            // queued; the stored tags do not always match the module names, for
                            // example "homework" for "HomeWork".
                            editor.putString("CURRENT_FRAGMENT", "Attendance");
                            editor.commit();
                            fragment = new ItemAttendanceFragment();
                            loadFragment(fragment);

                            // These Dashboard views are static fields, so this code updates the
                            // header of whichever Dashboard last assigned them.
                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);
                            Dashboard.txtmenutitle.setText(R.string.attendance);
                        }
                    });
                }
                // The Homework branch builds its transaction inline instead of calling
                // loadFragment.
                if (modulename.equals("HomeWork")) {
                    holder.imageView.setBackgroundResource(R.mipmap.homework);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "homework");
                            editor.commit();
                            fragment = new ItemHomeworkFragment();

                            // The context cast needs a Dashboard host; the same container,
                            // frame_layout, is used by loadFragment, so every tile replaces the
                            // same area.
                            FragmentTransaction transaction = ((Dashboard) context).getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_layout, fragment);
                            // Adding to the back stack here, which loadFragment does not do, lets
                            // Back return from Homework to the previous fragment; Classwork does
                            // the same, while the other tiles replace the content with no
                            // back-stack entry.
                            transaction.addToBackStack(null);
                            transaction.commit();

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);
                            Dashboard.txtmenutitle.setText(R.string.Homework);
                        }
                    });
                }
                // Classwork reuses the homework icon and, like Homework, adds its transaction to
                // the back stack.
                if (modulename.equals("Classwork")) {
                    holder.imageView.setBackgroundResource(R.mipmap.homework);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "classwork");
                            editor.commit();
                            fragment = new ClassworkFragment();

                            FragmentTransaction transaction = ((Dashboard) context).getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.frame_layout, fragment);
                            transaction.addToBackStack(null);
                            transaction.commit();

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);
                            Dashboard.txtmenutitle.setText(R.string.Classwork);
                        }
                    });

                }

                // Notification stores the tag "notice" and opens ItemNotificationFragment without
                // a back-stack entry.
                if (modulename.equals("Notification")) {
                    holder.imageView.setBackgroundResource(R.mipmap.notification);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "notice");
                            editor.commit();
                            fragment = new ItemNotificationFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);

                            Dashboard.txtmenutitle.setText(R.string.Notification);
                        }
                    });
                }
                // Gallery stores "gallery"; its title comes from the gallery string resource
                // rather than the display name.
                if (modulename.equals("Gallery")) {
                    holder.imageView.setBackgroundResource(R.mipmap.image_gallery);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editor.putString("CURRENT_FRAGMENT", "gallery");
                            editor.commit();
                            fragment = new ItemGalleryFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.gallery);
                        }
                    });
                }
                // A module named "Exam Result", with the space, stores "exam_result" and opens
                // ItemExamResultFragment.
                if (modulename.equals("Exam Result")) {
                    holder.imageView.setBackgroundResource(R.mipmap.exam);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "exam_result");
                            editor.commit();
                            fragment = new ItemExamResultFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);

                            Dashboard.txtmenutitle.setText(R.string.examresult);
                        }
                    });
                }
                // Fees stores "fees" and shows the feedetails_icon image.
                if (modulename.equals("Fees")) {
                    holder.imageView.setBackgroundResource(R.mipmap.feedetails_icon);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "fees");
                            editor.commit();
                            fragment = new ItemFeeFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);

                            Dashboard.txtmenutitle.setText(R.string.fees);
                        }
                    });
                }
                // Chat stores "chat" and opens ItemChatFragment through loadFragment.
                if (modulename.equals("Chat")) {
                    holder.imageView.setBackgroundResource(R.mipmap.chat);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "chat");
                            editor.commit();
                            fragment = new ItemChatFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.Chat);
                        }
                    });
                }

                // Leave stores the tag with the same capitalisation as the module name, "Leave".
                if (modulename.equals("Leave")) {
                    holder.imageView.setBackgroundResource(R.mipmap.leaveform);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "Leave");
                            editor.commit();
                            fragment = new ItemLeave();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.Leave);
                        }
                    });
                }

                // "Exam TimeTable" stores "ExamTimeTable", without the space, and opens
                // examTimeTable.
                if (modulename.equals("Exam TimeTable")) {
                    holder.imageView.setBackgroundResource(R.mipmap.examtimetable);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "ExamTimeTable");
                            editor.commit();
                            fragment = new examTimeTable();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.examtimetable);
                        }
                    });
                }

                // Holidays stores "Holidays" and opens holidayFragment.
                if (modulename.equals("Holidays")) {
                    holder.imageView.setBackgroundResource(R.mipmap.holiday);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "Holidays");
                            editor.commit();
                            fragment = new holidayFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.holidays);
                        }
                    });
                }

                // SubjectTimeTable stores the shorter tag "TimeTable" and opens TimetableFragment.
                if (modulename.equals("SubjectTimeTable")) {
                    holder.imageView.setBackgroundResource(R.mipmap.subjecttimetable);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "TimeTable");
                            editor.commit();
                            fragment = new TimetableFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.subjecttimetable);
                        }
                    });
                }

                // StudentDailyDiary stores "StudentDiary"; its studentdiary icon is also used by
                // Book Search and LMS.
                if (modulename.equals("StudentDailyDiary")) {
                    holder.imageView.setBackgroundResource(R.mipmap.studentdiary);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "StudentDiary");
                            editor.commit();
                            fragment = new studentDiaryFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);

                            Dashboard.txtmenutitle.setText(R.string.studentdiary);
                        }
                    });
                }

                // "Book Search" stores "StudentLibrary" and opens studentLibrary, reusing the
                // diary icon.
                if (modulename.equals("Book Search")) {
                    holder.imageView.setBackgroundResource(R.mipmap.studentdiary);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "StudentLibrary");
                            editor.commit();
                            fragment = new studentLibrary();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);

                            Dashboard.txtmenutitle.setText(R.string.booksearch);
                        }
                    });
                }

                // LMS is the only tile that passes arguments to its fragment, and the only one
                // whose title is a literal string rather than a string resource.
                if (modulename.equals("LMS")) {
                    holder.imageView.setBackgroundResource(R.mipmap.studentdiary);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "Lmsfragment");
                            editor.commit();
                            fragment = new LmsFragment();

                            // Arguments are set before loadFragment, so the fragment can read them
                            // once it is attached.
                            Bundle bundle = new Bundle();
                            // The row is looked up again at click time by the captured position,
                            // and its submenu is passed as its toString form under the key
                            // "submenu"; getSubmenu must not return null here, since toString is
                            // called on it.
                            bundle.putString("submenu", moduleList.get(position).getSubmenu().toString());
                            fragment.setArguments(bundle);

                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);

                            Dashboard.txtmenutitle.setText("LMS");
                        }
                    });
                }


                // "Bus Tracking" stores "Bus_Tracking" and opens itemBusTrackingSaharsh.
                if (modulename.equals("Bus Tracking")) {
                    holder.imageView.setBackgroundResource(R.mipmap.bus);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "Bus_Tracking");
                            editor.commit();
                            fragment = new itemBusTrackingSaharsh();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.bustracking);
                        }
                    });
                }

                // BUYSELL shares the bus icon with the Bus Tracking tile.
                if (modulename.equals("BUYSELL")) {
                    holder.imageView.setBackgroundResource(R.mipmap.bus);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "BUYSELL");
                            editor.commit();
                            fragment = new BuySellFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.buysell);
                        }
                    });
                }


                // "Event Calendar" stores "event_calendar" and opens EventFragment.
                if (modulename.equals("Event Calendar")) {
                    holder.imageView.setBackgroundResource(R.mipmap.ecalendar);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "event_calendar");
                            editor.commit();
                            fragment = new EventFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.eventcalendar);
                        }
                    });
                }


                // "Teacher FeedBack" stores "LectureFeedback", reuses the subjecttimetable icon
                // and opens LectureFeedbackFragment.
                if (modulename.equals("Teacher FeedBack")) {
                    holder.imageView.setBackgroundResource(R.mipmap.subjecttimetable);
                    holder.modulename.setText(moduleList.get(position).getDisplayname());
                    holder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            editor.putString("CURRENT_FRAGMENT", "LectureFeedback");
                            editor.commit();
                            fragment = new LectureFeedbackFragment();
                            loadFragment(fragment);

                            Dashboard.cardView.setVisibility(View.VISIBLE);
                            Dashboard.txtSchoolTitle.setText(schoolname);


                            Dashboard.txtmenutitle.setText(R.string.lecutrefeedback);
                        }
                    });
                }



            } else {
                // Android rows whose view value is not "1" are hidden the same way as non-Android
                // rows.
                holder.cardView.setVisibility(View.GONE);
            }
        }
        else {
            // GONE rather than INVISIBLE, so hidden rows take up no space among the visible tiles.
            holder.cardView.setVisibility(View.GONE);
        }


    }


    /**
     * Shared by every tile except Homework and Classwork; it replaces whatever is in frame_layout
     * and adds no back-stack entry, so Back after these tiles does not return to the replaced
     * fragment.
     */
    private void loadFragment(Fragment fragment) {

        FragmentTransaction transaction = ((Dashboard) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        // FragmentTransaction.commit only schedules the change on the main thread, so the header
        // updates that follow in each listener run before the new fragment is shown.
        transaction.commit();
    }

    /**
     * Takes a package name and reports whether PackageManager knows that package.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_ACTIVITIES only asks for activity details in the result, which is ignored;
            // reaching the next line without an exception is what means the package was found.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Reached only when NameNotFoundException was thrown and swallowed; other exceptions pass
        // through to the caller.
        return false;
    }
}
