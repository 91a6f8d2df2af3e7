package com.renrilin.icehockeycaps;

import java.util.Random;

/**
 * The computer's rating of one of its caps, made anew for each cap at kick-off and worked out
 * again by piensa on every thinking tick: the shot's value (valorTiro) and its line's
 * (valorLinea), the angle and strength to shoot with, the spin (efecto: 1 and 3 spin, 2 straight),
 * the cap's band of the rink (posicion) and whether it faces the left goal (deCara).
 */
public class Jugador {

	boolean deCara;
	int valorTiro;
	int valorLinea;
	float angulo;
	float fuerza;
	/**
	 * A new rating starts with a straight shot until a spin is set.
	 */
	int efecto = 2;
	int posicion;
	/**
	 * Each rating draws from its own Random.
	 */
	Random aleatorio = new Random();

	public Jugador(boolean deCara, int valorTiro) {
		this.deCara = deCara;
		this.valorTiro = valorTiro;
	}

	public int getValorTiro() {
		return valorTiro;
	}

	public void setValorTiro(int valorTiro) {
		this.valorTiro = valorTiro;
	}

	public void setValorLinea(int valorLinea) {
		this.valorLinea = valorLinea;
	}

	public float getAngulo() {
		return angulo;
	}

	public void setAngulo(float angulo) {
		this.angulo = angulo;
	}

	public int getEfecto() {
		return efecto;
	}

	public void setEfecto(int efecto) {
		this.efecto = efecto;
	}

	public int getPosicion() {
		return posicion;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}

	public boolean isDeCara() {
		return deCara;
	}

	public void setDeCara(boolean deCara) {
		this.deCara = deCara;
	}

	public float getFuerza() {
		return fuerza;
	}

	/**
	 * Picks the shot's strength at random within min and max.
	 */
	public void setFuerza(float min, float max) {
		// nextFloat lies in [0, 1), so fuerza lies in [min, max). For example, min 0.4 and max 1
		// give 0.4 up to just under 1. If max is below min, the range turns over to (max, min].
		this.fuerza = min + aleatorio.nextFloat() * (max - min);
	}

}
