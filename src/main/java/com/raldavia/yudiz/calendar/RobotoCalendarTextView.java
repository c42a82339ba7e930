/*
 * Draws a month calendar entirely from code-built views: a header row, a Sunday-first row of
 * weekday names, and a fixed grid of 42 reusable day cells. initializeCalendar fills the grid for
 * a month and clears every mark. markDayAsSelectedDay and visibleFont then decorate cells found
 * through cellFor, which accepts only days of the shown month. Cell taps and header taps go to the
 * listener, and a selection moves currentCalendar, which later taps copy.
 */
package com.raldavia.yudiz.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldavia.ParentApp.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month calendar made of text views: a header with the month name between a previous and a
 * next button, a row of weekday names, and a six-week grid of days. The screen that shows it
 * decides which month is shown (initializeCalendar) and is told of taps through
 * RobotoCalendarListener; event days get a coloured day number and a dot per event kind
 * (visibleFont).
 */
public class RobotoCalendarTextView extends LinearLayout {

    /**
     * Six weeks of seven days fit any month: at most 6 leading blanks plus 31 days is 37 cells out
     * of 42.
     */
    private static final int WEEKS = 6;
    private static final int DAYS_IN_WEEK = 7;
    /**
     * Each event kind is drawn as one of these characters, tinted by a colour span.
     */
    private static final String DOT = "\u25CF";

    /** Taps on the calendar. */
    public interface RobotoCalendarListener {
        void onDateSelected(Date date);

        void onRightButtonClick();

        void onLeftButtonClick();

        void onTitleClick();
    }

    private RobotoCalendarListener robotoCalendarListener;

    /**
     * The month shown. The date inside it is what getCurrentDate returns and what cell taps copy
     * with another day of the month set.
     */
    private Calendar currentCalendar;
    private TextView titleView;
    /**
     * Cells in row-major order, Sunday first in every row.
     */
    private final DayCell[] cells = new DayCell[WEEKS * DAYS_IN_WEEK];
    /**
     * The cell whose background carries the selection circle; it is dropped when another cell is
     * selected or the month changes.
     */
    private DayCell selectedCell;

    public RobotoCalendarTextView(Context context) {
        super(context);
        init(context);
    }

    public RobotoCalendarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setRobotoCalendarListener(RobotoCalendarListener robotoCalendarListener) {
        this.robotoCalendarListener = robotoCalendarListener;
    }

    /** The day last marked as selected, or the day of the month last shown. */
    public Date getCurrentDate() {
        return currentCalendar.getTime();
    }

    /** Shows the month of the given calendar, with no selection and no event marks. */
    public void initializeCalendar(Calendar calendar) {
        // Cloned, so later changes to the caller's calendar do not move the month shown.
        currentCalendar = (Calendar) calendar.clone();
        titleView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(currentCalendar.getTime()));

        selectedCell = null;
        Calendar firstDay = (Calendar) currentCalendar.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        // The number of blank leading cells: a month starting on a Wednesday (DAY_OF_WEEK 4) gives
        // offset 3.
        int offset = firstDay.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysInMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == firstDay.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == firstDay.get(Calendar.MONTH);

        for (int i = 0; i < cells.length; i++) {
            DayCell cell = cells[i];
            // With offset 3, cell 0 gets day -2 and stays hidden, and cell 3 gets day 1; in a
            // 30-day month, cell 33 gets day 31 and is hidden.
            int day = i - offset + 1;
            // Cells are reused across months, so every mark left from the previous month is
            // cleared before filling.
            cell.reset();
            if (day >= 1 && day <= daysInMonth) {
                cell.day = day;
                cell.dayText.setText(String.valueOf(day));
                cell.layout.setVisibility(View.VISIBLE);
                // Today is bold and coloured only when the shown month is the real current month;
                // visibleFont may later replace the colour but not the bold.
                if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                    cell.dayText.setTypeface(Typeface.DEFAULT_BOLD);
                    cell.dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.roboto_calendar_current_day));
                }
            } else {
                // INVISIBLE rather than GONE keeps the blank cell's width, so the days stay under
                // their weekday names.
                cell.layout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** Highlights the given day if it is in the month shown; it becomes the current date. */
    public void markDayAsSelectedDay(Date date) {
        // The date is placed in a calendar of the default time zone before year, month and day are
        // compared.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DayCell cell = cellFor(calendar);
        // A day outside the shown month leaves both the selection and the current date unchanged.
        if (cell == null) {
            return;
        }
        if (selectedCell != null) {
            selectedCell.layout.setBackground(null);
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(ContextCompat.getColor(getContext(), R.color.roboto_calendar_selected_day));
        cell.layout.setBackground(circle);
        selectedCell = cell;
        // From here on, getCurrentDate and later cell taps use the selected day's calendar.
        currentCalendar = calendar;
    }

    /**
     * Marks an event day of the month shown: the day number takes the event's colour, and a dot
     * of that colour is added for the event kind (type) unless one is already there. The event
     * name is added to the day's description.
     */
    public void visibleFont(Calendar day, String eventName, int color, int type) {
        DayCell cell = cellFor(day);
        if (cell == null) {
            return;
        }
        // The day number always takes the latest event's colour, even when its kind is already
        // marked.
        cell.dayText.setTextColor(color);
        // Only a new kind adds a dot. SparseIntArray keeps keys sorted, so marking type 2 and then
        // type 1 draws the type-1 dot first.
        if (cell.dotColors.indexOfKey(type) < 0) {
            cell.dotColors.put(type, color);
            SpannableStringBuilder dots = new SpannableStringBuilder();
            // The dot string is rebuilt from all kinds each time, one tinted character per kind.
            for (int i = 0; i < cell.dotColors.size(); i++) {
                int start = dots.length();
                dots.append(DOT);
                dots.setSpan(new ForegroundColorSpan(cell.dotColors.valueAt(i)), start, dots.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.dotText.setText(dots);
        }
        CharSequence description = cell.layout.getContentDescription();
        // Event names pile up comma-separated for accessibility; the same name marked twice
        // appears twice.
        cell.layout.setContentDescription(description == null ? eventName : description + ", " + eventName);
    }

    private DayCell cellFor(Calendar calendar) {
        // Returns null before any month is set; only the year and the month decide whether the day
        // belongs.
        if (currentCalendar == null
                || calendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
                || calendar.get(Calendar.MONTH) != currentCalendar.get(Calendar.MONTH)) {
            return null;
        }
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Blank cells hold day 0 and never match a real day, and each day appears once, so the
        // first match is the only one.
        for (DayCell cell : cells) {
            if (cell.day == dayOfMonth) {
                return cell;
            }
        }
        return null;
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // The previous and next buttons are plain text views with single-angle glyphs; they only
        // tell the listener, and the month does not change here.
        TextView left = headerButton(context, "\u2039");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.roboto_calendar_title));
        TextView right = headerButton(context, "\u203A");
        header.addView(left, new LayoutParams(dp(48), dp(48)));
        header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(right, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        left.setOnClickListener(v -> {
            if (robotoCalendarListener != null) {
                robotoCalendarListener.onLeftButtonClick();
            }
        });
        right.setOnClickListener(v -> {
            if (robotoCalendarListener != null) {
                robotoCalendarListener.onRightButtonClick();
            }
        });
        titleView.setOnClickListener(v -> {
            if (robotoCalendarListener != null) {
                robotoCalendarListener.onTitleClick();
            }
        });

        LinearLayout weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        String[] shortWeekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        // getShortWeekdays is indexed by Calendar's day constants, so this runs Sunday to
        // Saturday, matching the Sunday-based offset in initializeCalendar.
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(shortWeekdays[i]);
            name.setTextColor(ContextCompat.getColor(context, R.color.roboto_calendar_week_day));
            weekDays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int d = 0; d < DAYS_IN_WEEK; d++) {
                DayCell cell = new DayCell(context);
                cells[week * DAYS_IN_WEEK + d] = cell;
                // Equal weights split each row into seven equal columns at a fixed 48dp height.
                row.addView(cell.layout, new LayoutParams(0, dp(48), 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // This must run last, because it needs titleView and every cell; it gives the grid the
        // current month before any caller initializes it.
        initializeCalendar(Calendar.getInstance());
    }

    private TextView headerButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        button.setTextColor(ContextCompat.getColor(context, R.color.roboto_calendar_title));
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels for this display, truncating the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One day of the grid: its number and its event dots. */
    private class DayCell {
        final LinearLayout layout;
        final TextView dayText;
        final TextView dotText;
        /**
         * Maps event kind to dot colour; the first colour given for a kind is kept.
         */
        final SparseIntArray dotColors = new SparseIntArray();
        /**
         * Day of the month shown, or 0 for a blank cell.
         */
        int day;

        DayCell(Context context) {
            layout = new LinearLayout(context);
            layout.setOrientation(VERTICAL);
            layout.setGravity(Gravity.CENTER);
            dayText = new TextView(context);
            dayText.setGravity(Gravity.CENTER);
            dotText = new TextView(context);
            dotText.setGravity(Gravity.CENTER);
            dotText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            layout.addView(dayText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layout.addView(dotText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layout.setOnClickListener(v -> {
                // Blank cells ignore taps.
                if (day == 0) {
                    return;
                }
                // The copy is taken so the day change does not alter currentCalendar in place;
                // markDayAsSelectedDay then replaces it.
                Calendar calendar = (Calendar) currentCalendar.clone();
                calendar.set(Calendar.DAY_OF_MONTH, day);
                Date date = calendar.getTime();
                // The selection is drawn first, so the listener already sees the tapped day in
                // getCurrentDate.
                markDayAsSelectedDay(date);
                if (robotoCalendarListener != null) {
                    robotoCalendarListener.onDateSelected(date);
                }
            });
        }

        /**
         * Returns the cell to a blank, unmarked day: no number, default look, no dots, no
         * selection circle and no description.
         */
        void reset() {
            day = 0;
            dayText.setText("");
            dayText.setTypeface(Typeface.DEFAULT);
            dayText.setTextColor(ContextCompat.getColor(getContext(), R.color.roboto_calendar_day));
            dotText.setText("");
            dotColors.clear();
            layout.setBackground(null);
            layout.setContentDescription(null);
        }
    }
}
