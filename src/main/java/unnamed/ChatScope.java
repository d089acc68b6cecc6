package unnamed;

/**
 * this enum identifies the scope of the chat command (presence of Teamchat or Fireteamchat).
 */
public enum ChatScope {
	FIRE_TEAM,
	TEAM,
	GLOBAL,
	NOT_DEFINED_YET
}
