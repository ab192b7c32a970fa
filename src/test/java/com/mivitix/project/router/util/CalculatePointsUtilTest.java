/*
 * Pins CalculatePointsUtil.calculatePoints(cells, try, seconds) with worked values: the time bonus
 * shrinks on later tries, disappears at or past the time limit, and a try below 1 scores nothing.
 */
package com.mivitix.project.router.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatePointsUtilTest {
    
    @Test
    public void laterTriesEarnLessOfTheTimeBonus() {
        // 10 cells: 70 base points, 3.0 s limit, 200 bonus points for 1.0 s
        assertEquals(270, CalculatePointsUtil.calculatePoints(10, 1, 1.0));
        assertEquals(210, CalculatePointsUtil.calculatePoints(10, 2, 1.0));
        assertEquals(170, CalculatePointsUtil.calculatePoints(10, 3, 1.0));
        // From the third try on, the bonus stays the same, so a fifth try still scores 170.
        assertEquals(170, CalculatePointsUtil.calculatePoints(10, 5, 1.0));
    }
    
    @Test
    public void noTimeBonusAtOrPastTheLimit() {
        assertEquals(70, CalculatePointsUtil.calculatePoints(10, 1, 3.0));
        assertEquals(70, CalculatePointsUtil.calculatePoints(10, 1, 9.5));
        // 3 cells give 35 base points plus a 45-point bonus at 0.45 s.
        assertEquals(35 + 45, CalculatePointsUtil.calculatePoints(3, 1, 0.45));
    }
    
    @Test
    public void aTryBelowOneScoresNothing() {
        assertEquals(0, CalculatePointsUtil.calculatePoints(10, 0, 1.0));
        assertEquals(0, CalculatePointsUtil.calculatePoints(10, -1, 1.0));
    }
}
