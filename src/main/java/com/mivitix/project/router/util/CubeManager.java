/*
 * Turns random routes from MemoryPathBuilder into on-screen grids. For each route it builds a
 * fresh size by size grid of Cubes at pixel positions, copies the route's cell states onto the
 * matching cubes and records their 1-based indexes in route order. Grids and index lists are
 * appended to fields that are never cleared, so repeated calls add to earlier results and getRoute
 * numbers follow that order. getCube hit-tests a touch point against one grid.
 */
package com.mivitix.project.router.util;

import android.content.Context;

import com.mivitix.project.router.model.Cube;

import java.util.ArrayList;
import java.util.List;

public class CubeManager {

	List<List<Integer>> mPosResList = new ArrayList<List<Integer>>();
	Context contextCubeManager;
	List<List<Cube>> listCubeAll = new ArrayList<List<Cube>>();
	MemoryPathBuilder memPathBuild = null;
	boolean patternsPresent = true;
	
	public CubeManager() {
		
	}

	public List<List<Cube>> getAllCubesPattern(Context context, int size,
		int stepX, int stepY, int leftOffset, int topOffset, int petternKey) {
		
		contextCubeManager = context;
		patternsPresent = true;
		// x grows down the rows and y across the columns, which is why the top offset becomes
		// initX.
		int initX = topOffset;
		int initY = leftOffset;
		memPathBuild = new MemoryPathBuilder(size, petternKey);
		memPathBuild.buildAllMemoryPaths(contextCubeManager);
		List<List<Cube>> allMemoryPathList = memPathBuild.getAllMemoryPaths();

		for (int listCounter = 0; listCounter < allMemoryPathList.size(); listCounter++) {
			List<Cube> memoryPath = allMemoryPathList.get(listCounter);
			createCubePatternLists(initX, initY, stepX, stepY, size, memoryPath);
		}

		return listCubeAll;
	}

	private void createCubePatternLists(int initX, int initY, int stepX, int stepY, int size, List<Cube> memoryPath) {
		List<Integer> mPosResListTemp = new ArrayList<Integer>();
		List<Cube> listTemp = initCubeList(contextCubeManager, initX, initY,stepX, stepY, size);
		for (int vecCounter = 0; vecCounter < memoryPath.size(); vecCounter++) {
			for (int listCount = 0; listCount < listTemp.size(); listCount++) {
				// This is the same formula initCubeList uses, so exact equality finds the cube:
				// origin 10, step 50 and grid index 2 give 110.
				int memPathCellPositX = initX
						+ memoryPath.get(vecCounter).getPositionX() * stepX;
				int memPathCellPositY = initY
						+ memoryPath.get(vecCounter).getPositionY() * stepY;
				if (memPathCellPositX == listTemp.get(listCount).getPositionX()
						&& memPathCellPositY == listTemp.get(listCount)
								.getPositionY()) {
					listTemp.get(listCount).setCubeState(
							memoryPath.get(vecCounter).getCubeState());
					// Indexes follow route order, beginning with the start cell.
					mPosResListTemp.add(listTemp.get(listCount).getPos());

					break;
				}
			}
		}
		mPosResList.add(new ArrayList<Integer>(mPosResListTemp));

		listCubeAll.add(listTemp);
	}

	public List<Integer> getRoute(int position) {
		return mPosResList.get(position);
	}

	/**
	 * Fills the grid row by row and numbers the cubes from 1; for size 3, the cube at row 1,
	 * column 2 gets index 6.
	 */
	public List<Cube> initCubeList(Context context, int initX, int initY, int stepX, int stepY,
			int size) {
		List<Cube> list = new ArrayList<Cube>();
		int x = initX;
		int y = initY;
		int pos = 0;

		for (int i = 0; i < size; i++) {
			if (i != 0) {
				x += stepX;
			}

			for (int j = 0; j < size; j++) {
				if (j != 0) {
					y += stepY;
				}
				
				pos += 1;
				
				list.add(new Cube(context, x, y, pos, Cube.State.INIT));
			}
			
			y = initY;
		}

		return list;
	}

	public static Cube getCube(List<Cube> list, int cubeSizeX, int cubeSizeY, int pointX,
			int pointY) {

		Cube foundCube = null;
		for(Cube cube : list){
			// Positions are passed swapped, so the column offset is checked against pointX. Edges
			// are inclusive, so a point on a shared border picks the first cube in list order, and
			// a point that hits nothing returns null.
			if(contains(cube.getPositionY(), cube.getPositionX(), cubeSizeX, cubeSizeY, pointX, pointY)) {
				foundCube = cube;
				break;
			}
		}
				
		return foundCube;
	}

	public static boolean contains(int cubePosX, int cubePosY, int countWidth,
			int countHeight, int x, int y) {
		return (x >= cubePosX) && (x <= cubePosX + countWidth)
				&& (y >= cubePosY) && (y <= cubePosY + countHeight);
	}
}
