/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into the timestamps one day later and one day earlier,
 * returned in that order and in the same format; an unparsable string yields an empty list.
 */
package com.teltavik.myapplication150011.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DealTime {

    /*
     *将时间调整为前一天和后一天
     */

    public static List dealTime(String dataString) {
        List list = new ArrayList<String>();

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            Date s_date = sdf.parse(dataString);
            calendar.setTime(s_date);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            list.add(sdf.format(calendar.getTime()));
            // Moves back two days from the already shifted value, which lands one day before the
            // input.
            calendar.add(Calendar.DAY_OF_YEAR, -2);
            list.add(sdf.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return list;
    }
}
