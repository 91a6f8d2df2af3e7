/*
 * Tests of the two-player game, in which both sides take turns on one device and the menu reads
 * Params. esperarQuietas waits until everything is at rest. tirar then selects cap 1 of the side
 * on turn, picks spin 3 and drags it so it shoots toward the middle. The tests cover the settings
 * read, each side's shot and spin, the turn passing, a good pass and that no statistics are saved.
 */
package com.renrilin.icehockeycaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MatchGameActivityTest extends JuegoTest<MatchGameActivity> {

	@Override
	Class<MatchGameActivity> clase() {
		return MatchGameActivity.class;
	}

	@Override
	String preferencias() {
		return "Params";
	}

	/** Waits until every cap is at rest, no shot is under way and play is not restarting. */
	static void esperarQuietas(final Partida<MatchGameActivity> partida) {
		final MatchGameActivity juego = partida.juego;
		// Besides the flags, Partida.quietos must report both sides' bodies at rest.
		partida.esperarHasta(() -> !juego.lanzando1 && !juego.lanzando2 && !juego.cargaEvento && !juego.evento && partida.quietos("casaBody", "fueraBody"), "the caps never stopped");
	}

	/** Taps cap 1 of the side whose turn it is, picks spin 3 and shoots it towards the middle. */
	static void tirar(final Partida<MatchGameActivity> partida) {
		final int lado = partida.juego.turno;
		final AnimatedSprite chapa = partida.<AnimatedSprite[]>campo(lado == 1 ? "casa" : "fuera")[1];
		partida.tocar(chapa);
		partida.tocar(partida.<Sprite>campo("shotCasa3"));
		final float[] centro = Partida.centro(chapa);
		// Home drags left (-25) to shoot right, and away drags right (25) to shoot left. The drag
		// ends when that side's shooting flag turns true.
		partida.arrastrar(centro[0], centro[1], lado == 1 ? -25 : 25, 0, () -> lado == 1 ? partida.juego.lanzando1 : partida.juego.lanzando2);
	}

	@Test
	public void elMenuLeeSonidoYTerrenoDeParams() {
		// Stored values of musica false, terrain 2 and tiempoPartido 1 show sel3 and give one
		// minute. After Play the score text has no blue and the clock text no red.
		this.prefs().edit().putBoolean("musica", false).putInt("terrain", 2).putInt("tiempoPartido", 1).commit();
		final Partida<MatchGameActivity> partida = this.empezar();
		assertTrue(partida.<Sprite>campo("sel3").isVisible());
		assertEquals(1, (int) partida.<Integer>campo("minutos"));
		partida.jugar();
		assertEquals(0f, partida.<Text>campo("goles").getColor().getBlue(), 0);
		assertEquals(0f, partida.<Text>campo("time").getColor().getRed(), 0);
	}

	@Test
	public void cadaLadoTiraConSusChapasYSusBotonesDeEfecto() {
		final Partida<MatchGameActivity> partida = this.jugar();
		for (int tiro = 0; tiro < 2; tiro++) {
			esperarQuietas(partida);
			final int lado = partida.juego.turno;
			final Body cuerpo = partida.<Body[]>campo(lado == 1 ? "casaBody" : "fueraBody")[1];
			final Sprite efecto3 = partida.campo("shotCasa3");
			// Spin button 3 stands near x 0 on home's turn and near x 740 on away's turn, within
			// 30 px.
			assertEquals(lado == 1 ? 0 : 740, Partida.centro(efecto3)[0], 30);
			tirar(partida);
			assertEquals(3, partida.juego.tiroSelect);
			assertEquals(1, lado == 1 ? partida.juego.chapaSelectCasa : partida.juego.chapaSelectFuera);
			assertTrue(lado == 1 ? partida.juego.lanzando1 : partida.juego.lanzando2);
			// Speed and spin signs flip with the side: home moves right with negative spin, away
			// moves left with positive spin.
			assertTrue(cuerpo.getLinearVelocity().x * (lado == 1 ? 1 : -1) > 5);
			assertTrue(cuerpo.getAngularVelocity() * (lado == 1 ? -1 : 1) > 0);
			partida.esperar(1.3f);
			// 3 - lado swaps between 1 and 2.
			assertEquals(3 - lado, partida.juego.turno);
		}
	}

	@Test
	public void elTurnoPasaAlOtroLado11SegundosDespuesDelTiro() {
		final Partida<MatchGameActivity> partida = this.jugar();
		esperarQuietas(partida);
		final int lado = partida.juego.turno;
		tirar(partida);
		// The turn stays at 0.7 s and passes by 1.3 s. The flag moves to the new side's x: 450 for
		// away, 264 for home.
		partida.esperar(0.7f);
		assertEquals(lado, partida.juego.turno);
		partida.esperar(0.6f);
		assertEquals(3 - lado, partida.juego.turno);
		assertEquals(lado == 1 ? 450 : 264, partida.<Sprite>campo("banderaTurno").getX(), 0);
	}

	@Test
	public void unBuenPaseConservaElTurno() {
		final Partida<MatchGameActivity> partida = this.jugar();
		esperarQuietas(partida);
		final int lado = partida.juego.turno;
		tirar(partida);
		// With paseBueno set after the shot, the same side keeps the turn and its flag position at
		// 1.3 s.
		partida.juego.paseBueno = true;
		partida.esperar(1.3f);
		assertEquals(lado, partida.juego.turno);
		assertEquals(lado == 1 ? 264 : 450, partida.<Sprite>campo("banderaTurno").getX(), 0);
	}

	@Override
	void comprobarFinal(final Partida<MatchGameActivity> partida) {
		// A two-player match writes no jugados count to either preferences file.
		for (final String nombre : new String[] { "Params", "Params_hockey" }) {
			assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(nombre, Context.MODE_PRIVATE).contains("jugados"));
		}
	}
}
