/*
 * Generates random routes through a square grid. The pattern key packs two numbers: key / 100 is
 * the number of cells per route and key % 100 the number of routes, so 512 means 12 routes of 5
 * cells. Each route starts at a random cell not used as a start earlier in the same build and
 * grows one orthogonal neighbour at a time, backtracking at dead ends. setCellValue then labels
 * each cell with the direction toward the next one. Coordinates are grid indexes, with x over rows
 * and y over columns.
 */
package com.mivitix.project.router.util;

import android.content.Context;
import android.graphics.Point;

import com.mivitix.project.router.model.Cube;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MemoryPathBuilder {

	List<List<Cube>> m_allPattersList = new ArrayList<List<Cube>>();
	int m_startX = 0;
	int m_startY = 0;
	int paternNb = 0;
	int m_NumRow;
	int m_NumColumn;
	int mPaternCubeSize = 1;
	int mNbDiffPatters = 1;
	/**
	 * Used by generateStartXY to pick start cells; buildCellPath uses its own Random.
	 */
	Random randomNumber = new Random();
	/**
	 * Set to false only when a build produces no routes, which happens when the route count is 0.
	 */
	boolean patternsPresent = true;

	public MemoryPathBuilder(int size, int patternKey) {
		m_NumRow = size;
		m_NumColumn = size;

		mPaternCubeSize = patternKey / 100;
		mNbDiffPatters = patternKey % 100;
	}

	private void generateStartXY() {

		m_startY = randomNumber.nextInt(m_NumColumn);
		m_startX = randomNumber.nextInt(m_NumRow);
	}

	/**
	 * Rebuilds the route list from scratch on each call and always returns true.
	 */
	public boolean buildAllMemoryPaths(Context context) {
		paternNb = 0;
		m_allPattersList.clear();
		patternsPresent = true;

		List<Integer> startPointList = new ArrayList<Integer>();

		// The route count must not exceed the number of grid cells; otherwise no unused start
		// remains and the inner loop never ends.
		while (paternNb < mNbDiffPatters) {
			boolean startPointIsPresent = true;
			int startPointID = -1;

			while (startPointIsPresent) {
				generateStartXY();
				// Get a unic start ID
				List<Integer> startPointListTemp = new ArrayList<Integer>();
				startPointListTemp.add(m_startX);
				startPointListTemp.add(m_startY);
				// List.hashCode gives (31 + x) × 31 + y, so (2, 3) becomes 1026; on grids narrower
				// than 31 columns each cell gets its own id.
				startPointID = startPointListTemp.hashCode();

				int idx_pattern = startPointList.indexOf(startPointID);

				if (idx_pattern != -1) {
					startPointIsPresent = true;
				} else {
					startPointIsPresent = false;
				}
			}

			// Add to the starting point list
			startPointList.add(startPointID);

			List<Cube> memoryPathVector = new ArrayList<Cube>();
			// buildMemoryPath reads the start just chosen through m_startX and m_startY, so this
			// call must follow generateStartXY.
			buildMemoryPath(context, memoryPathVector);
			m_allPattersList.add(memoryPathVector);
			paternNb++;
		}

		if (m_allPattersList.size() == 0) {
			patternsPresent = false;
		}

		return true;
	}

	/**
	 * Seeds the route with the start cell and lets buildCellPath extend it until it holds
	 * mPaternCubeSize cells; a size of 1 or less leaves only the start cell.
	 */
	public boolean buildMemoryPath(Context context,
			List<Cube> memoryPathVector) {
		List<Integer> paternIDList = new ArrayList<Integer>();

		Integer patternID = -1;

		memoryPathVector.clear();
		// END is a placeholder here; setCellValue assigns the real states once the route is
		// complete.
		memoryPathVector.add(new Cube(context, m_startX, m_startY, 0,
				Cube.State.END));

		List<Cube> ignoreCells = new ArrayList<Cube>();
		Point currentPoint = new Point(m_startX, m_startY);

		while (memoryPathVector.size() < mPaternCubeSize) {

			buildCellPath(context, m_NumRow - 1, m_NumColumn - 1, currentPoint,
					memoryPathVector, ignoreCells);

			patternID = memoryPathVector.hashCode();

			int idx_pattern = paternIDList.indexOf(patternID);

			boolean patternSeltected = idx_pattern != -1;

			if (patternSeltected) {
				memoryPathVector.clear();
				memoryPathVector.add(new Cube(context, m_startX, m_startY, 0,
						Cube.State.END));
				currentPoint.x = m_startX;
				currentPoint.y = m_startY;
				ignoreCells.clear();
			}

		}

		if (patternID != -1) {
			paternIDList.add(patternID);
		}

		setCellValue(memoryPathVector);
		
		return true;
	}

	public List<List<Cube>> getAllMemoryPaths() {
		return m_allPattersList;
	}

	boolean isCellPresentInList(int cellCoordX, int cellCoordY,
			List<Cube> cellList) {
		boolean retVal = false;

		for (int i = 0; i < cellList.size(); i++) {
			if (cellList.get(i).getPositionX() == cellCoordX
					&& cellList.get(i).getPositionY() == cellCoordY) {
				retVal = true;
				break;
			}
		}

		return retVal;
	}

	/**
	 * Adds the cell as a candidate unless it is already on the route, is on the ignore list, or
	 * would stretch a straight run of three into four. The straight-run check applies only once
	 * the route has more than three cells, so a three-cell route may still go straight.
	 */
	private void setPossibleCell(int posX, int posY, List<Cube> patternCellList,
			List<Cube> ignoredCellList, List<Point> possibleCellList) {

		boolean skipCell = false;

		boolean cellPresentInPathList = isCellPresentInList(posX, posY,
				patternCellList);
		boolean cellPresentInIgnoreList = isCellPresentInList(posX, posY,
				ignoredCellList);

		if (patternCellList.size() > 3) {

			// When the last 3 cube direction is the same
			// the next cube should be in other position
			int pX1 = patternCellList.get(patternCellList.size() - 1)
					.getPositionX();
			int pX2 = patternCellList.get(patternCellList.size() - 2)
					.getPositionX();
			int pX3 = patternCellList.get(patternCellList.size() - 3)
					.getPositionX();
			int pY1 = patternCellList.get(patternCellList.size() - 1)
					.getPositionY();
			int pY2 = patternCellList.get(patternCellList.size() - 2)
					.getPositionY();
			int pY3 = patternCellList.get(patternCellList.size() - 3)
					.getPositionY();

			//skip the cell
			if (((pX1 == pX2) && (pX1 == pX3)) && (pX1 == posX)) {
				skipCell = true;
			}
			if (pY1 == pY2 && pY1 == pY3 && pY1 == posY) {
				skipCell = true;
			}
		}

		if (cellPresentInPathList == false && cellPresentInIgnoreList == false
				&& skipCell == false) {
			possibleCellList.add(new Point(posX, posY));
		}
	}

	void buildCellPath(Context context, int maxIndexX, int maxIndexY,
			Point currentPoint, List<Cube> pathCells, List<Cube> ignoreCells) {
		List<Point> possibleCells = new ArrayList<Point>();

		// Collects the in-bounds neighbours, with maxIndex inclusive, and repeats after each
		// backtrack until at least one candidate exists.
		while (possibleCells.size() == 0) {

			if (currentPoint.y - 1 >= 0) {
				setPossibleCell(currentPoint.x, currentPoint.y - 1, pathCells,
						ignoreCells, possibleCells);
			}

			if (currentPoint.y + 1 <= maxIndexY) {
				setPossibleCell(currentPoint.x, currentPoint.y + 1, pathCells,
						ignoreCells, possibleCells);
			}

			if (currentPoint.x - 1 >= 0) {
				setPossibleCell(currentPoint.x - 1, currentPoint.y, pathCells,
						ignoreCells, possibleCells);
			}

			if (currentPoint.x + 1 <= maxIndexX) {
				setPossibleCell(currentPoint.x + 1, currentPoint.y, pathCells,
						ignoreCells, possibleCells);
			}

			// At a dead end the last cell is moved to the ignore list and the search resumes from
			// the cell before it. Ignored cells stay excluded until the search is back at the start
			// cell with nowhere to go; then they are all let in again.
			if (possibleCells.size() == 0 && pathCells.size() == 1) {
				// If the start cell has no free neighbour even after this, as on a 1 by 1 grid
				// with a route longer than one cell, the loop runs forever.
				ignoreCells.clear();
			} else if (possibleCells.size() == 0) {
				// Backtracking also moves currentPoint to the new last cell, so the next pass
				// searches around that cell.
				ignoreCells.add(pathCells.get(pathCells.size() - 1));
				pathCells.remove(pathCells.size() - 1);
				currentPoint.x = pathCells.get(pathCells.size() - 1)
						.getPositionX();
				currentPoint.y = pathCells.get(pathCells.size() - 1)
						.getPositionY();
			}
		}

		Random randomGenerator = new Random();
		int index = randomGenerator.nextInt(possibleCells.size());

		currentPoint.x = possibleCells.get(index).x;
		currentPoint.y = possibleCells.get(index).y;

		// The index 0 and the END state are placeholders until setCellValue relabels the route.
		pathCells.add(new Cube(context, currentPoint.x, currentPoint.y, 0,
				Cube.State.END));
	}

	/**
	 * Labels each cell by the step to the next one: x - 1 is UP, x + 1 is DOWN, y - 1 is LEFT and
	 * y + 1 is RIGHT. The start cell gets the START_ variant and the last cell gets END. For
	 * example, the route (2,2), (1,2), (1,3) becomes START_UP, RIGHT, END.
	 */
	void setCellValue(List<Cube> memoryPathVector) {

		for (int i = 0; i < memoryPathVector.size(); i++) {
			Cube.State cubeState = Cube.State.INIT;
			int currPosX = memoryPathVector.get(i).getPositionX();
			int currPosY = memoryPathVector.get(i).getPositionY();

			if (memoryPathVector.size() == i + 1) {
				cubeState = Cube.State.END;
			} else {
				int currPosX_plus1 = memoryPathVector.get(i + 1).getPositionX();
				int currPosY_plus1 = memoryPathVector.get(i + 1).getPositionY();

				if (currPosX_plus1 == currPosX - 1
						&& currPosY_plus1 == currPosY) {

					// Only index 0 can match here, because a route never revisits its start cell.
					if (currPosX == m_startX && currPosY == m_startY) {
						cubeState = Cube.State.START_UP;
					} else {
						cubeState = Cube.State.UP;
					}

				} else if (currPosX_plus1 == currPosX + 1
						&& currPosY_plus1 == currPosY) {

					if (currPosX == m_startX && currPosY == m_startY) {
						cubeState = Cube.State.START_DOWN;
					} else {
						cubeState = Cube.State.DOWN;
					}

				} else if (currPosX_plus1 == currPosX
						&& currPosY_plus1 == currPosY - 1) {

					if (currPosX == m_startX && currPosY == m_startY) {
						cubeState = Cube.State.START_LEFT;
					} else {
						cubeState = Cube.State.LEFT;
					}

				} else if (currPosX_plus1 == currPosX
						&& currPosY_plus1 == currPosY + 1) {

					if (currPosX == m_startX && currPosY == m_startY) {
						cubeState = Cube.State.START_RIGHT;
					} else {
						cubeState = Cube.State.RIGHT;
					}
				}
			}

			memoryPathVector.get(i).setCubeState(cubeState);
		}
	}
}
