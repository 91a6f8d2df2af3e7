package com.renrilin.icehockeycaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts one activity on Robolectric as a phone's launcher would: from the manifest's MAIN and
 * LAUNCHER entry whose class is named by -Dactividad. It lets the engine run for a few seconds
 * of looper time and prints the texts that the scene shows. Run only when named:
 * mvn -q test -Dtest=Lanzador -Dactividad=MachineGameActivity
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {

	@Test
	public void lanzar() throws Exception {
		// Without -Dactividad it launches MachineGameActivity.
		final String actividad = System.getProperty("actividad", "MachineGameActivity");
		final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		boolean lanzada = false;
		for (final ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
			// Matching on "." plus the name keeps "GameActivity" from matching
			// "MachineGameActivity".
			if (info.activityInfo.name.endsWith("." + actividad)) {
				// The intent names the resolved class, as a launcher's would.
				intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
				// setup() runs the activity through create, start, resume and visible.
				final SimpleBaseGameActivity juego = (SimpleBaseGameActivity) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
				// Idling 3 s of looper time runs what is posted and every delayed task due within
				// it.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
				System.out.println(info.activityInfo.name + " shows:");
				final Entity escena = juego.getEngine().getScene();
				// Only the scene's direct children are listed, so texts inside other entities are
				// not printed.
				for (int i = 0; i < escena.getChildCount(); i++) {
					final Entity hijo = escena.getChildByIndex(i);
					if (hijo instanceof Text && hijo.isVisible()) {
						System.out.println("  " + ((Text) hijo).getText());
					}
				}
				// Every matching entry is launched; the test fails only if none matched.
				lanzada = true;
			}
		}
		assertTrue("no launcher entry for " + actividad, lanzada);
	}
}
