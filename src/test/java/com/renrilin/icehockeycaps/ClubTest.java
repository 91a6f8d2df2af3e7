/*
 * Walks the menu's home club through all eight teams of MachineGameActivity, tapping the right
 * arrow once after each check. At every step it checks the club number, the sheet (first texture
 * regions for 0-3, the second ones for 4-7), the cap and flag frames and the shown name against
 * Club's numbering.
 */
package com.renrilin.icehockeycaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClubTest {

	/** Steps the home club through 0..7 on the menu: each shows its own name, sheet and frames. */
	@Test
	public void cadaClubTieneSuHojaSusCuadrosYSusNombres() {
		final Partida<MachineGameActivity> partida = new Partida<MachineGameActivity>(MachineGameActivity.class);
		final Set<String> nombres = new HashSet<String>();
		for (int equipo = 0; equipo < 8; equipo++) {
			final Club club = partida.campo("clubLocal");
			assertEquals(equipo, club.getEquipo());
			final AnimatedSprite chapa = partida.campo("casaMenu");
			final AnimatedSprite bandera = partida.campo("banderaMenu");
			assertSame(partida.campo(equipo < 4 ? "chapaLocalTextureRegion" : "chapaLocal2TextureRegion"), chapa.getTextureRegion());
			assertSame(partida.campo(equipo < 4 ? "banderaCasaTextureRegion" : "banderaCasa2TextureRegion"), bandera.getTextureRegion());
			// For example, team 5 (Czech Republic) uses the second sheet, with cap frame 5 % 4 + 4
			// = 5 and flag frame 1.
			assertEquals(equipo % 4 + 4, chapa.getCurrentTileIndex());
			assertEquals(equipo % 4, bandera.getCurrentTileIndex());
			assertEquals(club.getNombre(), partida.texto("nombrePais"));
			nombres.add(club.getNombre());
			nombres.add(club.getNombre_es());
			partida.tocar(partida.<Entity>campo("flechaDer1"));
		}
		// The eighth tap comes after club 7 is checked, and the club must still be 7 after it.
		assertEquals(7, partida.<Club>campo("clubLocal").getEquipo());
		// Reaches 16 only if the eight English and eight Spanish names all differ from one
		// another.
		assertEquals(16, nombres.size());
	}
}
