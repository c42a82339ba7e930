/*
 * Shows a school's photo gallery in three stages inside one fragment: a list of albums, a
 * two-column grid of one album's photos, and a paged full-size viewer with left and right arrows.
 * A Volley GET builds the album list, and its JSON response is parsed into Gallery objects.
 * Clicking an album fills the grid, and clicking a photo opens the ViewPager at that photo. At
 * each stage the code switches the visibility of the two RecyclerViews, the pager and the arrow
 * frame by hand, and it records the stage in shared preferences under "FRAGMENT". When "IMG_GRID"
 * is "yes" at view creation, the grid is rebuilt from the stored "image_array" string instead of
 * fetching, and the flag is set back to "no".
 */
package com.raldavia.ParentApp.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.raldavia.ParentApp.Adapter.GalleryAdapter;
import com.raldavia.ParentApp.Adapter.GalleryPagerAdapter;
import com.raldavia.ParentApp.Adapter.ImagesAdapter;
import com.raldavia.ParentApp.Helper.ApplicationController;
import com.raldavia.ParentApp.Helper.Common;
import com.raldavia.ParentApp.Helper.Util;
import com.raldavia.ParentApp.Model.Gallery;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the swipe-refresh listener so that onRefresh can re-run the album fetch with the ids
 * read in onCreateView.
 */
public class ItemGalleryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * rvGalleryList shows albums in a vertical list, and rvGalleryList1 shows one album's photos
     * in a two-column grid.
     */
    private RecyclerView rvGalleryList, rvGalleryList1;
    private ViewPager vpGallery;
    private GalleryAdapter galleryAdapter;
    private GalleryPagerAdapter galleryPagerAdapter;
    private RelativeLayout swipeRefreshLayout;
    /**
     * Replaced by a new empty list at the start of every fetch and filled only while parsing a
     * successful response.
     */
    ArrayList<Gallery> arrayListGallery;
    /**
     * grid holds the "IMG_GRID" preference read in onCreateView, and it decides between the
     * restore path and a fresh fetch.
     */
    String sessionId, studentId, schoolId, grid;
    ImageView imgLeft, imgRight;
    ProgressBar progressBar;
    FrameLayout imgFrame;
    /**
     * currentPos is updated only by onPageSelected, and total is set whenever a pager adapter is
     * built; together they drive arrow visibility and arrow steps.
     */
    int currentPos, total;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Name of the private preferences file that holds the ids read here and the gallery state keys
     * written here.
     */
    String MYPREF = "myPref";
    private ImagesAdapter appAdapter;
    private static final String TAG = "Javni";


    /**
     * Takes no arguments, because every input the fragment needs comes from shared preferences.
     */
    public static ItemGalleryFragment newInstance()
    {
        ItemGalleryFragment fragment = new ItemGalleryFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_item_gallery, container, false);

        // Missing keys default to empty strings, and these values go straight into the request
        // URL.
        sharedPreferences = getActivity().getSharedPreferences(MYPREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        sessionId = sharedPreferences.getString("SESSION_ID", "");
        studentId = sharedPreferences.getString("STUD_ID", "");
        schoolId = sharedPreferences.getString("SCHOOL_ID", "");

        rvGalleryList = (RecyclerView) rootView.findViewById(R.id.rvGalleryList);
        rvGalleryList1 = (RecyclerView) rootView.findViewById(R.id.rvGalleryList1);
        vpGallery = (ViewPager) rootView.findViewById(R.id.vpGallery);
        imgLeft = (ImageView) rootView.findViewById(R.id.arrowLeft);
        imgRight = (ImageView) rootView.findViewById(R.id.arrowRight);
        imgFrame = (FrameLayout) rootView.findViewById(R.id.imgFrame);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        Util.setActName(getActivity(), "");


        grid = sharedPreferences.getString("IMG_GRID", "");

        // The arrows move relative to currentPos, which stays 0 until the first onPageSelected
        // call.
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpGallery.setCurrentItem(currentPos + 1);
            }
        });

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpGallery.setCurrentItem(currentPos - 1);
            }
        });

        // onPageSelected hides the arrow that would step past either end.
        vpGallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                System.out.println("onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {

                System.out.println("==============Current position=="+position);
                currentPos = position;

                // Example with total 5: position 0 hides left, position 4 hides right, and
                // position 2 shows both. With total 1, position 0 matches the first branch, so the
                // right arrow stays visible.
                if (currentPos == 0) {
                    imgLeft.setVisibility(View.GONE);
                    imgRight.setVisibility(View.VISIBLE);
                } else if (currentPos == total-1) {
                    imgLeft.setVisibility(View.VISIBLE);
                    imgRight.setVisibility(View.GONE);
                } else {
                    imgLeft.setVisibility(View.VISIBLE);
                    imgRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        Log.d(TAG, "onCreateView: "+grid);
        // The restore path resets the flag right away, so any later view creation falls through to
        // a network fetch.
        if (grid.equals("yes")){


            editor.putString("IMG_GRID", "no");
            editor.commit();

            rvGalleryList.setVisibility(View.GONE);
            vpGallery.setVisibility(View.GONE);
            rvGalleryList1.setVisibility(View.VISIBLE);
            imgFrame.setVisibility(View.GONE);

            // "image_array" holds a List.toString() value; strip the brackets and split it back into items
            String str = sharedPreferences.getString("image_array", "");
            Log.d(TAG, "onCreateView: "+str);
            String s1=str.replace("[","");
            System.out.println(s1);
            String s2=s1.replace("]","");
            System.out.println("-------------------"+s2);
            // Example: "[a.jpg, b.jpg]" becomes "a.jpg, b.jpg" and then the list a.jpg, b.jpg. An
            // empty stored string gives a one-element list containing "", because Java's split
            // returns the whole input when there is no match.
            ArrayList<String> list4 = new ArrayList<String>(Arrays.asList(s2.split(", ")));
            Log.d(TAG, "onCreateView: "+list4.size());

            editor.putString("FRAGMENT", "gallery_1");
            editor.commit();
            // Clicking a photo builds a pager over the same list, so the grid and the viewer share
            // one ordering.
            appAdapter = new ImagesAdapter(list4, new ImagesAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(String item) {

                    rvGalleryList1.setVisibility(View.GONE);
                    rvGalleryList.setVisibility(View.GONE);
                    vpGallery.setVisibility(View.VISIBLE);
                    imgFrame.setVisibility(View.VISIBLE);

                    editor.putString("FRAGMENT", "gallery_2");
                    editor.commit();

                    galleryPagerAdapter = new GalleryPagerAdapter(getActivity(), list4);
                    galleryPagerAdapter.notifyDataSetChanged();

                    total = list4.size();

                    // indexOf returns the first match, so a duplicated file name always opens at
                    // its earliest position.
                    int indexPos = list4.indexOf(item);

                    vpGallery.setAdapter(galleryPagerAdapter);
                    vpGallery.setCurrentItem(indexPos);


                }
            });

            // The 2 is the grid's column count.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
            rvGalleryList1.setLayoutManager(mLayoutManager);
            rvGalleryList1.setItemAnimator(new DefaultItemAnimator());
            rvGalleryList1.setAdapter(appAdapter);
        }else{
            // The album stage is recorded before the fetch starts, so the key reads "gallery" even
            // if the request fails.
            editor.putString("FRAGMENT", "gallery");
            editor.commit();

                rvGalleryList.setVisibility(View.VISIBLE);
                rvGalleryList1.setVisibility(View.GONE);
                imgFrame.setVisibility(View.GONE);

            fetchGalleryByVolley(schoolId, sessionId);

        }



        return rootView;
    }

    /**
     * Shows the progress bar and queues a GET whose listeners later build the album adapter. The
     * ids are concatenated into the query string without URL encoding.
     */
    public void fetchGalleryByVolley(String schoolId, String sessionId) {

        progressBar.setVisibility(View.VISIBLE);
        Log.d(TAG, "fetchGalleryByVolley: ");

        String URL = "https://api.school.example/test/API/PhotoGallery?SchoolID=" + schoolId + "&SchoolSessionID=" + sessionId;

        // Created before the request is sent, so a refresh discards the previous albums even if
        // the new response fails.
        arrayListGallery = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d(TAG, "onResponse: "+response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The status is compared as the string "1". Any other value only shows
                            // a toast, and the list stays unchanged.
                            if (jsonObject.getString("status").equals("1")) {

                                JSONArray jsonData = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonData.length(); i++) {

                                    // AlbumName is read with getString, so an album without it
                                    // throws, and the catch below abandons the whole response.
                                    JSONObject jsonObject1 = jsonData.getJSONObject(i);

                                    Gallery gallery = new Gallery();

                                    gallery.setAlbumName(jsonObject1.getString("AlbumName"));

                                    editor.putString("FRAGMENT", "gallery");
                                    editor.commit();

                                    ArrayList<String> photoFile = new ArrayList<>();

                                        // optJSONArray yields null when the key is absent, and the
                                        // loop guard then leaves that album with an empty photo
                                        // list.
                                        JSONArray jsonDetail = jsonObject1.optJSONArray("PhotoGalleryDetailData");

                                        for (int j = 0; jsonDetail != null && j < jsonDetail.length(); j++) {

                                            JSONObject jsonObj = jsonDetail.getJSONObject(j);
                                            photoFile.add(jsonObj.getString("PhotoFile"));
                                        }
                                    gallery.setPhotoFile(photoFile);

                                    arrayListGallery.add(gallery);

                                }

                                // An album click shows the grid and saves the photo list as its
                                // toString form. For example, a.jpg and b.jpg are stored as
                                // "[a.jpg, b.jpg]", which is the format the restore path in
                                // onCreateView strips and splits.
                                galleryAdapter = new GalleryAdapter(getActivity(), arrayListGallery, new GalleryAdapter.OnItemClickListener() {
                                    @Override
                                    public void OnItemClick(ArrayList<String> item) {
                                        rvGalleryList.setVisibility(View.GONE);
                                        rvGalleryList1.setVisibility(View.VISIBLE);
                                        imgFrame.setVisibility(View.GONE);

                                        editor.putString("FRAGMENT", "gallery_1");
                                        editor.commit();

                                        ArrayList<String> list2 = item;

                                        Log.d(TAG, "OnItemClick: "+list2.toString());
                                        editor.putString("image_array", list2.toString());
                                        editor.commit();

                                        // Same photo-to-pager handling as the restore path, but
                                        // built over the list taken from the clicked album.
                                        appAdapter = new ImagesAdapter(list2, new ImagesAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(String item) {

                                                rvGalleryList1.setVisibility(View.GONE);
                                                rvGalleryList.setVisibility(View.GONE);

                                                imgFrame.setVisibility(View.VISIBLE);

                                                editor.putString("FRAGMENT", "gallery_2");
                                                editor.commit();


                                                galleryPagerAdapter = new GalleryPagerAdapter(getActivity(), list2);

                                                galleryPagerAdapter.notifyDataSetChanged();

                                                Log.d(TAG, "onItemClick: "+list2.size());
                                                // total must be set before the pager's page
                                                // callbacks run, because the last-page arrow check
                                                // compares against total-1.
                                                total = list2.size();

                                                // The item comes from list2 itself, so the index is
                                                // found. Duplicate names resolve to their first
                                                // occurrence.
                                                int indexPos = list2.indexOf(item);
                                                Log.d(TAG, "onItemClick1: "+indexPos);

                                                vpGallery.setAdapter(galleryPagerAdapter);
                                                vpGallery.setCurrentItem(indexPos);
                                            }
                                        });
                                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
                                        rvGalleryList1.setLayoutManager(mLayoutManager);
                                        rvGalleryList1.setItemAnimator(new DefaultItemAnimator());
                                        rvGalleryList1.setAdapter(appAdapter);

                                    }
                                });

                                // The adapter is built fresh for each response, and the album list
                                // is laid out as a single vertical column.
                                galleryAdapter.notifyDataSetChanged();

                                rvGalleryList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                rvGalleryList.setAdapter(galleryAdapter);
                            } else {

                                // Guards against the fragment being detached by the time the
                                // response arrives, since the toast needs a context from the
                                // activity.
                                if (getActivity() != null) {
                                    Common.normalToast(getActivity().getApplicationContext(), "No Data Found");
                                }
                            }
                            // Reached only when parsing finishes without an exception, on both the
                            // data branch and the no-data branch.
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The request error is only logged and the spinner hidden. The previous list stays
                // on screen.
                Log.d(TAG, "onErrorResponse: "+error.getMessage());
                progressBar.setVisibility(View.GONE);
            }
        }) {
            // No form parameters are sent, and all inputs travel in the query string.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return null;
            }
        };
        // Volley runs the request off the main thread and delivers both listeners back on the main
        // thread, which is why they can touch views directly.
        ApplicationController.getInstance().addToRequestQueue(stringRequest);
    }

    @Override
    public void onRefresh() {
        // Re-fetches with the ids captured in onCreateView, replacing the album list and its
        // adapter.
        fetchGalleryByVolley(schoolId, sessionId);
    }
}
