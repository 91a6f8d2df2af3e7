package com.renrilin.icehockeycaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays one of the activities as a person would: started from its launcher entry, touched on its
 * render view in the 800x480 scene's coordinates, and given looper time to run.
 */
class Partida<A extends SimpleBaseGameActivity> {

	final ActivityController<A> controlador;
	final A juego;

	Partida(final Class<A> clase) {
		// The same intent a launcher sends, so the activity starts as it would from the home
		// screen.
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.renrilin.icehockeycaps", clase.getName());
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// render view has a size before the first touch.
		this.controlador = Robolectric.buildActivity(clase, intent).setup();
		this.juego = this.controlador.get();
		// Under the paused looper nothing posted runs until the clock is moved; 0.1 s lets about
		// five 20 ms engine frames run.
		this.esperar(0.1f);
	}

	void esperar(final float segundos) {
		// Runs everything posted for that much looper time. The time is rounded to whole
		// milliseconds, so 0.0004 s becomes 0 ms and runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(segundos * 1000)));
	}

	/** Lets the looper run frame by frame until the condition holds, for a minute at most. */
	void esperarHasta(final BooleanSupplier condicion, final String fallo) {
		// At most 3000 steps of 0.02 s, that is 60 s of looper time; a condition that already
		// holds costs no time.
		for (int i = 0; i < 3000 && !condicion.getAsBoolean(); i++) {
			this.esperar(0.02f);
		}
		// Checked again because the last step may have made it true.
		if (!condicion.getAsBoolean()) {
			throw new AssertionError(fallo);
		}
	}

	/** Whether every body in the named arrays of bodies is at rest. */
	boolean quietos(final String... cuerpos) {
		for (final String nombre : cuerpos) {
			// Each name must be a field holding a Body[]; another type fails here with
			// ClassCastException.
			for (final Body cuerpo : this.<Body[]>campo(nombre)) {
				// The limit is in Box2D world units per second, not scene pixels.
				if (cuerpo.getLinearVelocity().len() >= 0.05f) {
					return false;
				}
			}
		}
		return true;
	}

	RenderSurfaceView vista() {
		return this.campo("mRenderSurfaceView");
	}

	/** Sends one touch action at a point of the scene to the render view. */
	void pulsar(final int accion, final float x, final float y) {
		final View vista = this.vista();
		final long ahora = SystemClock.uptimeMillis();
		// Scene point to view pixels: with a 1600x960 view, scene (400, 240) is sent as (800,
		// 480), and the engine scales it back by the camera's size.
		final MotionEvent evento = MotionEvent.obtain(ahora, ahora, accion, x * vista.getWidth() / 800f, y * vista.getHeight() / 480f, 0);
		vista.dispatchTouchEvent(evento);
		// The event comes from a shared pool and goes back to it here, so it is not used after
		// this.
		evento.recycle();
	}

	void tocar(final float x, final float y) {
		this.pulsar(MotionEvent.ACTION_DOWN, x, y);
		// The pauses let frames run between the down and the up, as they would under a finger.
		this.esperar(0.05f);
		this.pulsar(MotionEvent.ACTION_UP, x, y);
		this.esperar(0.05f);
	}

	void tocar(final Entity entidad) {
		final float[] centro = centro(entidad);
		this.tocar(centro[0], centro[1]);
	}

	/**
	 * Puts a finger down at (x, y), drags it by (dx, dy), holds it there and lifts it; the looper
	 * runs until the shot is fired, so that nothing but the shot has moved the cap yet.
	 */
	void arrastrar(final float x, final float y, final float dx, final float dy, final BooleanSupplier disparado) {
		this.pulsar(MotionEvent.ACTION_DOWN, x, y);
		this.esperar(0.05f);
		this.pulsar(MotionEvent.ACTION_MOVE, x + dx, y + dy);
		// Holding for 0.3 s lets about fifteen frames see the finger at the dragged point before
		// it lifts.
		this.esperar(0.3f);
		this.pulsar(MotionEvent.ACTION_UP, x + dx, y + dy);
		this.esperarHasta(disparado, "the cap was not fired");
	}

	/** Taps the menu's Play hotspot. */
	void jugar() {
		this.tocar(402, 415);
	}

	static float[] centro(final Entity entidad) {
		// The centre in scene coordinates, scale and rotation included, so the tap lands on the
		// entity however it is turned.
		return entidad.convertLocalToSceneCoordinates(entidad.getWidth() / 2, entidad.getHeight() / 2);
	}

	/** The texts that the scene shows. */
	List<String> textos() {
		final List<String> textos = new ArrayList<String>();
		final Entity escena = this.juego.getEngine().getScene();
		// Only the scene's direct children are read; a text attached to another entity is not
		// found.
		for (int i = 0; i < escena.getChildCount(); i++) {
			final Entity hijo = escena.getChildByIndex(i);
			if (hijo instanceof Text && hijo.isVisible()) {
				textos.add(((Text) hijo).getText().toString());
			}
		}
		return textos;
	}

	String texto(final String nombre) {
		return ((Text) this.campo(nombre)).getText().toString();
	}

	/** The sound assets played since the test began, in order. */
	static List<String> sonidos() {
		final List<String> sonidos = new ArrayList<String>();
		for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) {
			// Only INFO lines that begin with "play " count, so stops are skipped. The asset is
			// the second space-separated word, so a path with a space would be cut there.
			if (item.type == Log.INFO && item.msg.startsWith("play ")) {
				sonidos.add(item.msg.split(" ")[1]);
			}
		}
		return sonidos;
	}

	<T> T campo(final String nombre) {
		return campo(this.juego, nombre);
	}

	@SuppressWarnings("unchecked")
	static <T> T campo(final Object objeto, final String nombre) {
		try {
			// The field is looked for in the runtime class and then in its superclasses, so fields
			// that the activity inherits are found too.
			return (T) buscarCampo(objeto.getClass(), nombre).get(objeto);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	void poner(final String nombre, final Object valor) {
		try {
			buscarCampo(this.juego.getClass(), nombre).set(this.juego, valor);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	Object llamar(final String nombre, final Object... argumentos) {
		try {
			for (final Method metodo : this.juego.getClass().getDeclaredMethods()) {
				// The first declared method with this name and this number of arguments is taken;
				// overloads with the same count are not told apart, and inherited methods are not
				// searched.
				if (metodo.getName().equals(nombre) && metodo.getParameterCount() == argumentos.length) {
					metodo.setAccessible(true);
					// An exception thrown inside the method arrives as InvocationTargetException
					// and ends as an AssertionError.
					return metodo.invoke(this.juego, argumentos);
				}
			}
		} catch (final ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("no method " + nombre);
	}

	private static Field buscarCampo(final Class<?> clase, final String nombre) {
		// The first class upward that declares the name wins, so a subclass's field hides a
		// superclass field of the same name.
		for (Class<?> c = clase; c != null; c = c.getSuperclass()) {
			try {
				final Field campo = c.getDeclaredField(nombre);
				campo.setAccessible(true);
				return campo;
			} catch (final NoSuchFieldException e) {
				// Looked up in the superclass next.
			}
		}
		throw new AssertionError("no field " + nombre);
	}

	/** Runs a step that must end the process, and checks that it ends it with status 0. */
	static void debeSalir(final Runnable paso) {
		final SecurityManager anterior = System.getSecurityManager();
		// System.exit asks checkExit first, so throwing there keeps the JVM alive. Every other
		// check passes, so the step runs unhindered. From Java 18 on, setSecurityManager throws
		// unless the JVM runs with -Djava.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(final int estado) {
				throw new Salida(estado);
			}

			@Override
			public void checkPermission(final Permission permiso) {
			}
		});
		try {
			paso.run();
			// Reached only when the step returns without calling System.exit.
			fail("the process did not end");
		} catch (final Salida salida) {
			assertEquals(0, salida.estado);
		} finally {
			// Restored even when an assertion fails, so code after this exits normally again.
			System.setSecurityManager(anterior);
		}
	}

	/**
	 * A SecurityException, the type checkExit declares for refusing an exit; it carries the status
	 * asked for. A step that catches SecurityException itself swallows this, and the test then
	 * fails as if no exit had happened.
	 */
	static final class Salida extends SecurityException {

		private static final long serialVersionUID = 1L;
		final int estado;

		Salida(final int estado) {
			this.estado = estado;
		}
	}
}
