/*
 * Converts whole hours into minutes, seconds and milliseconds by chaining the smaller conversions.
 */
package de.miletra.core.util;

import java.util.Date;

public abstract class TimeUtils
{
    public static int hoursToMinutes(int hour)
    {
        return hour * 60;
    }
    
    public static long hoursToSeconds(int hour)
    {
        return hoursToMinutes(hour) * 60;
    }
    
    public static long hoursToMilliseconds(int hour)
    {
        // Example: 2 hours gives 120 minutes, 7200 seconds, then 7,200,000 milliseconds.
        return hoursToSeconds(hour) * 1000L;
    }

    public static long getCurrentTime()
    {
        return new Date().getTime();
    }
}
