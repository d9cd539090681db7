/*
 * Sets the label and icon for a named function entry. applyFunctionStyle compares the given name
 * with nineteen string resources in a fixed order. The first match fixes the label text and picks
 * one of two drawables according to the state code "A" or "B". The text view and image view are
 * then updated only if they are non-null, so a caller may pass null for either.
 */
package com.welvitor.jct;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class FunctionIconHelper
{

    public FunctionIconHelper()
    {
    }

    /**
     * s must be non-null because equals is called on it in the first comparison, and s1 must be
     * non-null whenever s matches a branch; the method's only effect is on the two views.
     */
    public static void applyFunctionStyle(Context context, String s, TextView textview, ImageView imageview, String s1)
    {
        // s2 holds the label and i the drawable id chosen by the matching branch.
        String s2;
        int i;
        // i starts at 0 and s2 at null, and these are what the views receive when nothing matches.
        i = 0;
        s2 = null;
        // Names are compared with resource strings resolved at call time, so matching follows the
        // context's current language; the first equal branch wins, and an unmatched name costs
        // nineteen lookups.
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_realtimebus_name)))
        {
            // "A" picks the plain drawable and "B" the variant with the _d suffix; any other code
            // leaves i at 0, but the label is still set.
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_realtimebus;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_realtimebus_d;
            // The label is the same resource string that matched s, so the text shown equals the
            // name that was passed in.
            s2 = context.getString(com.welvitor.jct.R.string.function_realtimebus_name);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_taxi_location)))
        {
            // Example: s equal to the function_taxi_location string with s1 "B" fails the realtime
            // bus test, lands here, and sets i to icon_function_taxilocation_d and s2 to that same
            // string.
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_taxilocation;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_taxilocation_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_taxi_location);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_express_name)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_expressquery;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_expressquery_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_express_name);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_bicycle)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_bike;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_bike_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_bicycle);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_park)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_park;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_park_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_park);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_service)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_service;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_service_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_service);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_travelPlanning)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_travel;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_travel_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_travelPlanning);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_road_report)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_roadreport;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_roadreport_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_road_report);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_passenger)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_passenger;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_passenger_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_passenger);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_flight)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_flight;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_flight_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_flight);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_people_service)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_people_service;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_people_service_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_people_service);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_waterP)))
        {
            // Each branch follows the same pattern: state A gives the normal icon, state B gives
            // its _d counterpart, and the label is then set.
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_waterp;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_waterp_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_waterP);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_good_wine)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_alcohol;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_alcohol_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_good_wine);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_take_taxi)))
        {
            // This branch uses drawables named taketaxi and taketaxi_d rather than the
            // icon_function_ names used by the other branches.
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.taketaxi;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.taketaxi_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_take_taxi);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_traffic_info)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_trafficinfo;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_trafficinfo_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_traffic_info);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_train)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_train;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_train_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_train);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_tourism)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_tourism;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_tourism_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_tourism);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.function_earlywarn)))
        {
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_earlywarn;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_earlywarn_d;
            s2 = context.getString(com.welvitor.jct.R.string.function_earlywarn);
        } else
        if(s.equals(context.getString(com.welvitor.jct.R.string.traffic_hotline)))
        {
            // The last branch matches the traffic_hotline string rather than a function_ resource;
            // for example, s1 "A" gives icon_function_hotline. If no branch matches, i and s2 keep
            // their initial values.
            if(s1.equals("A"))
                i = com.welvitor.jct.R.drawable.icon_function_hotline;
            else
            if(s1.equals("B"))
                i = com.welvitor.jct.R.drawable.icon_function_hotline_d;
            s2 = context.getString(com.welvitor.jct.R.string.traffic_hotline);
        }
        // With no match, the text view is given null text.
        if(textview != null)
            textview.setText(s2);
        // setBackgroundResource with 0, the value left when s1 is neither "A" nor "B" or when
        // nothing matched, removes the view's background instead of loading an icon.
        if(imageview != null)
            imageview.setBackgroundResource(i);
    }
}
