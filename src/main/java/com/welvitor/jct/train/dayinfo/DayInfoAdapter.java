/*
 * Builds a list adapter over consecutive days from a start date and shows each day as a day number
 * with a weekday name. The constructor fills the whole list once through initDays, which also
 * marks the day equal to the current date as selected. getView reuses rows through a ViewHolder
 * tag, gives the selected row a highlight background and every other row the top bar color, and
 * gives the first row its own text color. setSelectedPosition only stores the index; rows show it
 * on their next getView.
 */
package com.welvitor.jct.train.dayinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvitor.jct.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayInfoAdapter extends BaseAdapter {

    private ArrayList<DayInfo> dayInfos;

    private LayoutInflater inflater;

    /**
     * Stays -1 when no generated day equals currentTime, so then no row gets the highlight.
     */
    private int selectedPosition = -1;// 选中的位置

    public DayInfoAdapter(Context context, int daysInMonth, String beginTime, String currentTime) {
        inflater = LayoutInflater.from(context);
        dayInfos = new ArrayList<>();
        initDays(daysInMonth, beginTime, currentTime);
    }

    public int getCount() {
        return dayInfos.size();
    }

    public Object getItem(int position) {
        return dayInfos.get(position);
    }

    /**
     * Every item reports id 0, so rows are told apart by position only.
     */
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.day_info_list_item, null);
            holder.dayNumber = (TextView) convertView.findViewById(R.id.day_info_day_number);
            holder.dayWeek = (TextView) convertView.findViewById(R.id.day_info_day_week);
            convertView.setTag(holder);
            
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the background because a reused row may still carry the highlight from
        // another position.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(Color.parseColor("#d19f49"));
        } else {
        	convertView.setBackgroundResource(R.color.app_topbar_color);
        }
        
        
        DayInfo dayInfo = dayInfos.get(position);
        // The first row's text color depends on its position alone, not on the selection.
        if (position == 0) {
            holder.dayNumber.setTextColor(Color.parseColor("#e1b65a"));
    		holder.dayWeek.setTextColor(Color.parseColor("#e1b65a"));
        } else {
    		holder.dayNumber.setTextColor(Color.WHITE);
    		holder.dayWeek.setTextColor(Color.WHITE);
        }
        holder.dayNumber.setText(dayInfo.getDayNumber());

        holder.dayWeek.setText(dayInfo.getWeekName());
        
        return convertView;
    }

    public final class ViewHolder {
        TextView dayNumber;
        TextView dayWeek;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Adding one to DAY_OF_YEAR rolls over month and year ends. For example, beginTime
     * "2015-01-30" with daysInMonth 3 gives 2015-01-30, 2015-01-31 and 2015-02-01, and currentTime
     * "2015-01-31" sets selectedPosition to 1.
     */
    private void initDays(int daysInMonth, String beginTime, String currentTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dayFormat = new SimpleDateFormat("d");
        // The full weekday name follows the device's default locale.
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
        Calendar calendar = Calendar.getInstance();
        Date beginDate = null;
		try {
			beginDate = simpleDateFormat.parse(beginTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        calendar.setTime(beginDate);
        for (int i = 0; i < daysInMonth; i++) {
            DayInfo dayInfo = new DayInfo();
            
            // The first entry is the begin date itself, and each later entry moves the shared
            // calendar on by one day.
            if (i != 0) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
            
            Date date = calendar.getTime();
            dayInfo.setDate(simpleDateFormat.format(date));
            
            // The dates are all distinct, so at most one day matches currentTime.
            if (simpleDateFormat.format(date).equals(currentTime)) {
                selectedPosition = i;
            }
            
            dayInfo.setDayNumber(dayFormat.format(date));
            
            dayInfo.setWeekName(weekFormat.format(date));
            
            dayInfos.add(dayInfo);
        }
    }
}
