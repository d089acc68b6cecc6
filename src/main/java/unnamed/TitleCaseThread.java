package unnamed;

/**
 * This task is used to handle conversion to title case.
 */
class TitleCaseThread extends Thread {

	final LookupTitleTask parent;
	private final String chatText;

	TitleCaseThread(LookupTitleTask parent, String chatText) {
		this.parent = parent;
		this.chatText = chatText;
	}

	@Override
	public void run() {
		char[] buff = null;
		String toFind = chatText;

		if (!Character.isUpperCase(chatText.charAt(0))) {
			buff = toFind.toCharArray();
			buff[0] = Character.toTitleCase(chatText.charAt(0));
			toFind = new String(buff);
		}
		parent.host.model.renameSelectedVoice(toFind);
		parent.host.frame.selectSound(toFind, false, -1);
	}
}
