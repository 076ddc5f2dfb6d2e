// Stand-in for the carriers' tracking web sites: the sites of carriers 13 to 18.

import java.util.Map;

final class Carriers13to18 {
    static void register(Map<String, Site> sites) {
    }
}
