package de.miletra.core.util;

import java.util.Date;

public abstract class TimeUtils
{
    public static int hoursToMinutes(int hour)
    {
        int result = hour * 60;
        return result;
    }
    
    public static long hoursToSeconds(int hour)
    {
        int result = hoursToMinutes(hour) * 60;
        return result;
    }
    
    public static long hoursToMilliseconds(int hour)
    {
        // Example: 2 hours gives 7,200,000 ms.
        long result = hoursToSeconds(hour) * 1000L;
        return result;
    }

    public static long getCurrentTime()
    {
        return new Date().getTime();
    }
}
