/*
 * Pins down the estimate arithmetic used on the calculator page: runtime in minutes from a level
 * and a parameter, and that runtime as two-digit hours and minutes.
 */
package com.daltatia.saving.estimate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EstimateAlgorithmTest {

    @Test
    public void runtimeTruncatesPercentOfParameter() {
        assertEquals(273, EstimateAlgorithm.runtime(45.5, 600));
        // 45.5% of 600 is exactly 273, while 45% of 355 is 159.75, which is truncated to 159.
        assertEquals(159, EstimateAlgorithm.runtime(45, 355));
    }

    @Test
    public void hoursAndMinutesPadToTwoDigits() {
        assertEquals("02", EstimateAlgorithm.durationHours(125));
        assertEquals("05", EstimateAlgorithm.durationMinutes(125));
        assertEquals("10", EstimateAlgorithm.durationHours(659));
        assertEquals("59", EstimateAlgorithm.durationMinutes(659));
    }
}
