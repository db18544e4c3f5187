package letv.desktop;

/**
 * Implementations get the lock states through DesktopManager.onDesktopLockChange, on whatever
 * thread calls it.
 */
public interface DesktopLockObserver {
	/**
	 * Get lock state of all desktops and details in callback when lock state has been changed.
	 * @param states String[] contains lock state of all desktops
	 * @hide
	 */
	public void onLockChange(String states[]);
}
