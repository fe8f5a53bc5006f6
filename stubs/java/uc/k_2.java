// Stand-in for the Fetch download library (not the real one), under its shrunk name: the
// downloader for the library's own file servers (a holder: the stand-in downloads over HTTP only).
package uc;

public class k_2 {
}
