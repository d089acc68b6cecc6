package unnamed;

class RefreshAllTask implements Runnable {
	final MainController host;

	RefreshAllTask(MainController host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.model.removeSelectedVoice();

		host.frame.refreshAll();
	}
}
