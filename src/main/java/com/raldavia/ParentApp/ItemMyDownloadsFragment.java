/*
 * Shows the student's downloaded files on one screen split by tabs. The first three tabs list
 * files from fixed folders under the storage base path. The optional video and PDF tabs list rows
 * read from the local "student_list" SQLite database for the saved student id. Building the view
 * opens the database, reads the student id and the "visible" flag from the "myPref" preferences,
 * adds three or five tabs and loads the opening list; after that, each tab selection gives the
 * single RecyclerView a new adapter. A touch listener on that list opens the player or the PDF,
 * depending on the selected tab.
 */
package com.raldavia.ParentApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldavia.ParentApp.Activity.PlayerActivity;
import com.raldavia.ParentApp.Adapter.ListNotification;
import com.raldavia.ParentApp.Adapter.OfflineAdapter;
import com.raldavia.ParentApp.Adapter.PdfAdapter;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.RecyclerItemClickListener;
import com.raldavia.ParentApp.Model.DetailListData;
import com.raldavia.ParentApp.Model.Pdf;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ItemMyDownloadsFragment extends Fragment {

    private TabLayout tabLayout;
    Context context;
    LinearLayout lllist, llnodata;
    TextView tvfile;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String MYPREF = "myPref";
    RecyclerView rvlist;
    TextView tvtext;
    ListNotification listNotification;
    Date lastModDate;
    /**
     * Top folder of the current file tab. getDir1 compares its argument with this to decide
     * whether to add entries for moving back up.
     */
    private String root;
    /**
     * Tells ListNotification which folder list is shown: 1 homework, 2 notification, 3 student
     * diary.
     */
    int flag = 0;
    /**
     * item holds display names and path holds the matching full paths; getDir1 fills them in step
     * with each other.
     */
    private List<String> item = null;
    private List<String> path = null;
    private List<String> Dates = null;
    String studentId;
    private PdfAdapter mPdfAdapter;
    private OfflineAdapter mVideoAdapter;
    private ArrayList<DetailListData> videoPdfList;
    private ArrayList<Pdf> pdfList;
    /**
     * Static, so it holds the database opened by the latest view creation; getVideoPdfList and
     * getPdf both query it.
     */
    public static SQLiteDatabase db;
    /**
     * Read from the "visible" preference; true adds the LMS video and PDF tabs at positions 3 and
     * 4.
     */
    boolean visible;
    String db_name = "student_list";

    public static ItemMyDownloadsFragment newInstance() {
        ItemMyDownloadsFragment fragment = new ItemMyDownloadsFragment();
        return fragment;
    }

    public ItemMyDownloadsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_item_my_downloads, container, false);
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        // Opened again on every view creation and stored in the static field used by the query
        // methods.
        db = getActivity().openOrCreateDatabase(db_name, Context.MODE_PRIVATE, null);

        tabLayout = view.findViewById(R.id.tabLayout);
        context = getActivity();
        lllist = view.findViewById(R.id.lllist);
        llnodata = view.findViewById(R.id.llnodata);
        tvfile = view.findViewById(R.id.textView);
        rvlist = view.findViewById(R.id.list);
        tvtext = view.findViewById(R.id.tvtext);

        // Records under "FRAGMENT" which fragment is showing; commit writes synchronously, so the
        // value is saved before the view is returned.
        editor = sharedPreferences.edit();
        editor.putString("FRAGMENT", "myDownloads");
        editor.commit();

        // Called before the folder paths below are built from Common.storage_basepath.
        Common.getStoragebasepath();
        // The default is empty when no id is saved. The click handler and setUpPdfs parse this as
        // an int, so an empty id throws there and is caught.
        studentId = sharedPreferences.getString("STUD_ID", "");
        visible = sharedPreferences.getBoolean("visible", false);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvlist.setLayoutManager(layoutManager);

        // Tab order matters: positions 0 to 4 are homework, notification, diary, videos and PDFs,
        // and every branch below chooses its content by position.
        if (visible) {
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.homeworkupload_white));
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.notification));
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_event_note_black_24dp));
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_ondemand_video_black_24dp));
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_picture_as_pdf_black_24dp));
        } else {
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.homeworkupload_white));
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.notification));
            tabLayout.addTab(tabLayout.newTab().setIcon(R.drawable.ic_event_note_black_24dp));
        }

        PorterDuffColorFilter red = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        // The first tab is tinted white as the selected one and the rest red; the listener keeps
        // these colours in step as the selection changes.
        if (visible) {
            tabLayout.getTabAt(0).getIcon().setColorFilter(white);
            tabLayout.getTabAt(1).getIcon().setColorFilter(red);
            tabLayout.getTabAt(2).getIcon().setColorFilter(red);
            tabLayout.getTabAt(3).getIcon().setColorFilter(red);
            tabLayout.getTabAt(4).getIcon().setColorFilter(red);

        } else {
            tabLayout.getTabAt(0).getIcon().setColorFilter(white);
            tabLayout.getTabAt(1).getIcon().setColorFilter(red);
            tabLayout.getTabAt(2).getIcon().setColorFilter(red);
        }
        // The tab strip is the TabLayout's first child. Every tab view except the last gets an
        // 8-pixel right margin as a gap.
        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);

        for (int i = 0; i < slidingTabStrip.getChildCount() - 1; i++) {
            View v = slidingTabStrip.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.rightMargin = 8;
        }

        // The folder tabs load their list here. The video and PDF branches only set the heading;
        // their lists are filled when those tabs are selected.
        if (tabLayout.getSelectedTabPosition() == 0) {
            try {
                tvtext.setText("Homework");
                flag = 1;
                llnodata.setVisibility(View.GONE);
                root = Common.storage_basepath + "/SchoolHomework1/SchoolHomeworkdate";

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                getDir1(root);
            } catch (NullPointerException npe) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Homework File Downloaded!");
            }

        } else if (tabLayout.getSelectedTabPosition() == 1) {
            try {
                tvtext.setText("Notification");
                flag = 2;
                llnodata.setVisibility(View.GONE);
                root = Common.storage_basepath + "/SchoolNotification1/SchoolNotificationDate";

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                getDir1(root);
            } catch (NullPointerException npe) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Notification File Downloaded!");
            }
        } else if (tabLayout.getSelectedTabPosition() == 2) {
            try {
                tvtext.setText("Student Diary");
                flag = 3;
                llnodata.setVisibility(View.GONE);
                root = Common.storage_basepath + "/CampusdeanGallery1/CampusdeanGalleryDate";

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                getDir1(root);
            } catch (NullPointerException npe) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Student Diary File Downloaded!");
            }
        } else if (tabLayout.getSelectedTabPosition() == 3) {
            try {
                tvtext.setText("LMS Videos");
            } catch (NullPointerException npe) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Video File Downloaded!");
            }
        } else if (tabLayout.getSelectedTabPosition() == 4) {
            try {
                tvtext.setText("LMS PDFs");
            } catch (NullPointerException npe) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No PDF File Downloaded!");
            }
        }

        // Reselecting a tab does nothing, so a list reloads only after switching away and back.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                PorterDuffColorFilter white = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                tab.getIcon().setColorFilter(white);
                // Unlike the opening load, each folder branch shows lllist again, because
                // setUpVideos or setUpPdfs may have hidden it.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    try {
                        tvtext.setText("Homework");
                        flag = 1;
                        llnodata.setVisibility(View.GONE);
                        lllist.setVisibility(View.VISIBLE);
                        root = Common.storage_basepath + "/SchoolHomework1/SchoolHomeworkdate";
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        getDir1(root);
                    } catch (NullPointerException npe) {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Homework File Downloaded!");
                    }
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    try {
                        tvtext.setText("Notification");
                        flag = 2;
                        llnodata.setVisibility(View.GONE);
                        lllist.setVisibility(View.VISIBLE);
                        root = Common.storage_basepath + "/SchoolNotification1/SchoolNotificationDate";
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        getDir1(root);
                    } catch (NullPointerException npe) {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Notification File Downloaded!");
                    }
                } else if (tabLayout.getSelectedTabPosition() == 2) {
                    try {
                        tvtext.setText("Student Diary");
                        flag = 3;
                        llnodata.setVisibility(View.GONE);
                        lllist.setVisibility(View.VISIBLE);
                        root = Common.storage_basepath + "/CampusdeanGallery1/CampusdeanGalleryDate";
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        getDir1(root);
                    } catch (NullPointerException npe) {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Student Diary File Downloaded!");
                    }
                } else if (tabLayout.getSelectedTabPosition() == 3) {
                    try {
                        tvtext.setText("LMS Videos");
                        // Reads the database on each selection, so videos saved since the last
                        // visit appear.
                        setUpVideos();
                    } catch (NullPointerException npe) {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No Video File Downloaded!");
                    }
                } else if (tabLayout.getSelectedTabPosition() == 4) {
                    try {
                        tvtext.setText("LMS PDFs");
                        setUpPdfs();
                    } catch (NullPointerException npe) {
                        llnodata.setVisibility(View.VISIBLE);
                        tvfile.setText("No PDF File Downloaded!");
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                PorterDuffColorFilter red = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                // Tabs that lose the selection go back to red.
                tab.getIcon().setColorFilter(red);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Acts only when tab 3 or 4 is selected; on tabs 0 to 2 this listener does nothing.
        rvlist.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), (view1, position) -> {
            try {
                if (tabLayout.getSelectedTabPosition() == 3) {
                    // position indexes videoPdfList as last loaded by setUpVideos, in the
                    // adapter's order, highest id first.
                    final DetailListData detailListData = videoPdfList.get(position);
                    Uri uri = Uri.parse(detailListData.getMaterialPath());
                    Intent mIntent = new Intent(getActivity(), PlayerActivity.class);
                    mIntent.setData(uri);
                    mIntent.putExtra("videolink", detailListData);
                    // An empty or non-numeric student id throws here; the outer catch prints it
                    // and nothing opens.
                    mIntent.putExtra("studentid", Integer.parseInt(studentId));
                    mIntent.putExtra("flagback", 1);

                    mIntent.putExtra("prefer_extension_decoders", false);
                    mIntent.putExtra("abr_algorithm", "default");
                    mIntent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                    startActivity(mIntent);
                } else if (tabLayout.getSelectedTabPosition() == 4) {
                    // Skips taps when no PDF list has been loaded yet or it is empty.
                    if (pdfList != null && pdfList.size() > 0) {
                        try {
                            SharedMethods.openFile(context, new File(pdfList.get(position).getPath()));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

        return view;
    }

    /**
     * Rebuilds item and path from the folder's entries and installs a new ListNotification. If the
     * folder is missing or empty, listFiles gives null or no entries, the lists stay empty and the
     * tab's no-data message is shown.
     */
    private void getDir1(String dirPath) {
        item = new ArrayList<String>();
        path = new ArrayList<String>();
        Dates = new ArrayList<String>();
        File f = new File(dirPath);
        File[] files = f.listFiles();
        lastModDate = new Date(f.lastModified());

        // Below the top folder, two rows come first: the root itself and "../" pointing at the
        // parent. At the root, neither row is added.
        if (!dirPath.equals(root)) {
            item.add(root);
            path.add(root);
            Dates.add(root);
            item.add("../");
            path.add(f.getParent());
        }

        if (files != null && files.length > 0) {
            // Walks the array from the end, so rows appear in reverse of the order listFiles
            // returns.
            for (int i = files.length - 1; i >= 0; i--) {
                File file = files[i];
                String filePath = file.getPath();
                System.out.println("========== files===========" + filePath);
                // Hidden or unreadable entries are skipped. Directories get a trailing "/" so they
                // stand apart from files.
                if (!file.isHidden() && file.canRead()) {
                    path.add(filePath);
                    if (file.isDirectory()) {
                        item.add(file.getName() + "/");
                    } else {
                        item.add(file.getName());
                    }
                }
            }
        } else {
            if (tabLayout.getSelectedTabPosition() == 0) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Homework File Downloaded!");
            } else if (tabLayout.getSelectedTabPosition() == 1) {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Notification File Downloaded!");
            } else {
                llnodata.setVisibility(View.VISIBLE);
                tvfile.setText("No Student Diary File Downloaded!");
            }
        }

        // A new adapter is set even when the lists are empty, which clears the rows left by the
        // previous tab.
        listNotification = new ListNotification(context, item, path, root, flag);
        rvlist.setAdapter(listNotification);
    }

    /**
     * Loads type-1 records for the student and shows them with OfflineAdapter. With none, it hides
     * the list and shows the message for the current tab.
     */
    private void setUpVideos() {
        try {
            videoPdfList = getVideoPdfList(1, studentId);
            if (videoPdfList != null && videoPdfList.size() > 0) {
                mVideoAdapter = new OfflineAdapter(getActivity(), videoPdfList, studentId);
                lllist.setVisibility(View.VISIBLE);
                llnodata.setVisibility(View.GONE);
                rvlist.setAdapter(mVideoAdapter);
            } else {
                lllist.setVisibility(View.GONE);
                if (tabLayout.getSelectedTabPosition() == 3) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Video File Downloaded!");
                } else if (tabLayout.getSelectedTabPosition() == 4) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Pdf File Downloaded!");
                } else {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Audio Diary File Downloaded!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setUpVideos, for PDF rows. PdfAdapter gets the value 2 and the student id
     * parsed as an int; a non-numeric id throws, and the exception is only printed.
     */
    private void setUpPdfs() {
        try {
            pdfList = getPdf(studentId);
            if (pdfList != null && pdfList.size() > 0) {
                mPdfAdapter = new PdfAdapter(getActivity(), pdfList, 2, Integer.parseInt(studentId));
                lllist.setVisibility(View.VISIBLE);
                llnodata.setVisibility(View.GONE);
                rvlist.setAdapter(mPdfAdapter);
            } else {
                lllist.setVisibility(View.GONE);
                if (tabLayout.getSelectedTabPosition() == 3) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Video File Downloaded!");
                } else if (tabLayout.getSelectedTabPosition() == 4) {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Pdf File Downloaded!");
                } else {
                    llnodata.setVisibility(View.VISIBLE);
                    tvfile.setText("No Audio Diary File Downloaded!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the student's saved rows of the given type, highest id first. On any exception it
     * prints it and returns the rows read so far, possibly none.
     */
    public ArrayList<DetailListData> getVideoPdfList(int type, String studentId) {
        ArrayList<DetailListData> lms = new ArrayList<DetailListData>();
        try {
            String student = "SELECT * FROM 'video' WHERE type = ? AND uid = ? ORDER BY id DESC";
            Cursor cursor = db.rawQuery(student, new String[]{String.valueOf(type), String.valueOf(studentId)});
            if (cursor != null) {
                // Columns are read by position, 1 to 6, as id, title, path, type, subscription
                // period and date. Column 0 is not read, so the table's column order must stay as
                // it is.
                while (cursor.moveToNext()) {
                    DetailListData lmsUploadDetail = new DetailListData();
                    lmsUploadDetail.setLmsUploadDetailID(cursor.getInt(1));
                    lmsUploadDetail.setTitle(cursor.getString(2));
                    lmsUploadDetail.setMaterialPath(cursor.getString(3));
                    lmsUploadDetail.setType(cursor.getInt(4));
                    lmsUploadDetail.setSubscriptionPeriod(cursor.getInt(5));
                    lmsUploadDetail.setStrSubscriptionDate(cursor.getString(6));
                    lms.add(lmsUploadDetail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lms;
    }

    /**
     * Returns every saved PDF row for the student in the order the database gives. Columns 1 to 3
     * fill id, path and title, with the int id turned into a string; on an exception it returns
     * what was read so far.
     */
    public ArrayList<Pdf> getPdf(String studentId){
        ArrayList<Pdf> pdfs = new ArrayList<>();
        try {
            String student = "SELECT * FROM 'pdf' WHERE uid = ?";
            Cursor cursor = db.rawQuery(student, new String[]{String.valueOf(studentId)});
            if(cursor != null){
                while (cursor.moveToNext()){
                    Pdf pdf = new Pdf();
                    pdf.setId(cursor.getInt(1)+"");
                    pdf.setPath(cursor.getString(2));
                    pdf.setTitle(cursor.getString(3));
                    pdfs.add(pdf);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return pdfs;
    }
}
