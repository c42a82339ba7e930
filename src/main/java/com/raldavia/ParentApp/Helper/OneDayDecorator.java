/*
 * Each instance is one DayViewDecorator: the calendar calls shouldDecorate for every visible day
 * and decorate for the days that match, so the constructor that ran decides both tests. The fields
 * act as a mode switch: a non-null today means today mode, presentDays means present-days mode,
 * and otherwise days holds the set to mark. Dates become CalendarDay values once, at construction,
 * so later changes to the passed lists are not seen.
 */
package com.raldavia.ParentApp.Helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.raldavia.ParentApp.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * Calendar day marks of the attendance and homework calendars.
 * <ul>
 * <li>(context): today, in bold and larger text;</li>
 * <li>(context, dates): the listed days on a red circle (absent days; homework days);</li>
 * <li>(context, dates, color): the listed days on a circle of that colour;</li>
 * <li>(context, dates, color, 1) and (context, dates, color, "remain"): the listed days (weekends;
 * days attendance was not taken) on a circle of that colour, keeping the day's own text colour;</li>
 * <li>(context, absent, holidays, weekends, notTaken, color): the present days: every day up to
 * today of the lists' month that is in none of the four lists, on a circle of that colour.</li>
 * </ul>
 */
public class OneDayDecorator implements DayViewDecorator {

    /**
     * Days to circle in the plain list modes; empty in today mode and present-days mode.
     */
    private final HashSet<CalendarDay> days = new HashSet<>();
    /**
     * Union of the four lists in present-days mode; a day in it is never marked there.
     */
    private final HashSet<CalendarDay> excludedDays = new HashSet<>();
    private CalendarDay today;
    private boolean presentDays;
    /**
     * Year and month for present-days mode, -1 until a listed day sets them. With all four lists
     * empty they stay -1, no real day matches, and nothing is marked.
     */
    private int presentYear = -1;
    private int presentMonth = -1;
    private int color;
    /**
     * True gives white day numbers on the circle; false keeps the calendar's own text colour.
     */
    private boolean whiteText;

    /** Marks today. */
    public OneDayDecorator(Context context) {
        today = CalendarDay.today();
    }

    public OneDayDecorator(Context context, ArrayList<Date> dates) {
        this(context, dates, ContextCompat.getColor(context, R.color.decorator_absent));
    }

    public OneDayDecorator(Context context, ArrayList<Date> dates, int color) {
        addAll(days, dates);
        this.color = color;
        this.whiteText = true;
    }

    /** Weekend days. */
    public OneDayDecorator(Context context, ArrayList<Date> dates, int color, int weekend) {
        addAll(days, dates);
        this.color = color;
        this.whiteText = false;
    }

    /** Days whose attendance is not taken ("remain"). */
    public OneDayDecorator(Context context, ArrayList<Date> dates, int color, String remain) {
        addAll(days, dates);
        this.color = color;
        this.whiteText = false;
    }

    /** Present days: the days of the month up to today that none of the lists holds. */
    public OneDayDecorator(Context context, ArrayList<Date> absent, ArrayList<Date> holidays,
                           ArrayList<Date> weekends, ArrayList<Date> notTaken, int color) {
        addAll(excludedDays, absent);
        addAll(excludedDays, holidays);
        addAll(excludedDays, weekends);
        addAll(excludedDays, notTaken);
        if (!excludedDays.isEmpty()) {
            // The month comes from an arbitrary element of the set, so all four lists are expected
            // to hold days of the same month.
            CalendarDay any = excludedDays.iterator().next();
            presentYear = any.getYear();
            presentMonth = any.getMonth();
        }
        this.presentDays = true;
        this.color = color;
        this.whiteText = true;
    }

    private static void addAll(HashSet<CalendarDay> set, ArrayList<Date> dates) {
        for (Date date : dates) {
            set.add(CalendarDay.from(date));
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        if (today != null) {
            return day.equals(today);
        }
        if (presentDays) {
            // E.g. with listed days in this month, today the 10th and the 3rd absent, days 1 to 10
            // are marked except the 3rd and any other listed day; days after today never are.
            return day.getYear() == presentYear && day.getMonth() == presentMonth
                    && !day.isAfter(CalendarDay.today()) && !excludedDays.contains(day);
        }
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        if (today != null) {
            view.addSpan(new StyleSpan(Typeface.BOLD));
            view.addSpan(new RelativeSizeSpan(1.4f));
            return;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        view.setBackgroundDrawable(circle);
        if (whiteText) {
            view.addSpan(new ForegroundColorSpan(Color.WHITE));
        }
    }
}
