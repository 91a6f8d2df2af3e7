/*
 * Unit tests of JugadasEleven's layouts that run without Android. Play 1 has four caps per side at
 * fixed points moved 48 px up and left, whichever side kicks off. Plays 2 to 14 each have eleven
 * caps per side, and play 14 takes an extra constructor argument.
 */
package com.renrilin.icehockeycaps;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JugadasElevenTest {

	@Test
	public void laJugada1ColocaCuatroChapasPorLadoDesplazadas48() {
		final int[][] jugador = { { 9, 227 }, { 180, 164 }, { 180, 284 }, { 300, 227 } };
		final int[][] enemigo = { { 750, 227 }, { 580, 164 }, { 580, 284 }, { 460, 227 } };
		// Kick-off side 1 and side 2 must give the same positions and selected cap.
		for (int saca = 1; saca <= 2; saca++) {
			final JugadasEleven jugada = new JugadasEleven(1, 0, saca);
			assertEquals(4, jugada.getNumJugadores());
			assertEquals(4, jugada.getNumEnemigos());
			assertEquals(3, jugada.getJugSelect());
			assertEquals(383, jugada.getBalonX());
			assertEquals(236, jugada.getBalonY());
			for (int i = 0; i < 4; i++) {
				assertEquals(jugador[i][0] - 48, jugada.getJugador()[i].getX());
				assertEquals(jugador[i][1] - 48, jugada.getJugador()[i].getY());
				assertEquals(enemigo[i][0] - 48, jugada.getEnemigo()[i].getX());
				assertEquals(enemigo[i][1] - 48, jugada.getEnemigo()[i].getY());
			}
		}
	}

	@Test
	public void lasJugadas2A14ColocanYDesplazanOnceChapasPorLado() {
		for (int j = 2; j <= 14; j++) {
			// Play 14 is built with the four-argument constructor; the others take three.
			final JugadasEleven jugada = j < 14 ? new JugadasEleven(j, 300, 1) : new JugadasEleven(14, 300, 200, 1);
			assertEquals(11, jugada.getNumJugadores());
			assertEquals(11, jugada.getJugador().length);
			assertEquals(11, jugada.getEnemigo().length);
		}
		// With 0 as the second argument, play 4 puts home cap 10 at x 600 and away cap 10 at (350,
		// 400), before the shift.
		final JugadasEleven jugada = new JugadasEleven(4, 0, 1);
		assertEquals(600 - 48, jugada.getJugador()[10].getX());
		assertEquals(350 - 48, jugada.getEnemigo()[10].getX());
		assertEquals(400 - 48, jugada.getEnemigo()[10].getY());
	}
}
