/*
 * Marks days on a material calendar with black text and an event icon. The constructor used sets
 * the mode. With the nottakenList constructor, every past day not in that list is marked; with the
 * dates constructor, only past days found in that list are marked. Future days are marked only in
 * the dates mode when number is 1.
 */
package com.raldavia.ParentApp.Helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.raldavia.ParentApp.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.ArrayList;
import java.util.Date;

public class EventDayDecorator implements DayViewDecorator {
    private CalendarDay date;
    private Drawable highlightDrawable;
    private Context context;
    int number = 0;
    ArrayList<Date> dateArrayList = new ArrayList<>();
    /**
     * Matching uses Date.equals, so an entry counts only if its millisecond time equals the day's
     * date exactly.
     */
    ArrayList<Date> nottakenList = new ArrayList<>();
    private static final String TAG = "AppDebug";

    public EventDayDecorator(Context context,ArrayList<Date> list,int i) {
        this.nottakenList=list;
        this.context=context;
        highlightDrawable = context.getResources().getDrawable(R.drawable.ic_event_black_24dp);
    }

    public EventDayDecorator(Context context, ArrayList<Date> dates, int n, String s) {
        this.context=context;
        Log.d(TAG, "OneDayDecorator: inside");
        this.dateArrayList=dates;
        highlightDrawable = this.context.getResources().getDrawable(R.drawable.ic_event_black_24dp);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        // This is the current moment, not midnight, so any day whose date value lies before now
        // counts as past, which can include today.
        Date date1=new Date();
        if (dateArrayList.isEmpty())
        {
            if (day.getDate().getTime()<date1.getTime())
            {
                if (nottakenList.contains(day.getDate()))
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
            else
            {
                return false;
            }

        }
        else if (day.getDate().getTime()<date1.getTime())
        {
            return dateArrayList.contains(day.getDate());
        }
        else if (number==1){

            return dateArrayList.contains(day.getDate());

        }
        else
        {
            return false;
        }


    }

    @Override
    public void decorate(DayViewFacade view) {

        // Every marked day gets the same span and drawable, whichever mode is in use.
        view.addSpan(new ForegroundColorSpan(Color.BLACK));
        view.setBackgroundDrawable(highlightDrawable);

    }

    public void setDate(Date date) {
        this.date = CalendarDay.from(date);
    }
}
