/*
 * Tests that the chart shows today's date and only today's recorded levels, in the order they were
 * recorded, and that it opens empty when nothing has been recorded.
 */
package com.daltatia.saving.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.daltatia.saving.Phone;
import com.daltatia.saving.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    private static Activity openChart(Activity main) {
        main.findViewById(R.id.imageViewChart).performClick();
        return Phone.startNextActivity().get();
    }

    private static List<long[]> graph(Activity chart) {
        return ((ViewGraphics) chart.findViewById(R.id.ViewGraphics2)).points;
    }

    @Test
    public void chartHoldsTodaysLevelsInOrder() {
        // A record two days old is written straight to the file, and the chart must leave it out.
        ServiceNotification.record(Phone.app(), System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L, 90);
        Activity main = Phone.launch().get();
        // The service runs before the levels are sent, so it is listening when they arrive.
        Phone.startNextService();
        Phone.battery(80);
        Phone.battery(60);

        Activity chart = openChart(main);
        assertEquals(DateFormat.getDateInstance().format(new Date()),
                ((TextView) chart.findViewById(R.id.tvDate)).getText().toString());
        List<long[]> points = graph(chart);
        assertEquals(2, points.size());
        assertEquals(80, points.get(0)[1]);
        assertEquals(60, points.get(1)[1]);
        // The times are only checked as non-decreasing, since both records may fall in the same
        // millisecond.
        assertTrue(points.get(0)[0] <= points.get(1)[0]);
    }

    @Test
    public void chartOpensEmptyWithoutRecords() {
        Activity chart = openChart(Phone.launch().get());
        // With no file yet, records returns an empty list instead of failing.
        assertTrue(graph(chart).isEmpty());
    }
}
