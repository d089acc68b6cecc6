package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sp.SoundPack;
import sp.menu.QuickMessageMenu;
import sp.menu.SubMenu;
import sp.menu.SubMenuItem;
import sp.voice.Sound;
import sp.voice.Voice;

/**
 * Provides methods for parsing sound pack configurations and voice configurations.
 */
public class VoicePackParser {
	private static final String qmParseErrorPrefix = "Fehler in Parser#createQMMenu:\n";

	private static final String voiceChatTag = "VoiceChat";
	private static final String voiceTeamChatTag = "VoiceTeamChat";
	private static final String voiceFireteamChatTag = "VoiceFireteamChat";
	private static final String qmMenuStartTag = "QM_MENU_START";
	private static final String qmMenuEndTag = "QM_MENU_END";

	private static final String rectKeyword = "rect";
	private static final String textKeyword = "text";
	private static final String nameKeyword = "name";
	private static final String windowTitleKey = "\"windowtitle\"";
	private static final String windowKey = "\"window\"";

	private static final String qmMenuItemPrefix = "QM_MENU_ITEM(";
	private static final String qmMenuItemTeamPrefix = "QM_MENU_ITEM_TEAM(";

	public SoundPack loadSoundPack() throws IOException {
		SoundPack pack = new SoundPack();

		for (DefaultMenu defaultMenu : DefaultMenu.values()) {
			InputStream is = ClassLoader.getSystemResourceAsStream(defaultMenu.menuPath);
			try {
				pack.getMenus().add(createQMMenu(defaultMenu.menuName, is));
			} finally {
				is.close();
			}
		}
		for (ChatVoiceScript chatScript : ChatVoiceScript.values()) {
			InputStream is = ClassLoader.getSystemResourceAsStream(chatScript.scriptPath);

			try {
				if (chatScript == ChatVoiceScript.WM_AXIS_CHAT) {
					pack.setAxisVoices(loadVoices(is));
				} else {
					pack.setAlliedVoices(loadVoices(is));
				}
			} finally {
				is.close();
			}
		}
		pack.setSelectedMenu(DefaultMenu.WM_QUICKMESSAGE_ALT.menuName);
		return pack;
	}

	private Map loadVoices(InputStream openStream) throws IOException {
		InputStreamReader strReader = new InputStreamReader(openStream);
		BufferedReader bufReader = new BufferedReader(strReader);
		String line = null;
		boolean bodyStarted = false;
		String voiceName = null;
		Map result = new HashMap(200);
		List lineBuffer = new ArrayList();

		while ((line = bufReader.readLine()) != null) {
			line = line.trim();

			if (line.startsWith("/") || line.length() <= 0 || line.startsWith("male")) {
				continue;
			}
			if (voiceName == null) {
				if (Character.isLetterOrDigit(line.charAt(0)) && !line.contains("{")) {
					// voice name on its own line, the body follows
					voiceName = line;
				} else {
					// voice name followed by the opening {, so the body starts here
					int idx = line.indexOf('{');

					voiceName = line.substring(0, idx).trim(); // name of next voice
					bodyStarted = true;

					if (line.length() > idx + 1) {
						String trimed = line.substring(idx + 1).trim();

						if (trimed.length() > 0) { // there's additional data after the opening {
							lineBuffer.add(trimed);
						}
					}
				}
			} else {
				if (!bodyStarted) { // wait for start of a voice definition
					if (line.contains("{")) {
						bodyStarted = true;

						String trimed = line.replaceAll("\\{", "");

						if (trimed.length() > 0) {
							lineBuffer.add(trimed);
						}
					}
				} else if (line.contains("}")) {
					// reached end of current voice -> create voice object
					bodyStarted = false;
					int brace = line.indexOf('}');

					if (brace > 0) { // add data before the closing }
						lineBuffer.add(line.substring(0, brace));
					}

					if (lineBuffer.size() > 0) { // create voice object
						result.put(voiceName, createVoice(voiceName, lineBuffer));
					}
					lineBuffer.clear();
					voiceName = null;
				} else { // process current voice body
					lineBuffer.add(line);
				}
			}
		}

		return result;
	}

	private Voice createVoice(String name, List sounds) {
		Voice voice = new Voice(name, true);

		for (Iterator iter = sounds.iterator(); iter.hasNext();) {
			String next = (String) iter.next();

			if (next.length() > 5) {
				int openingQuote = next.indexOf('\"');
				int closingQuote = next.indexOf('\"', openingQuote + 1);
				String sound = next.substring(0, openingQuote).trim(); // extract sound command
				String param = next.substring(openingQuote + 1, closingQuote).trim(); // extract parameter
				String status = null;

				if (next.length() > closingQuote + 1) { // extract status info
					status = next.substring(closingQuote + 1).trim();
				}

				voice.getSounds().add(new Sound(sound, param, status, true));
			}
		}

		return voice;
	}

	private QuickMessageMenu createQMMenu(String menuId, InputStream stream) throws IOException {
		InputStreamReader reader = new InputStreamReader(stream);
		BufferedReader buffReader = new BufferedReader(reader);
		String line = null;
		boolean parsingSubmenu = false; // mark that a QM_MENU_START segment has been encountered
		SubMenu subMenu = null; // only set, if there is a submenu definition.
		boolean wasEmpty = false;
		boolean isTitleNeeded = false; // true if the title is set in next line
		QuickMessageMenu menu = new QuickMessageMenu();
		menu.setName(menuId);

		while ((line = buffReader.readLine()) != null) {
			if (line.startsWith(qmMenuStartTag)) {
				parsingSubmenu = true;
				subMenu = new SubMenu(true);

				if (line.contains(DefaultMenu.WM_FT_QUICKMESSAGE_ALT.menuName)) {
					// this menu only contains items for fire team mode
					subMenu.setHidden(true);
					subMenu.setStatus(ChatScope.FIRE_TEAM);
				} else if (line.contains(DefaultMenu.WM_QUICKMESSAGE_ALT.menuName)) {
					subMenu.setHidden(true);
				} else { // menu holds normal items, their scope is decided per item.
					subMenu.setStatus(ChatScope.NOT_DEFINED_YET);
				}

				String mnuName = extractQuoted(line);

				if (mnuName == null) { // parsing error
					Dialogs.showError(null, qmParseErrorPrefix + line);

					parsingSubmenu = false;
				} else {
					subMenu.setName(mnuName);
				}
			} else if (line.startsWith(qmMenuEndTag)) {
				parsingSubmenu = false;

				menu.getSubMenus().add(subMenu);
			} else if (parsingSubmenu && line.length() > 0) {
				SubMenuItem item = createItem(line, subMenu.getStatus(), subMenu.isEnabled());

				if (item == null) { // parsing error
					Dialogs.showError(null, qmParseErrorPrefix + line);
				} else {
					subMenu.getItems().add(item);
				}
			} else { // not in a submenu
				boolean shouldAdd = false;

				if (line.trim().length() == 0) {
					if (!wasEmpty) {
						shouldAdd = true;
					}
					wasEmpty = true;
				} else {
					shouldAdd = true;
					wasEmpty = false;
				}
				if (shouldAdd) {
					if (line.contains(nameKeyword) && line.contains(windowTitleKey)) {
						isTitleNeeded = true;
					}
					if (isTitleNeeded && line.contains(textKeyword)) {
						String mnuTitle = extractQuoted(line);

						menu.setTitle(mnuTitle);
						isTitleNeeded = false;
					}

					menu.getHeaderLines().add(line);
				}
			}
		}

		return menu;
	}

	/**
	 * Extracts a part of <code>toExtract</code> that is enclosed in double quotes.
	 * 
	 * @param toExtract the text that contains a text fragment enclosed in double quotes.
	 * @return the text fragment without the quotes, or <code>null</code> if there is none.
	 */
	public static String extractQuoted(String toExtract) {
		int idx = toExtract.indexOf('\"');
		int searchIdx = toExtract.indexOf('\"', idx + 1);

		if (idx >= 0 && searchIdx > idx) {
			toExtract = toExtract.substring(idx + 1, searchIdx);
		} else { // parsing error
			toExtract = null;
		}

		return toExtract;
	}

	/**
	 * Strips away patterns, defined in a regular expression.
	 * 
	 * @param original the string fragment to be stripped.
	 * @param strip the regular expression of the parts to be removed.
	 * @return the stripped and trimmed string fragment.
	 */
	public static String stripPattern(String original, String strip) {
		String result = original.replaceAll(strip, "");

		return result.trim();
	}

	/**
	 * Erzeugt einen Item-Eintrag eines Untermenüs.
	 * 
	 * @param qmItemLine Zeile, die einen Item-Eintrag für ein Untermenü enthält.
	 * @return der Item-Eintrag oder <b>null</b>, falls ein Fehler beim Einlesen aufgetreten ist.
	 */
	private SubMenuItem createItem(String qmItemLine, ChatScope parentStatus, boolean parentEnabled) {
		SubMenuItem item = new SubMenuItem(parentEnabled);

		if (qmItemLine.contains(qmMenuItemTeamPrefix)) {
			if (parentStatus == ChatScope.NOT_DEFINED_YET) {
				if (qmItemLine.contains(voiceFireteamChatTag)) {
					item.setType(ChatScope.FIRE_TEAM);
				} else {
					item.setType(ChatScope.TEAM);
				}
			} else {
				item.setType(parentStatus);
			}
		} else if (qmItemLine.contains(qmMenuItemPrefix)) {
			item.setType(ChatScope.GLOBAL);
		} else {
			System.err.println("createItem: " + qmItemLine);
		}

		int idx = qmItemLine.indexOf('(');
		int cidx = qmItemLine.indexOf(')');
		String openSub = qmItemLine.substring(idx + 1, cidx).trim();
		int openIdx = openSub.indexOf('\"') + 1;
		int closeIdx = openSub.indexOf('\"', openIdx + 1);
		String mnuTitle = openSub.substring(openIdx, closeIdx);

		// drop the closing quote of the title and the following separator
		openSub = openSub.substring(closeIdx).replaceFirst("\",|,|\"", "");

		item.setTitle(mnuTitle);

		// now we have (hopefully): \"command\", \"key/button\", \"sortOrder\"
		String[] parts = openSub.split(",");

		if (parts.length != 3) {
			return null;
		}

		String command = parts[0];

		if (command.contains(";")) {
			String[] actions = command.split(";");

			String firstAction = actions[0].trim();
			String secondAction = actions[1].trim();

			applyAction(item, firstAction);
			applyAction(item, secondAction);

			item.setAction(firstAction);
			item.setExtraAction(secondAction);
		} else {
			item.setAction(command);
		}

		item.setKey(extractQuoted(parts[1].trim()));

		try {
			item.setSortOrder(Integer.parseInt(parts[2].trim()));
		} catch (NumberFormatException e) {
			// error parsing sortOrder attribute
			e.printStackTrace();

			return null;
		}

		return item;
	}

	private void applyAction(SubMenuItem item, String part) {
		if (part.startsWith("exec")) {
			String extracted = extractQuoted(part);

			if (extracted.contains(voiceTeamChatTag)) {
				extracted = extracted.replace(voiceTeamChatTag, "").trim();
			} else if (extracted.contains(voiceFireteamChatTag)) {
				extracted = extracted.replace(voiceFireteamChatTag, "").trim();
			} else if (extracted.contains(voiceChatTag)) {
				extracted = extracted.replace(voiceChatTag, "").trim();
			} else { // an exec that names no voice chat, e.g. wm_sayPlayerClass
				extracted = null;
			}
			item.setVoiceName(extracted);
		} else if (part.startsWith("open")) {
			String target = part.substring(part.indexOf(' ', 0)).trim();

			item.setOpenTarget(target);
		} else if (part.startsWith("close")) {
			String target = part.substring(part.indexOf(' ', 0)).trim();

			item.setCloseTarget(target);
		}
	}

	public static String applyScopeColor(String src, ChatScope status) {
		if (status == ChatScope.TEAM) {
			src = "^5" + src;
		} else if (status == ChatScope.GLOBAL) {
			src = "^R" + src;
		} else if (status == ChatScope.FIRE_TEAM) {
			src = "^3" + src;
		}

		return src;
	}

	/**
	 * Updates the window height and the title in the header lines of the quick message menu.
	 * 
	 * @param menu the quick message menu.
	 */
	public void updateMenuLayout(QuickMessageMenu menu) {
		String title = menu.getTitle();
		int subMenuHeight = 20 * menu.getSubMenus().size();
		boolean wasWindow = false;
		boolean isTitleNext = false;
		List list = menu.getHeaderLines();

		for (int i = 0; i < list.size(); i++) {
			String string = (String) list.get(i);

			if (string.contains(nameKeyword) && string.contains(windowKey)) {
				wasWindow = true;
			} else if (string.contains(nameKeyword) && string.contains(windowTitleKey)) {
				isTitleNext = true;
			}

			if (wasWindow && string.contains(rectKeyword)) {
				wasWindow = false;

				String added = "\t\t" + rectKeyword + "\t\t0 19 204 " + subMenuHeight + "\t\t\t\t\t\t\\";

				list.set(i, added);
			} else if (isTitleNext && string.contains(textKeyword)) {
				list.set(i, "\t\t" + textKeyword + "\t\t\"" + title + "\"" + "\t\t\t\t\t\t\\");
				isTitleNext = false;
			}

		}
	}
}
