package eui.tv.sdk.platform;

/**
 * Stand-in for the TV platform SDK's platform check (the vendor ROM's library). This host is a
 * plain device, not the vendor's TV system.
 */
public class EuiPlatform {

    public static boolean isEuiTv() {
        return false;
    }
}
