package com.renrilin.icehockeycaps;

/**
 * One of the eight national teams that the menu's arrows step through (0..7). The team number
 * also picks the pictures: equipo / 4 is the sheet (banderas.png and chapas.png for 0-3,
 * banderas2.png and chapas2.png for 4-7) and posicionIm, equipo % 4, the frame within it: the flag
 * is frame posicionIm and the cap frame posicionIm + 4.
 */
public class Club {

	static final String[] NOMBRES = { "Canada", "USA", "Russia", "Sweden", "Finland", "Czech Republic", "Switzerland", "Norway" };
	static final String[] NOMBRES_ES = { "Canadá", "EEUU", "Rusia", "Suecia", "Finlandia", "República Checa", "Suiza", "Noruega" };

	int equipo;
	int posicionIm;
	String nombre;
	String nombre_es;

	/**
	 * equipo must lie in 0..7, or the name lookup throws ArrayIndexOutOfBoundsException.
	 */
	public Club(int equipo) {
		this.equipo = equipo;
		// For example, team 5 (Czech Republic) takes frame 1 of the second sheet for its flag and
		// frame 5 for its cap.
		this.posicionIm = equipo % 4;
		this.nombre = NOMBRES[equipo];
		this.nombre_es = NOMBRES_ES[equipo];
	}

	public int getEquipo() {
		return equipo;
	}

	public int getPosicionIm() {
		return posicionIm;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNombre_es() {
		return nombre_es;
	}

}
