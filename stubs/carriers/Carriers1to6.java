// Stand-in for the carriers' tracking web sites: the sites of carriers 1 to 6.

import java.util.Map;

final class Carriers1to6 {
    static void register(Map<String, Site> sites) {
    }
}
