/*
 * These tests check VoicePackParser's rules on the shipped default pack, which the constructor
 * loads again for each test. item() fetches an item by menu, block and list index, while read()
 * calls the parser's private reading methods on a string through reflection. Round-trip tests
 * write menus and the Axis voice script back to text, parse that text again and expect identical
 * output. The last tests cover ColorTextFormatter and Utils.capitalize.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;

import sp.SoundPack;
import sp.menu.QuickMessageMenu;
import sp.menu.SubMenu;
import sp.menu.SubMenuItem;
import sp.voice.Voice;

/**
 * The parser's rules on the shipped default pack, and what the pack's classes write back.
 */
public class VoicePackParserTest {

	/**
	 * The pack is loaded in the constructor, so a parse failure shows up as an error in every
	 * test.
	 */
	private final SoundPack pack;

	public VoicePackParserTest() throws Exception {
		pack = new VoicePackParser().loadSoundPack();
	}

	/**
	 * The index is a zero-based position in the block's list. For example, the item keyed "2" sits
	 * at index 1.
	 */
	private SubMenuItem item(String menu, String block, int index) {
		return pack.findMenu(menu).findSubMenu(block).getItems().get(index);
	}

	/** Runs one of the parser's private reading methods on the text. */
	private static Object read(String method, String text, Class<?>... leading) throws Exception {
		// The parameter types are the leading types followed by InputStream. This finds
		// createQMMenu(String, InputStream) or loadVoices(InputStream), and the only leading
		// argument ever passed is the menu name.
		Class<?>[] types = new Class<?>[leading.length + 1];
		System.arraycopy(leading, 0, types, 0, leading.length);
		types[leading.length] = InputStream.class;
		Method read = VoicePackParser.class.getDeclaredMethod(method, types);
		read.setAccessible(true);
		InputStream in = new ByteArrayInputStream(text.getBytes("UTF-8"));
		return leading.length == 0 ? read.invoke(new VoicePackParser(), in)
				: read.invoke(new VoicePackParser(), "wm_quickmessageAlt", in);
	}

	@Test
	public void itemLinesGiveScopeTargetsKeyAndSortOrder() {
		// The sort order equals the list index, so index 1 gives sort order 1 for "2. Requests". A
		// category item has no voice of its own.
		SubMenuItem category = item("wm_quickmessageAlt", "wm_quickmessageAlt", 1);
		assertEquals(ChatScope.TEAM, category.getType());
		assertEquals("2. Requests", category.getTitle());
		assertEquals("2", category.getKey());
		assertEquals(1, category.getSortOrder());
		assertEquals("wm_quickmessageAlt", category.getCloseTarget());
		assertEquals("Requests", category.getOpenTarget());
		assertNull(category.getVoiceName());

		SubMenuItem global = item("wm_quickmessageAlt", "Global", 0);
		assertEquals(ChatScope.GLOBAL, global.getType());
		assertEquals("Hi", global.getVoiceName());
		assertEquals("Global", global.getCloseTarget());
		assertNull(global.getOpenTarget());
	}

	@Test
	public void theTopBlocksAreHiddenAndTheFireTeamBlocksGiveTheirScope() {
		QuickMessageMenu fireTeam = pack.findMenu("wm_ftquickmessageAlt");
		assertTrue(pack.findMenu("wm_quickmessageAlt").findSubMenu("wm_quickmessageAlt").isHidden());
		assertFalse(pack.findMenu("wm_quickmessageAlt").findSubMenu("Statements").isHidden());
		for (Object block : fireTeam.getSubMenus()) {
			assertTrue(((SubMenu) block).isHidden());
			assertEquals(ChatScope.FIRE_TEAM, ((SubMenu) block).getStatus());
		}
		SubMenuItem affirmative = item("wm_ftquickmessageAlt", "wm_ftquickmessageAlt_Statements", 0);
		assertEquals(ChatScope.FIRE_TEAM, affirmative.getType());
		assertEquals("Affirmative", affirmative.getVoiceName());
	}

	@Test
	public void anExecThatNamesNoVoiceChatSetsNoVoiceAndIsWrittenBackAsIs() {
		SubMenuItem playerClass = item("wm_quickmessageAlt", "wm_quickmessageAlt", 3);
		assertNull(playerClass.getVoiceName());
		// An exec that names no voice chat keeps its command text, and so is written back
		// unchanged.
		assertEquals("QM_MENU_ITEM_TEAM(\t\"4. Player class\",\texec \"wm_sayPlayerClass\"; close wm_quickmessageAlt,\t\"4\", 3)",
				playerClass.toConfigString());
	}

	@Test
	public void aLineWithoutKeyAndSortOrderIsRefused() throws Exception {
		Method createItem = VoicePackParser.class.getDeclaredMethod("createItem", String.class, ChatScope.class, boolean.class);
		createItem.setAccessible(true);
		// The first line lacks both key and sort order. The second has "x" as its sort order. Both
		// must give null.
		assertNull(createItem.invoke(new VoicePackParser(), "\tQM_MENU_ITEM(\t\"1. Hi\",\topen Global)", ChatScope.NOT_DEFINED_YET, true));
		assertNull(createItem.invoke(new VoicePackParser(), "\tQM_MENU_ITEM(\t\"1. Hi\",\topen Global,\t\"1\", x)", ChatScope.NOT_DEFINED_YET, true));
	}

	@Test
	public void itemsWriteTheMacroAndTheCommandsOfTheirScopeAndTargets() {
		SubMenuItem item = new SubMenuItem(false);
		item.setTitle("1. Hi");
		item.setKey("1");
		item.setVoiceName("Hi");
		item.setCloseTarget("Talk");
		item.setType(ChatScope.GLOBAL);
		// GLOBAL writes QM_MENU_ITEM with VoiceChat, and TEAM writes QM_MENU_ITEM_TEAM with
		// VoiceTeamChat. The sort order defaults to 0.
		assertEquals("QM_MENU_ITEM(\t\"1. Hi\",\texec \"VoiceChat Hi\"; close Talk,\t\"1\", 0)", item.toConfigString());
		item.setType(ChatScope.TEAM);
		assertEquals("QM_MENU_ITEM_TEAM(\t\"1. Hi\",\texec \"VoiceTeamChat Hi\"; close Talk,\t\"1\", 0)", item.toConfigString());
		item.setType(ChatScope.FIRE_TEAM);
		// The action only changes to the fire-team command after updateCommands, and it holds just
		// the exec part, without the close.
		item.updateCommands();
		assertEquals("exec \"VoiceFireteamChat Hi\"", item.getAction());

		item.setVoiceName(null);
		item.setOpenTarget("More");
		// Without a voice, the close comes before the open. A FIRE_TEAM item still writes the TEAM
		// macro.
		assertEquals("QM_MENU_ITEM_TEAM(\t\"1. Hi\",\tclose Talk; open More,\t\"1\", 0)", item.toConfigString());
	}

	@Test
	public void aMenuWrittenBackParsesToTheSameMenu() throws Exception {
		for (QuickMessageMenu menu : pack.getMenus()) {
			String written = menu.toConfigString();
			// The written texts are compared, since an identical re-write shows that nothing was
			// lost in parsing.
			assertEquals(written, ((QuickMessageMenu) read("createQMMenu", written, String.class)).toConfigString());
		}
	}

	@Test
	public void aVoiceScriptWrittenBackParsesToTheSameVoices() throws Exception {
		Map<?, ?> voices = (Map<?, ?>) read("loadVoices", pack.buildAxisText());
		assertEquals(pack.getAxisVoices().keySet(), voices.keySet());
		for (Voice voice : pack.getAxisVoices().values()) {
			assertEquals(voice.toConfigString(), ((Voice) voices.get(voice.getName())).toConfigString());
		}
	}

	@Test
	public void aVoiceNameMayShareItsLineWithTheOpeningBrace() throws Exception {
		// The text covers a name that shares its line with the brace ("Hi {") and a name with the
		// brace on the next line.
		Map<?, ?> voices = (Map<?, ?>) read("loadVoices", "Hi {\n\tsound/chat/axis/hi.wav\t\"Hi!\"\n}\nBye\n{\n\tsound/chat/axis/bye.wav\t\"Bye!\"\n}\n");
		assertEquals(1, ((Voice) voices.get("Hi")).getSounds().size());
		assertEquals(1, ((Voice) voices.get("Bye")).getSounds().size());
	}

	@Test
	public void colourCodesBecomeFontTagsThatNeverNest() {
		// Each colour code closes the previous font tag before opening its own. In the second case
		// the trailing "^" is dropped, and the flags add bold and the html wrapper.
		assertEquals("<font color=#ff0000>a</font><font color=#00ff00>b</font>", ColorTextFormatter.formatText("^1a^2b", false, false));
		assertEquals("<html><b>a</b></html>", ColorTextFormatter.formatText("a^", true, true));
	}

	@Test
	public void capitalizeChangesOnlyTheFirstCharacter() {
		assertEquals("CusTom", Utils.capitalize("cusTom"));
		assertEquals("Custom", Utils.capitalize("Custom"));
	}
}
