package unnamed;

/**
 * Renames the selected voice, with the first letter of the new name in title case.
 */
class RenameVoiceThread extends Thread {

	final RenameVoiceTask parent;
	private final String newName;

	RenameVoiceThread(RenameVoiceTask parent, String newName) {
		this.parent = parent;
		this.newName = newName;
	}

	@Override
	public void run() {
		char[] chars = null;
		String name = newName;

		if (!Character.isUpperCase(newName.charAt(0))) {
			chars = name.toCharArray();
			chars[0] = Character.toTitleCase(newName.charAt(0));
			name = new String(chars);
		}
		parent.host.model.renameSelectedVoice(name);
		parent.host.frame.selectSound(name, false, -1);
	}
}
