package unnamed;

/**
 * Asks the user for a name, prefilled with the current one.
 */
class LookupTitleTask implements Runnable {
	final MainController host;
	private final NameInputDialog provider;

	LookupTitleTask(MainController host, NameInputDialog provider) {
		this.host = host;
		this.provider = provider;
	}

	@Override
	public void run() {
		String v = provider.showDialog(host.model.selectedVoice);

		if (v == null || v.length() <= 0) {
			// no entry -> do nothing
		} else {
			new TitleCaseThread(this, v).start();
		}
	}
}
