// Stand-in for ics-openvpn's OpenVPNThread (not the real one): stop() stops the running stand-in
// OpenVPNService and reports DISCONNECTED on the local "connectionState" broadcast.
package de.blinkt.openvpn.core;

public class OpenVPNThread {

    public static boolean stop() {
        OpenVPNService service = OpenVPNService.running;
        if (service == null) {
            return false;
        }
        OpenVPNService.running = null;
        service.sendState("DISCONNECTED");
        service.stopSelf();
        return true;
    }
}
