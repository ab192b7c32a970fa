/*
 * An ImageView that stands for one grid cell. It carries a position pair, a 1-based index that
 * also becomes its view id, and a State that picks its drawable. The two static lookups map each
 * State to an image: arrows for path cells, a target for END and a grey circle for INIT. Only the
 * five-argument constructor applies an image, so a later state change leaves the picture as it was
 * until a caller sets a new one.
 */
package com.mivitix.project.router.model;

import android.content.Context;
import android.widget.ImageView;

import com.mivitix.project.router.R;

public class Cube extends ImageView {

	/**
	 * CubeManager stores pixel offsets here, while MemoryPathBuilder stores grid indexes.
	 */
	int positionX;
	int positionY;
	/**
	 * A separate integer flag, unrelated to cubeState, that toString reports.
	 */
	int state = 0;
	int pos = 0;
	
	public enum State {
		START_UP, START_DOWN, START_LEFT, START_RIGHT, END, UP, DOWN, LEFT, RIGHT, INIT
	}
	
	private State cubeState = State.INIT;

	public Cube(Context context) {
		super(context);
	}

	public Cube(Context context, int positionX, int positionY, int pos, State cubeState) {

		super(context);

		this.positionX = positionX;
		this.positionY = positionY;
		this.pos = pos;
		this.setId(pos);
		this.cubeState = cubeState;

		this.setImageResource(getImageKey(cubeState));
	}

	/**
	 * Each START_ state shares its image with the plain direction of the same name, so the start
	 * cell looks like any other cell pointing the same way.
	 */
	public static int getImageKey(State stateimg) {
		int result = R.drawable.circle_grey;

		switch (stateimg) {
		case START_UP:
			result = R.drawable.yellow_up;
			break;
		case START_DOWN:
			result = R.drawable.yellow_down;
			break;
		case START_LEFT:
			result = R.drawable.yellow_left;
			break;
		case START_RIGHT:
			result = R.drawable.yellow_right;
			break;
		case END:
			result = R.drawable.target_game3;
			break;

		case UP:
			result = R.drawable.yellow_up;
			break;
		case DOWN:
			result = R.drawable.yellow_down;
			break;
		case LEFT:
			result = R.drawable.yellow_left;
			break;
		case RIGHT:
			result = R.drawable.yellow_right;
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * Follows the same mapping as getImageKey but uses the t_ drawables for directions; END and
	 * INIT get the same images in both lookups.
	 */
	public static int getImageKeyAfter(State stateimg) {
		int result = R.drawable.circle_grey;

		switch (stateimg) {
		case START_UP:
			result = R.drawable.t_up;
			break;
		case START_DOWN:
			result = R.drawable.t_down;
			break;
		case START_LEFT:
			result = R.drawable.t_left;
			break;
		case START_RIGHT:
			result = R.drawable.t_right;
			break;
		case END:
			result = R.drawable.target_game3;
			break;

		case UP:
			result = R.drawable.t_up;
			break;
		case DOWN:
			result = R.drawable.t_down;
			break;
		case LEFT:
			result = R.drawable.t_left;
			break;
		case RIGHT:
			result = R.drawable.t_right;
			break;

		default:
			break;
		}
		
		return result;
	}

	public int getPositionX() {
		return positionX;
	}

	public void setPositionX(int positionX) {
		this.positionX = positionX;
	}

	public int getPositionY() {
		return positionY;
	}

	public void setPositionY(int positionY) {
		this.positionY = positionY;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	
	public State getCubeState() {
		return cubeState;
	}

	
	/**
	 * Does not call setImageResource, so the image on screen stays as it was.
	 */
	public void setCubeState(State cubeState) {
		this.cubeState = cubeState;
	}

	@Override
	public String toString() {
		return "Cube [POS=" + pos + ", STATE="+state+"]";
	}
}
