/*
 * These tests exercise the MainModel calls the main window's commands make, on a fresh default
 * sound pack that is built before every test, so each one starts from both menus loaded, twelve
 * voices and no unsaved change. They drive menu navigation through selectSubMenuItem, edit voices,
 * sounds and custom items, handle pool files, and save and reopen a pack. They then assert on the
 * model's fields, its table models and its event and item queues. Calls whose result arrives
 * through an observer notification are wrapped in Packs.runAndAwait, and the queues are polled
 * only after it returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import javax.sound.sampled.UnsupportedAudioFileException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sp.menu.QuickMessageMenu;
import sp.menu.SubMenuItem;
import sp.voice.Sound;
import sp.voice.Team;
import sp.voice.Voice;

/**
 * The model calls that the main window's commands make, on the default sound pack.
 */
public class MainModelTest {

	/**
	 * JUnit gives each test a fresh directory here and deletes it afterwards, so pool folders,
	 * bad.wav and saved packs never leak between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Replaced before every test, so no test sees another's menus, voices or fileNames.
	 */
	private MainModel model;

	@Before
	public void newSoundPack() {
		model = Packs.newSoundPack();
	}

	/**
	 * Lists the keys of the shown block in list order. In the default top block these are "1" to
	 * "4", so custom items appended by the tests appear after them.
	 */
	private List<String> keys() {
		List<String> keys = new ArrayList<String>();
		for (SubMenuItem item : model.getSubMenu().getItems()) {
			keys.add(item.getKey());
		}
		return keys;
	}

	/**
	 * The voice is created as "custom" but looked up as "Custom", because createVoice capitalizes
	 * the name. Each team gets its own Sound objects, so a change to one team's list leaves the
	 * other's alone.
	 */
	private Voice customVoiceWithSounds(String... files) {
		model.createVoice("custom");
		for (Team team : new Team[] { Team.AXIS, Team.ALLIES }) {
			for (String file : files) {
				model.getVoice("Custom", team, false).getSounds().add(new Sound(file, "Text", "", false));
			}
		}
		return model.getVoice("Custom", Team.AXIS, false);
	}

	@Test
	public void newSoundPackLoadsBothMenusAndTheVoicesAndShowsTheTopMenu() {
		List<String> names = new ArrayList<String>();
		for (QuickMessageMenu menu : model.soundPack.getMenus()) {
			names.add(menu.getName());
		}
		assertEquals(Arrays.asList("wm_quickmessageAlt", "wm_ftquickmessageAlt"), names);
		assertEquals("wm_quickmessageAlt", model.getSubMenu().getName());
		assertEquals("^3Default^7SoundPack", model.soundPack.getSelectedMenuValue());
		// Twelve voices is the size of the default pack and serves as a baseline for the voice
		// tests.
		assertEquals(12, model.getAllVoiceNames().size());
		assertFalse(model.isModified());
	}

	@Test
	public void choosingTheFireTeamMenuShowsItsTopBlock() {
		model.menuComboModel.setSelectedItem(model.soundPack.findMenu("wm_ftquickmessageAlt"));
		assertEquals("wm_ftquickmessageAlt", model.getQuickMessageMenu().getName());
		assertEquals("wm_ftquickmessageAlt", model.getSubMenu().getName());
	}

	@Test
	public void aCategoryKeyOpensTheCategory() {
		assertTrue(model.selectSubMenuItem("1"));
		assertEquals("Statements", model.getSubMenu().getName());
	}

	@Test
	public void aVoiceItemLogsItsTextQueuesItsVoiceAndClosesTheMenu() throws Exception {
		model.setTeam(Team.AXIS);
		model.selectSubMenuItem("1");
		// The observer is registered before the command runs, so a SOUND_SELECTED announcement
		// made quickly on another thread is still seen before the queues are read.
		Packs.runAndAwait(model, UiRegion.SOUND_SELECTED, () -> assertTrue(model.selectSubMenuItem("1")));
		assertNull(model.getSubMenu());
		assertEquals(ColorTextFormatter.formatText("^5Affirmative!", true, false), model.getEventQueue().poll());
		VoiceSelection selection = (VoiceSelection) model.getItemQueue().poll();
		assertEquals("Affirmative", selection.getVoiceName());
		assertEquals(Team.AXIS, selection.getTeam());
		assertEquals(0, selection.getRow());
	}

	@Test
	public void theClassItemSpeaksOneOfTheIamVoicesInTeamColour() throws Exception {
		// Key "4" in the top block is the player-class item. The chosen voice may be any entry of
		// IAM_CLASSES, so the test checks membership rather than one name.
		Packs.runAndAwait(model, UiRegion.SOUND_SELECTED, () -> model.selectSubMenuItem("4"));
		String voice = ((VoiceSelection) model.getItemQueue().poll()).getVoiceName();
		assertTrue(voice, Arrays.asList(MainModel.IAM_CLASSES).contains(voice));
		// Only the fixed prefix is compared, because the rest of the text depends on the class
		// that was picked.
		assertTrue(((String) model.getEventQueue().poll()).startsWith("<b><font color=#00ffff>I'm a"));
	}

	@Test
	public void aCloseActionClosesOnlyTheShownMenu() {
		SubMenuItem item = new SubMenuItem(false);
		item.setKey("9");
		item.setAction("close Requests");
		model.getSubMenu().getItems().add(item);
		assertTrue(model.selectSubMenuItem("9"));
		assertEquals("wm_quickmessageAlt", model.getSubMenu().getName());
	}

	@Test
	public void anUnknownKeyIsRefusedAndClearsTheSelectedItem() {
		// Opening Statements first shows that a refused key leaves the shown block where it was.
		model.selectSubMenuItem("1");
		assertFalse(model.selectSubMenuItem("x"));
		assertNull(model.selectedMenuItem);
		assertEquals("Statements", model.getSubMenu().getName());
	}

	@Test
	public void renamingTheMenuTitleRenamesThePack() {
		model.renameQuickMessageMenu("^1Mine");
		assertEquals("^1Mine", model.soundPack.getSelectedMenuValue());
		assertTrue(model.isModified());
	}

	@Test
	public void movingACustomItemSwapsItWithItsNeighbour() {
		// customItem gives sort orders 4 and 5 (the block's size when each is added). Moving "6"
		// up swaps it with "5", and moving it down swaps it back.
		Packs.customItem(model, "5", "Hi");
		model.menuItemTableModel.selectedItem = Packs.customItem(model, "6", "Bye");
		model.moveSelectedItem(true);
		assertEquals(Arrays.asList("1", "2", "3", "4", "6", "5"), keys());
		model.moveSelectedItem(false);
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), keys());
	}

	@Test
	public void anItemMovesOnlyTowardsACustomNeighbour() {
		SubMenuItem first = Packs.customItem(model, "5", "Hi");
		SubMenuItem last = Packs.customItem(model, "6", "Bye");
		model.menuItemTableModel.selectedItem = first;
		// Above the first custom item sits default item "4", so it cannot move up. Nothing follows
		// the last one, so it cannot move down.
		assertFalse(model.canMoveSelectedItem(true));
		assertTrue(model.canMoveSelectedItem(false));
		model.menuItemTableModel.selectedItem = last;
		assertTrue(model.canMoveSelectedItem(true));
		assertFalse(model.canMoveSelectedItem(false));
	}

	@Test
	public void removingAnItemFromTheMenusRenumbersTheCustomItemsAfterIt() {
		Packs.customItem(model, "5", "Hi");
		SubMenuItem middle = Packs.customItem(model, "6", "Bye");
		SubMenuItem last = Packs.customItem(model, "7", "Thanks");
		// The sort orders were 4, 5 and 6. Removing the one at 5 shifts the last one to 5, while
		// its key "7" is left as it was.
		model.removeItemFromMenus(middle);
		assertEquals(Arrays.asList("1", "2", "3", "4", "5", "7"), keys());
		assertEquals(5, last.getSortOrder());
	}

	@Test
	public void aNewVoiceIsAddedEmptyToBothTeamsAndQueuedForSelection() {
		assertEquals("Custom", model.createVoice("custom"));
		assertTrue(model.soundPack.getAxisVoices().get("Custom").getSounds().isEmpty());
		assertNotNull(model.soundPack.getAlliedVoices().get("Custom"));
		assertEquals("Custom", ((VoiceSelection) model.getItemQueue().poll()).getVoiceName());
		assertTrue(model.isModified());
	}

	@Test
	public void renamingAVoiceRenamesItInBothTeamsAndTheMenuItemsOfBothMenusFollow() {
		model.createVoice("custom");
		SubMenuItem item = Packs.customItem(model, "5", "Custom");
		// The menus are switched so that a second item naming the voice lands in the fire-team top
		// block, then switched back before renaming.
		model.menuComboModel.setSelectedItem(model.soundPack.findMenu("wm_ftquickmessageAlt"));
		SubMenuItem fireTeamItem = Packs.customItem(model, "5", "Custom");
		model.menuComboModel.setSelectedItem(model.soundPack.findMenu("wm_quickmessageAlt"));
		// The selection is set directly, so the rename works on it without going through
		// selectVoice.
		model.selectedVoice = "Custom";
		model.renameSelectedVoice("Other");
		assertEquals("Other", model.soundPack.getAxisVoices().get("Other").getName());
		assertNull(model.soundPack.getAlliedVoices().get("Custom"));
		// The item's action is rebuilt with the new name, as well as its voice name.
		assertEquals("exec \"VoiceTeamChat Other\"", item.getAction());
		assertEquals("Other", fireTeamItem.getVoiceName());
	}

	@Test
	public void aVoiceThatNoItemUsesCanBeRenamed() {
		model.createVoice("custom");
		model.selectedVoice = "Custom";
		model.renameSelectedVoice("Other");
		assertEquals("Other", model.selectedVoice);
		assertTrue(model.getAllVoiceNames().contains("Other"));
	}

	@Test
	public void aCustomVoiceWithoutSoundsIsRemovedWithoutAsking() {
		model.createVoice("custom");
		// The voice has no sounds, so removeSelectedVoice removes it without opening a
		// confirmation dialog.
		model.selectVoice("Custom");
		assertTrue(model.isSelectedVoiceCustom());
		model.removeSelectedVoice();
		assertFalse(model.getAllVoiceNames().contains("Custom"));
		assertNull(model.selectedVoice);
	}

	@Test
	public void selectingAVoiceShowsTheSoundsOfBothTeams() {
		model.selectVoice("Hi");
		assertFalse(model.isSelectedVoiceCustom());
		// The sound tables are expected to hold the pack's own per-team lists.
		assertEquals(model.soundPack.getAxisVoices().get("Hi").getSounds(), model.axisSoundTable.sounds);
		assertEquals(model.soundPack.getAlliedVoices().get("Hi").getSounds(), model.alliesSoundTable.sounds);
		assertEquals("sound/chat/allies/hi.wav", model.alliesSoundTable.getValueAt(0, 0));
	}

	@Test
	public void removingASoundTakesItFromItsTeamOnlyAndGivesItsFileBack() {
		Voice axis = customVoiceWithSounds("/pool/a.wav");
		List<Sound> allies = model.getVoice("Custom", Team.ALLIES, false).getSounds();
		// After this, Allies holds [b.wav, a.wav] and Axis holds [a.wav]. Putting b.wav in
		// fileNames marks that file as in use.
		allies.add(0, new Sound("/pool/b.wav", "Text", "", false));
		model.fileNames.put("b.wav", new File("/pool/b.wav"));
		model.selectVoice("Custom");
		// Clearing the flag shows that removeSound itself marks the pack modified.
		model.modified = false;
		model.removeSound(Team.ALLIES, 0);
		assertEquals(1, allies.size());
		assertEquals("/pool/a.wav", allies.get(0).getName());
		assertEquals(allies, model.alliesSoundTable.sounds);
		assertEquals(1, axis.getSounds().size());
		assertFalse(model.fileNames.containsKey("b.wav"));
		assertTrue(model.isModified());
	}

	@Test
	public void theSoundPoolListsTheUnusedWavFilesAndMakesAMissingFolder() throws IOException {
		File pool = new File(tmp.getRoot(), "pool");
		// The folder does not exist yet. The first listing is expected to create it and find
		// nothing.
		model.setBasePath(pool.getPath());
		assertTrue(model.listSoundFiles().isEmpty());
		assertTrue(pool.isDirectory());
		new File(pool, "sub").mkdir();
		// sub/b.wav checks that subfolders are scanned, c.txt that other extensions are left out,
		// and used.wav that files already in fileNames are skipped. Comparing bare names in a
		// TreeSet ignores both paths and listing order.
		for (String name : new String[] { "a.wav", "sub/b.wav", "c.txt", "used.wav" }) {
			new File(pool, name).createNewFile();
		}
		model.fileNames.put("used.wav", new File(pool, "used.wav"));
		TreeSet<String> names = new TreeSet<String>();
		for (Object file : model.listSoundFiles()) {
			names.add(((File) file).getName());
		}
		assertEquals(new TreeSet<String>(Arrays.asList("a.wav", "b.wav")), names);
	}

	@Test
	public void aPoolFileThatCannotBeReadFailsOnlyOnItsFirstRead() throws Exception {
		// An empty file has no audio header. The first read must throw, and the second returns
		// null instead.
		File bad = tmp.newFile("bad.wav");
		try {
			model.getAudioFormat(bad);
			fail("an empty file has no audio format");
		} catch (UnsupportedAudioFileException expected) {
		}
		assertNull(model.getAudioFormat(bad));
	}

	@Test
	public void renamingAPoolFileRenamesTheSoundsThatUseIt() throws IOException {
		File file = tmp.newFile("a.wav");
		// The sound names the file by its absolute path, so the rename is expected to rewrite it
		// to b.wav in the same folder.
		Voice axis = customVoiceWithSounds(file.getAbsolutePath());
		model.renameSoundFile(file, "b.wav");
		assertFalse(file.exists());
		assertTrue(new File(tmp.getRoot(), "b.wav").exists());
		assertEquals(new File(tmp.getRoot(), "b.wav").getAbsolutePath(), ((Sound) axis.getSounds().get(0)).getName());
	}

	@Test
	public void aSavedPackLoadsAgainAsItWas() throws Exception {
		model.createVoice("custom");
		model.renameQuickMessageMenu("^1Mine");
		// Setting currentFile lets save write straight to that path without asking for one.
		model.currentFile = new File(tmp.getRoot(), "mine.sp").getPath();
		model.save();
		assertFalse(model.isModified());

		// The second model is set up without reloadSoundPack, so everything it shows comes from
		// the saved file.
		MainModel loaded = new MainModel();
		loaded.initModels();
		loaded.openConfiguration(model.currentFile);
		assertEquals("^1Mine", loaded.soundPack.getSelectedMenuValue());
		assertEquals(model.getAllVoiceNames(), loaded.getAllVoiceNames());
		assertEquals(model.getQuickMessageMenu().toConfigString(), loaded.getQuickMessageMenu().toConfigString());
		assertEquals("wm_quickmessageAlt", loaded.getSubMenu().getName());
	}

	@Test
	public void aNewPackKeepsNoVoiceSelectionAndNoUsedFileOfThePreviousOne() {
		customVoiceWithSounds("/pool/cheers.wav");
		model.fileNames.put("cheers.wav", new File("/pool/cheers.wav"));
		model.selectVoice("Custom");
		// The reload must drop the previous selection, the shown sounds and every used-file entry.
		model.reloadSoundPack();
		assertNull(model.selectedVoice);
		assertTrue(model.axisSoundTable.sounds.isEmpty());
		assertTrue(model.fileNames.isEmpty());
	}

	@Test
	public void closingThePackClearsIt() {
		model.closeSoundPack();
		assertNull(model.soundPack);
		assertNull(model.getQuickMessageMenu());
		assertNull(model.getSubMenu());
		assertTrue(model.getAllVoiceNames().isEmpty());
	}

	@Test
	public void unusedVoicesLeaveOutTheUsedAndTheReservedOnes() {
		// In the default pack every voice is used by an item or reserved. A newly created voice is
		// neither.
		assertEquals(Collections.emptySet(), model.getUnusedVoiceNames());
		model.createVoice("custom");
		assertEquals(Collections.singleton("Custom"), model.getUnusedVoiceNames());
	}
}
