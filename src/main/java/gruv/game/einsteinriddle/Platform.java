package gruv.game.einsteinriddle;

/**
 * Host hooks; the shown code calls resume at startup and getVersionName for the version label.
 */
public interface Platform {
	
	public void init();
	
	public void pause();
	
	public void resume();
	
	public String getVersionName();
	
	public void exit();
}
