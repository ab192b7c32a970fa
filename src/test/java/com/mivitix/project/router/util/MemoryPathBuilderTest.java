/*
 * Tests MemoryPathBuilder by building paths for a grid size and a pattern key under Robolectric,
 * which supplies the Android application the build needs. Each test repeats the build and checks
 * every result. On a 6 by 6 grid, key 1205 is expected to give five paths of twelve cells. Each
 * path must start on a distinct cell, stay inside the grid and visit no cell twice. Each step must
 * move to a side neighbour, each cell's state must match its outgoing step, and the last cell must
 * be END.
 */
package com.mivitix.project.router.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivitix.project.router.model.Cube;
import com.mivitix.project.router.model.Cube.State;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryPathBuilderTest {
    
    static List<List<Cube>> build(int patternKey) {
        // Uses a 6 by 6 grid, the size the range checks in the first test assume.
        return build(6, patternKey);
    }
    
    static List<List<Cube>> build(int size, int patternKey) {
        MemoryPathBuilder builder = new MemoryPathBuilder(size, patternKey);
        // getAllMemoryPaths is read only after this build call has filled the builder.
        builder.buildAllMemoryPaths(RuntimeEnvironment.getApplication());
        return builder.getAllMemoryPaths();
    }
    
    /** The state a cell gets for the step to the next one. */
    static State stepState(Cube from, Cube to, boolean start) {
        int dx = to.getPositionX() - from.getPositionX();
        int dy = to.getPositionY() - from.getPositionY();
        // A change in X counts as a vertical move and a change in Y as a horizontal one; RIGHT is
        // the fallback, so this holds only for side-neighbour steps.
        State plain = dx == -1 ? State.UP : dx == 1 ? State.DOWN : dy == -1 ? State.LEFT : State.RIGHT;
        // Requires the enum to list the start variants first, in the same order as UP, DOWN, LEFT,
        // RIGHT, so DOWN maps to index DOWN minus UP.
        return start ? State.values()[plain.ordinal() - State.UP.ordinal()] : plain;
    }
    
    @Test
    public void pathsAreOrthogonalWalksOfTheKeysLengthWithoutRepeats() {
        for (int run = 0; run < 30; run++) {
            List<List<Cube>> paths = build(1205);
            assertEquals(5, paths.size());
            Set<String> starts = new HashSet<String>();
            for (List<Cube> path : paths) {
                assertEquals(12, path.size());
                Cube first = path.get(0);
                assertTrue(starts.add(first.getPositionX() + "," + first.getPositionY()));
                Set<String> cells = new HashSet<String>();
                for (int i = 0; i < path.size(); i++) {
                    Cube cell = path.get(i);
                    assertTrue(cell.getPositionX() >= 0 && cell.getPositionX() < 6);
                    assertTrue(cell.getPositionY() >= 0 && cell.getPositionY() < 6);
                    assertTrue(cells.add(cell.getPositionX() + "," + cell.getPositionY()));
                    if (i + 1 < path.size()) {
                        Cube next = path.get(i + 1);
                        assertEquals(1, Math.abs(next.getPositionX() - cell.getPositionX())
                                + Math.abs(next.getPositionY() - cell.getPositionY()));
                        assertEquals(stepState(cell, next, i == 0), cell.getCubeState());
                    }
                    if (i >= 4) {
                        // three cells in a line force a turn
                        assertFalse(sameLine(path, i, true) || sameLine(path, i, false));
                    }
                }
                assertEquals(State.END, path.get(path.size() - 1).getCubeState());
            }
        }
    }
    
    @Test
    public void aPathFillingAlmostTheWholeGridIsStillBuilt() {
        for (int run = 0; run < 50; run++) {
            // A 3 by 3 grid has nine cells; key 801 is expected to give a first path covering
            // eight of them.
            assertEquals(8, build(3, 801).get(0).size());
        }
    }
    
    /**
     * Returns true when the four cells from last minus 3 to last share their X (row true) or their
     * Y, meaning three straight steps.
     */
    static boolean sameLine(List<Cube> path, int last, boolean row) {
        for (int i = last - 3; i < last; i++) {
            Cube a = path.get(i);
            Cube b = path.get(i + 1);
            if (row ? a.getPositionX() != b.getPositionX() : a.getPositionY() != b.getPositionY()) {
                return false;
            }
        }
        return true;
    }
}
