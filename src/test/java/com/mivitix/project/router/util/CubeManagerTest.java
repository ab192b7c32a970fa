/*
 * Checks CubeManager's two jobs: getAllCubesPattern builds each board of a level together with a
 * route that getRoute returns by the same index, and getCube maps a pixel point to the cell under
 * it, or null off the board.
 */
package com.mivitix.project.router.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivitix.project.router.model.Cube;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CubeManagerTest {
    
    @Test
    public void eachBoardCarriesItsRouteFromStartToTarget() {
        CubeManager manager = new CubeManager();
        // cells of 50 px, the board 10 px from the left and 20 px from the top
        List<List<Cube>> boards = manager.getAllCubesPattern(RuntimeEnvironment.getApplication(), 6, 50, 50, 10, 20, 703);
        assertEquals(3, boards.size());
        for (int b = 0; b < boards.size(); b++) {
            List<Cube> board = boards.get(b);
            List<Integer> route = manager.getRoute(b);
            assertEquals(36, board.size());
            assertEquals(7, route.size());
            assertTrue(board.get(route.get(0) - 1).getCubeState().name().startsWith("START_"));
            assertEquals(Cube.State.END, board.get(route.get(6) - 1).getCubeState());
            for (int i = 1; i < route.size(); i++) {
                Cube from = board.get(route.get(i - 1) - 1);
                Cube to = board.get(route.get(i) - 1);
                // Consecutive route cells differ by exactly one cell size along one axis, so every
                // step goes to an orthogonal neighbour.
                assertEquals(50, Math.abs(to.getPositionX() - from.getPositionX())
                        + Math.abs(to.getPositionY() - from.getPositionY()));
            }
            int marked = 0;
            for (Cube cube : board) {
                // Exactly the 7 route cells have a state other than INIT.
                marked += cube.getCubeState() == Cube.State.INIT ? 0 : 1;
            }
            assertEquals(7, marked);
        }
    }
    
    @Test
    public void hitTestFindsTheCellUnderAPoint() {
        List<Cube> board = new CubeManager().initCubeList(RuntimeEnvironment.getApplication(), 20, 10, 50, 50, 6);
        // row 1, column 2: x (horizontal) from 110 to 160, y (vertical) from 70 to 120
        assertEquals(9, CubeManager.getCube(board, 50, 50, 135, 95).getPos());
        assertEquals(1, CubeManager.getCube(board, 50, 50, 10, 20).getPos());
        // The point (60, 70) sits on the corner cell 1 shares with its neighbours, and it resolves
        // to pos 1.
        assertEquals(1, CubeManager.getCube(board, 50, 50, 60, 70).getPos());
        // x 5 is left of the board's 10 px offset, so no cell is found.
        assertNull(CubeManager.getCube(board, 50, 50, 5, 95));
        // The board ends at y 20 + 6 × 50 = 320, so y 400 finds no cell.
        assertNull(CubeManager.getCube(board, 50, 50, 135, 400));
    }
}
