package com.renrilin.icehockeycaps;

/**
 * One cap of a set play's layout, as JugadasEleven builds it: the place of its top-left corner in
 * the rink (x, y) and the values and flags that the layout gives with it, kept as given. The
 * activities read and shift the place; nothing reads the other values yet.
 */
public class Chapa {

	int x;
	int y;
	int a;
	int b;
	boolean marcaA;
	boolean marcaB;

	/**
	 * The shorter constructors leave the missing flags false, so a layout that gives no flag for a
	 * cap gets both flags unset.
	 */
	public Chapa(int x, int y, int a, int b) {
		this(x, y, a, b, false, false);
	}

	public Chapa(int x, int y, int a, int b, boolean marcaA) {
		this(x, y, a, b, marcaA, false);
	}

	public Chapa(int x, int y, int a, int b, boolean marcaA, boolean marcaB) {
		this.x = x;
		this.y = y;
		this.a = a;
		this.b = b;
		this.marcaA = marcaA;
		this.marcaB = marcaB;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

}
