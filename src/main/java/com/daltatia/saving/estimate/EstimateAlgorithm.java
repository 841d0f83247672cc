package com.daltatia.saving.estimate;

public class EstimateAlgorithm {
    public static int runtime(double batteryLevel, int parameter){
        // Treats batteryLevel as a percent of parameter; the cast truncates, so 45.5 and 600 give
        // 273.
        return (int) ((batteryLevel / 100) * parameter);
    }

    //Returns hours remaining
    public static String durationHours(int runtime){
        // Pads to two digits, so 125 gives "02" here and "05" for minutes.
        int hours = runtime/60;

        String result;

        if(hours < 10){
            result = "0" + hours;
        } else {
            result = String.valueOf(hours);
        }

        return result;
    }

    //Returns minutes remaining
    public static String durationMinutes(int runtime){
        int minutes = runtime%60;

        String result;

        if(minutes < 10){
            result = "0" + minutes;
        } else {
            result = String.valueOf(minutes);
        }

        return result;
    }
}
