/*
 * An empty package-private class that declares no fields, methods or constructors.
 */
package ralmevel.view.fragment.wifiattendance;

class WifiAttendSpareHolder {
}
