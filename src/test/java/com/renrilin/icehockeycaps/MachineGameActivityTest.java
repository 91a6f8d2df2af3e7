/*
 * Tests of the game against the computer, which keeps its settings and statistics in
 * Params_hockey. esperarTurnoHumano waits for the human's turn and then resets caps and puck to
 * play 1 at rest. tirar then selects a home cap and shoots it by a drag. The tests cover the
 * stored statistics, a human shot with spin, the turn passing after a shot, the computer's choice
 * of shot, line scoring, puck contacts and the ads.
 */
package com.renrilin.icehockeycaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MachineGameActivityTest extends JuegoTest<MachineGameActivity> {

	@Override
	Class<MachineGameActivity> clase() {
		return MachineGameActivity.class;
	}

	@Override
	String preferencias() {
		return "Params_hockey";
	}

	/**
	 * Waits until the human has the turn and play is not restarting, then sets the caps and the
	 * puck at rest where play 1 puts them, so that wherever the random kick-off and the computer's
	 * shots left them, the human plays from the same rink.
	 */
	static void esperarTurnoHumano(final Partida<MachineGameActivity> partida) {
		final MachineGameActivity juego = partida.juego;
		// The wait ends only when it is turn 1, no home shot is under way and no restart is
		// loading or running. Otherwise the caps moved below could be moved again.
		partida.esperarHasta(() -> juego.turno == 1 && !juego.lanzando1 && !juego.cargaEvento && !juego.evento, "the human never got the turn");
		final JugadasEleven jugada = new JugadasEleven(1, 0, 0);
		for (int i = 0; i < 4; i++) {
			// Body centres go 64 px right and down of each layout corner, matching the
			// sprite-to-body offset checked in jugarMontaElPartido.
			mover(partida.<Body[]>campo("casaBody")[i], jugada.getJugador()[i].getX() + 64, jugada.getJugador()[i].getY() + 64, 0, 0);
			mover(partida.<Body[]>campo("fueraBody")[i], jugada.getEnemigo()[i].getX() + 64, jugada.getEnemigo()[i].getY() + 64, 0, 0);
		}
		// (399, 252) is play 1's puck corner (383, 236) plus 16 on each axis.
		mover(partida.campo("balonBody"), 399, 252, 0, 0);
		// A short wait lets the engine step with the new positions before the caller acts.
		partida.esperar(0.05f);
	}

	/** Taps home cap i and shoots it by dragging the knob from its centre by (dx, 0). */
	static void tirar(final Partida<MachineGameActivity> partida, final int i, final float dx) {
		final AnimatedSprite chapa = partida.<AnimatedSprite[]>campo("casa")[i];
		partida.tocar(chapa);
		final float[] centro = Partida.centro(chapa);
		// The drag goes on until lanzando1 is true, which means the shot has been taken.
		partida.arrastrar(centro[0], centro[1], dx, 0, () -> partida.juego.lanzando1);
	}

	/**
	 * Statistics seeded into Params_hockey appear on the menu, and the stored sound setting of
	 * false shows sel3.
	 */
	@Test
	public void elMenuMuestraLasEstadisticasGuardadasYElSonidoApagado() {
		this.prefs().edit().putInt("jugados", 5).putInt("ganados", 3).putInt("perdidos", 1).putInt("goles", 12).putInt("encontra", 7).putBoolean("musica", false).commit();
		final Partida<MachineGameActivity> partida = this.empezar();
		assertEquals("5", partida.texto("jugadosText"));
		assertEquals("3", partida.texto("ganadosText"));
		assertEquals("1", partida.texto("perdidosText"));
		assertEquals("12", partida.texto("golesText"));
		assertEquals("7", partida.texto("encontraText"));
		assertTrue(partida.<Sprite>campo("sel3").isVisible());
	}

	@Test
	public void unTiroHumanoLanzaLaChapaAlContrarioDelArrastreConSuEfecto() {
		final Partida<MachineGameActivity> partida = this.jugar();
		esperarTurnoHumano(partida);
		final MachineGameActivity juego = partida.juego;
		final AnimatedSprite chapa = partida.<AnimatedSprite[]>campo("casa")[1];
		final Body cuerpo = partida.<Body[]>campo("casaBody")[1];
		partida.tocar(chapa);
		assertEquals(1, juego.chapaSelectCasa);

		final Sprite efecto1 = partida.campo("shotCasa1");
		final Sprite marca = partida.campo("selShot");
		// Tapping spin button 1 selects spin 1 and shows the marker. Tapping it again goes back to
		// 2, straight, and hides the marker.
		partida.tocar(efecto1);
		assertEquals(1, juego.tiroSelect);
		assertTrue(marca.isVisible());
		partida.tocar(efecto1);
		assertEquals(2, juego.tiroSelect);
		assertFalse(marca.isVisible());
		partida.tocar(partida.<Sprite>campo("shotCasa3"));
		assertEquals(3, juego.tiroSelect);

		final float[] centro = Partida.centro(chapa);
		// Dragging 25 px to the right shoots the cap to the left (x velocity below -5). Spin 3
		// gives a negative angular velocity.
		partida.arrastrar(centro[0], centro[1], 25, 0, () -> juego.lanzando1);
		assertTrue(cuerpo.getLinearVelocity().x < -5);
		assertTrue(cuerpo.getAngularVelocity() < 0);
		assertTrue(Partida.sonidos().contains("mfx/hexagonfuerte.ogg"));
	}

	/**
	 * After the human shot the turn is still 1 at 1 s and is 2 at 1.8 s. The turn flag then moves
	 * to 450, and the home flag dims to 0.6.
	 */
	@Test
	public void elTurnoPasaAlOrdenador16SegundosDespuesDelTiro() {
		final Partida<MachineGameActivity> partida = this.jugar();
		esperarTurnoHumano(partida);
		tirar(partida, 2, -25);
		partida.esperar(1);
		assertEquals(1, partida.juego.turno);
		partida.esperar(0.8f);
		assertEquals(2, partida.juego.turno);
		assertEquals(450, partida.<Sprite>campo("banderaTurno").getX(), 0);
		assertEquals(0.6f, partida.<Sprite>campo("banderaLocal").getAlpha(), 0);
		assertEquals(1f, partida.<Sprite>campo("banderaVisit").getAlpha(), 0);
	}

	@Test
	public void elOrdenadorValoraSusChapasYTiraHaciaElDisco() {
		final Partida<MachineGameActivity> partida = this.jugar();
		// Partida.campo also reads fields of other objects; here it reads the scene's live list of
		// update handlers.
		final List<?> manejadores = Partida.campo(partida.juego.getEngine().getScene(), "mUpdateHandlers");
		for (int turno = 0; turno < 3; turno++) {
			esperarTurnoHumano(partida);
			final int sinPensar = manejadores.size();
			tirar(partida, 2, -25);
			partida.esperarHasta(() -> partida.juego.lanzando2, "the computer never shot");
			// Its thinking timer ends with its shot, so no turn leaves one behind.
			assertEquals(sinPensar, manejadores.size());
			final int elegida = partida.juego.chapaSelectFuera;
			final Line linea = partida.juego.lineaJug[elegida];
			final Vector2 velocidad = partida.<Body[]>campo("fueraBody")[elegida].getLinearVelocity();
			assertTrue(velocidad.len() > 5);
			// A positive dot product of the velocity and the line's direction (x2 - x1, y2 - y1)
			// means the cap moves the way its line points.
			assertTrue(velocidad.x * (linea.getX2() - linea.getX1()) + velocidad.y * (linea.getY2() - linea.getY1()) > 0);
			assertTrue(partida.juego.visitantes[elegida].getFuerza() >= 0.4f);
		}
	}

	/**
	 * One full match adds one game played, a win or a loss by the score, and its goals for and
	 * against.
	 */
	@Override
	void comprobarFinal(final Partida<MachineGameActivity> partida) {
		final int local = partida.campo("golesLocal");
		final int visitante = partida.campo("golesVisitante");
		assertEquals(1, this.prefs().getInt("jugados", 0));
		assertEquals(local > visitante ? 1 : 0, this.prefs().getInt("ganados", 0));
		assertEquals(local < visitante ? 1 : 0, this.prefs().getInt("perdidos", 0));
		assertEquals(local, this.prefs().getInt("goles", -1));
		assertEquals(visitante, this.prefs().getInt("encontra", -1));
	}

	@Test
	public void losAnunciosNoTienenNadaQueMostrar() {
		final Partida<MachineGameActivity> partida = this.empezar();
		// The game view is the frame's first child and the AdView its second.
		final FrameLayout marco = (FrameLayout) partida.vista().getParent();
		assertSame(partida.vista(), marco.getChildAt(0));
		assertTrue(marco.getChildAt(1) instanceof AdView);
		// Twenty alternating arrow taps, right first, end with the home club back at 0. They must
		// neither load an interstitial nor start another activity.
		for (int i = 0; i < 20; i++) {
			partida.tocar(partida.<Entity>campo(i % 2 == 0 ? "flechaDer1" : "flechaIzq1"));
		}
		assertFalse(partida.<InterstitialAd>campo("interstitial").isLoaded());
		assertNull(shadowOf(partida.juego).getNextStartedActivity());
		assertEquals(0, partida.juego.paisSelectCasa);
	}

	@Test
	public void guardaStatCuentaVictoriasDerrotasEmpatesYMargenes() {
		final Partida<MachineGameActivity> partida = this.empezar();
		// Each row is home goals, away goals and the value passed to guardaStat. 3-0 and 6-2 are
		// wins, 1-2 a loss and 2-2 a draw, so goals total 12 and goals against 6.
		final int[][] partidos = { { 3, 0, 0 }, { 6, 2, 0 }, { 1, 2, 1 }, { 2, 2, 2 } };
		for (final int[] p : partidos) {
			partida.juego.golesLocal = p[0];
			partida.juego.golesVisitante = p[1];
			partida.llamar("guardaStat", p[2]);
		}
		assertEquals(4, this.prefs().getInt("jugados", 0));
		assertEquals(2, this.prefs().getInt("ganados", 0));
		assertEquals(1, this.prefs().getInt("perdidos", 0));
		// The streak is 0 after a loss followed by a draw.
		assertEquals(0, this.prefs().getInt("ganadosSeguidos", -1));
		assertEquals(12, this.prefs().getInt("goles", 0));
		assertEquals(6, this.prefs().getInt("encontra", 0));
		// With win margins of 3 and 4, goles3 is set but goles5 is not.
		assertTrue(this.prefs().getBoolean("goles3", false));
		assertFalse(this.prefs().getBoolean("goles5", false));

		this.prefs().edit().clear().commit();
		partida.juego.golesLocal = 5;
		partida.juego.golesVisitante = 0;
		partida.llamar("guardaStat", 0);
		partida.llamar("guardaStat", 0);
		// After clearing, two 5-0 wins give a streak of 2 and set goles5 but not goles3.
		assertEquals(2, this.prefs().getInt("ganadosSeguidos", 0));
		assertTrue(this.prefs().getBoolean("goles5", false));
		assertFalse(this.prefs().getBoolean("goles3", false));
	}

	/**
	 * With paseBueno set after the shot, turn 1 holds at 1.8 s, lanzando1 is false again and the
	 * flag stays at 264.
	 */
	@Test
	public void unBuenPaseConservaElTurno() {
		final Partida<MachineGameActivity> partida = this.jugar();
		esperarTurnoHumano(partida);
		tirar(partida, 2, -25);
		partida.juego.paseBueno = true;
		partida.esperar(1.8f);
		assertEquals(1, partida.juego.turno);
		assertFalse(partida.juego.lanzando1);
		assertEquals(264, partida.<Sprite>campo("banderaTurno").getX(), 0);
	}

	@Test
	public void unaLineaTapadaValeMenos() {
		final Partida<MachineGameActivity> partida = this.jugar();
		final Jugador valoracion = partida.juego.visitantes[3];
		// From away cap 3 (line start 482, 249) to the left, across home cap 3, then upwards.
		partida.llamar("cuentaLinea", 3, 84f, 233f);
		assertEquals(-5, valoracion.getValorTiro());
		valoracion.setValorTiro(0);
		partida.llamar("cuentaLinea", 3, 466f, 84f);
		assertEquals(0, valoracion.getValorTiro());
		// Away cap 2 (line start 602, 306) up to the left, across away cap 3 only.
		partida.juego.visitantes[2].setValorTiro(0);
		// Crossing only one of the computer's own caps costs 2.
		partida.llamar("cuentaLinea", 2, 334f, 164f);
		assertEquals(-2, partida.juego.visitantes[2].getValorTiro());
	}

	@Test
	public void laChapaGolpeaElDiscoYElDiscoRebotaEnLaBanda() {
		final Partida<MachineGameActivity> partida = this.jugar();
		esperarTurnoHumano(partida);
		final Body disco = partida.campo("balonBody");
		final float[] chapa = Partida.centro(partida.<AnimatedSprite[]>campo("casa")[2]);
		// The puck rests 70 px right and 3 px below the centre of home cap 2. The leftward drag in
		// tirar shoots the cap right into it, so the home side touches last and the puck moves
		// right.
		mover(disco, chapa[0] + 70, chapa[1] + 3, 0, 0);
		partida.esperar(0.05f);
		tirar(partida, 2, -25);
		partida.esperar(0.3f);
		assertEquals(1, partida.juego.ultimoEnTocar);
		assertTrue(disco.getLinearVelocity().x > 1);

		// The puck is sent up at 8 m/s from y 150. After 0.5 s its y velocity is positive, so it
		// has come back off the top board.
		mover(disco, 400, 150, 0, -8);
		partida.esperar(0.5f);
		assertTrue(disco.getLinearVelocity().y > 1);
	}
}
